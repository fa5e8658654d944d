/*
 * Routes a view click to one of 29 screen-specific actions plus a default, chosen by the integer
 * kind fixed at construction, acting on the single target object stored alongside it. Each branch
 * casts target to the type that kind expects and checks it is non-null. It then reads that
 * object's fields or listeners and calls back into it, for example dismissing a dialog, reloading
 * a view model or invoking an optional Kotlin function callback. After a branch finishes normally,
 * the shared analytics click tracker records the view. Branches that return early skip that
 * tracking, and so do branches that throw.
 */
package app.framework.common.ui.bookdetail;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.framework.common.ui.bookdetail.epoxy_models.DetailCommentItem;
import app.framework.common.ui.bookdetail.epoxy_models.DetailToVipItem;
import app.framework.common.ui.bookdetail.topfans.TopFansFragment;
import app.framework.common.ui.comment.dialog.CommentReportDialog;
import app.framework.common.ui.dialog.NormalRulesDialog;
import app.framework.common.ui.download.ChapterDownloadFragment;
import app.framework.common.ui.download.DownloadViewModel;
import app.framework.common.ui.download.manage.ChapterDownloadManageFragment;
import app.framework.common.ui.exchange.CloseAdDialog;
import app.framework.common.ui.feedback.submit.SubmitFeedBackActivity;
import app.framework.common.ui.feedback.user.UserFeedBackFragment;
import app.framework.common.ui.genre.more.BookGenreListItem;
import app.framework.common.ui.genre.more.GenreMoreFragment;
import app.framework.common.ui.help.FeedBackActivity;
import app.framework.common.ui.history.HistoryFragment;
import app.framework.common.ui.home.HomeFragment;
import app.framework.common.ui.home.HomeViewModel;
import app.framework.common.ui.home.epoxy_models.BookGridSmallItem;
import app.framework.common.ui.home.epoxy_models.TopicStreamerItem;
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener;
import app.framework.common.ui.home.more.HomeMoreFragment;
import app.framework.common.ui.home.tag.FilterLayout;
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog;
import app.framework.common.ui.library.dialog.LibraryDeleteDialog;
import app.framework.common.ui.login.LoginFragment;
import app.framework.common.ui.message.NotificationItem;
import app.framework.common.ui.mine.RatingDialog;
import app.framework.common.ui.payment.epoxy_models.PaymentBanner;
import app.framework.common.ui.payment.epoxy_models.PaymentSkuItem;
import app.framework.common.ui.profile.ProfileFragment;
import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment;
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog;
import app.framework.common.ui.reader.dialog.exit.ExitGetVouchersDialog;
import app.framework.common.widgets.DefaultStateHelper;
import app.ui.binding.HomeMoreBinding;
import app.ui.binding.ReportDialogBinding;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function0;
import app.dialog.LoadingDialog;
import app.model.ExtendBookShelf;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.x0_2;
import com.novanovel.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import group.deny.snsauth.AuthType;

import java.util.Map;

import kotlin.Unit;
import kotlin.text.Regex;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler shared by several screens; {@code kind} selects which handler runs for {@code target}.
 */
public final /* synthetic */ class BookDetailClickListener implements View.OnClickListener {
    /**
     * Branch selector read on every click; the constructor fixes it, so one instance always runs
     * the same action.
     */
    public final /* synthetic */ int kind;
    /**
     * Object the selected branch casts to its own expected type; a mismatched type for the kind
     * fails with ClassCastException at click time, not at construction.
     */
    public final /* synthetic */ Object target;

    /**
     * Argument order is target first, then kind.
     */
    public /* synthetic */ BookDetailClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        // Kinds 18, 23 and 26 return early; 26's handler records the click itself.
        // Every other case breaks so the click is tracked once at the end. Any kind outside 0 to
        // 28 falls to the default, which expects an ExitGetVouchersDialog.
        switch (this.kind) {
            // Report submit: requires a checked reason, then passes either a numeric type or a
            // title string to the dialog's callback depending on isReportChapter().
            case 0:
                BookReportDialog bookReportDialog = (BookReportDialog) this.target;
                // Fails fast if target is null, before any field of it is touched.
                Intrinsics.checkNotNullParameter(bookReportDialog, "this$0");
                ReportDialogBinding reportDialogBinding = bookReportDialog.mBinding;
                if (reportDialogBinding != null) {
                    // RadioGroup reports -1 when nothing is checked, so any id of 0 or below means
                    // no reason chosen; the empty-hint text goes to x0_2.D and the dialog stays
                    // open.
                    if (reportDialogBinding.bookReportType.getCheckedRadioButtonId() <= 0) {
                        x0_2.D(bookReportDialog.requireContext(), bookReportDialog.getString(R.string.report_issue_empty_hint));
                        break;
                    } else {
                        if (bookReportDialog.isReportChapter()) {
                            Function1<? super Integer, Unit> typeListener = bookReportDialog.onTypeSelected;
                            if (typeListener != null) {
                                Map<Integer, Integer> map = bookReportDialog.typeValues;
                                if (map != null) {
                                    ReportDialogBinding reportDialogBinding2 = bookReportDialog.mBinding;
                                    if (reportDialogBinding2 != null) {
                                        // Looks up the checked radio id in typeValues; an id
                                        // missing from the map yields the fallback type 1, so a
                                        // checked button never produces a null argument.
                                        Integer num = map.get(Integer.valueOf(reportDialogBinding2.bookReportType.getCheckedRadioButtonId()));
                                        typeListener.invoke(Integer.valueOf(num != null ? num.intValue() : 1));
                                    } else {
                                        // A null lateinit field raises
                                        // UninitializedPropertyAccessException carrying the given
                                        // property name; the throw null after it is never reached.
                                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                        throw null;
                                    }
                                } else {
                                    // The property name reported here is _reportChapterType even
                                    // though the field read is typeValues.
                                    Intrinsics.throwUninitializedPropertyAccessException("_reportChapterType");
                                    throw null;
                                }
                            }
                        } else {
                            // Non-chapter reports send a title string instead of a numeric type.
                            Function1<? super String, Unit> contentListener = bookReportDialog.onContentSelected;
                            if (contentListener != null) {
                                Map<Integer, String> map2 = bookReportDialog.typeTitles;
                                if (map2 != null) {
                                    ReportDialogBinding reportDialogBinding3 = bookReportDialog.mBinding;
                                    if (reportDialogBinding3 != null) {
                                        // Unknown radio ids fall back to the book_report_content1
                                        // string, so the callback always gets non-null text.
                                        String str = map2.get(Integer.valueOf(reportDialogBinding3.bookReportType.getCheckedRadioButtonId()));
                                        if (str == null) {
                                            str = bookReportDialog.getString(R.string.book_report_content1);
                                            Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.book_report_content1)");
                                        }
                                        contentListener.invoke(str);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("_issueType");
                                    throw null;
                                }
                            }
                        }
                        // Dismissal runs whether or not a callback was set, but only once a reason
                        // is checked; the empty-selection path above leaves the dialog showing.
                        bookReportDialog.dismiss();
                        break;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
            // Comment row click: forwards the clicked view, the row's comment and its index to a
            // three-argument listener; a null listener makes the click a no-op apart from
            // tracking.
            case 1:
                DetailCommentItem detailCommentItem = (DetailCommentItem) this.target;
                Intrinsics.checkNotNullParameter(detailCommentItem, "this$0");
                Function3 commentClickAction = detailCommentItem.getListener();
                if (commentClickAction != null) {
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    commentClickAction.invoke(view, detailCommentItem.getComment(), detailCommentItem.getIndex());
                    break;
                }
                break;
            case 2:
                // VIP row click invokes the item's no-argument listener if one is set.
                DetailToVipItem detailToVipItem = (DetailToVipItem) this.target;
                int detailToVipCode = DetailToVipItem.defaultCode;
                Intrinsics.checkNotNullParameter(detailToVipItem, "this$0");
                Function0<Unit> noArgAction = detailToVipItem.getListener();
                if (noArgAction != null) {
                    noArgAction.invoke();
                    break;
                }
                break;
            case 3:
                // Retry for the top-fans list: asks the view model to request the reward list
                // again.
                TopFansFragment topFansFragment = (TopFansFragment) this.target;
                Intrinsics.checkNotNullParameter(topFansFragment, "this$0");
                topFansFragment.getMViewModel().requestBookRewardList();
                break;
            case 4:
                // Comment report close button only dismisses; no selection is sent.
                CommentReportDialog commentReportDialog = (CommentReportDialog) this.target;
                CommentReportDialog.Companion commentReportCompanion = CommentReportDialog.Companion;
                Intrinsics.checkNotNullParameter(commentReportDialog, "this$0");
                commentReportDialog.dismiss();
                break;
            case 5:
                NormalRulesDialog normalRulesDialog = (NormalRulesDialog) this.target;
                int normalRulesFlag = NormalRulesDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(normalRulesDialog, "this$0");
                normalRulesDialog.dismiss();
                break;
            case 6:
                // Download screen retry: the state helper must be initialized or the click throws
                // before any reload starts.
                ChapterDownloadFragment chapterDownloadFragment = (ChapterDownloadFragment) this.target;
                Intrinsics.checkNotNullParameter(chapterDownloadFragment, "this$0");
                DefaultStateHelper defaultStateHelper = chapterDownloadFragment.stateHelper;
                if (defaultStateHelper != null) {
                    // The state helper is reset before the view model prepares again.
                    defaultStateHelper.reset();
                    DownloadViewModel viewModel = chapterDownloadFragment.getViewModel();
                    viewModel.prepare();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                    throw null;
                }
            // Manage-downloads retry follows the same order as kind 6, but reloads with
            // forceReloadData instead of prepare.
            case 7:
                ChapterDownloadManageFragment chapterDownloadManageFragment = (ChapterDownloadManageFragment) this.target;
                Intrinsics.checkNotNullParameter(chapterDownloadManageFragment, "this$0");
                DefaultStateHelper defaultStateHelper2 = chapterDownloadManageFragment.stateHelper;
                if (defaultStateHelper2 != null) {
                    defaultStateHelper2.reset();
                    chapterDownloadManageFragment.getViewModel().forceReloadData();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                    throw null;
                }
            case 8:
                // Close-ad dialog: runs the optional onDismiss callback but does not dismiss the
                // dialog itself.
                CloseAdDialog closeAdDialog = (CloseAdDialog) this.target;
                Intrinsics.checkNotNullParameter(closeAdDialog, "this$0");
                Function0<Unit> noArgAction2 = closeAdDialog.getOnDismiss();
                if (noArgAction2 != null) {
                    noArgAction2.invoke();
                }
                break;
            case 9:
                // Opens SubmitFeedBackActivity through launchForResult with request code 100,
                // using the fragment's required context, which throws if the fragment is detached.
                UserFeedBackFragment userFeedBackFragment = (UserFeedBackFragment) this.target;
                Intrinsics.checkNotNullParameter(userFeedBackFragment, "this$0");
                Context requireContext = userFeedBackFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                userFeedBackFragment.launchForResult(100, new Intent(requireContext, SubmitFeedBackActivity.class));
                break;
            case 10:
                // Genre list row: passes the row's book to its one-argument listener when present.
                BookGenreListItem bookGenreListItem = (BookGenreListItem) this.target;
                int genreListCode = BookGenreListItem.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(bookGenreListItem, "this$0");
                Function1 genreListener = bookGenreListItem.getListener();
                if (genreListener != null) {
                    genreListener.invoke(bookGenreListItem.getBook());
                    break;
                }
                break;
            case 11:
                // Back button on the genre-more screen delegates to the host activity's back
                // handling.
                GenreMoreFragment genreMoreFragment = (GenreMoreFragment) this.target;
                Intrinsics.checkNotNullParameter(genreMoreFragment, "this$0");
                genreMoreFragment.requireActivity().onBackPressed();
                break;
            case 12:
                // Feedback activity back button uses the activity's own back handling.
                FeedBackActivity feedBackActivity = (FeedBackActivity) this.target;
                Intrinsics.checkNotNullParameter(feedBackActivity, "this$0");
                feedBackActivity.onBackPressed();
                break;
            case 13:
                // History retry reloads through the view model.
                HistoryFragment historyFragment = (HistoryFragment) this.target;
                HistoryFragment.Companion historyCompanion = HistoryFragment.Companion;
                Intrinsics.checkNotNullParameter(historyFragment, "this$0");
                // HistoryFragment keeps its state helper to itself and retries through it.
                historyFragment.getViewModel().loadHistory();
                break;
            case 14:
                // Home retry: resets the state helper, sets load-more back to having more data,
                // then refreshes; either missing lateinit field aborts before refresh runs.
                HomeFragment homeFragment = (HomeFragment) this.target;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                DefaultStateHelper defaultStateHelper4 = homeFragment.mStateHelper;
                if (defaultStateHelper4 != null) {
                    defaultStateHelper4.reset();
                    LoadMoreRecyclerViewScrollListener loadMoreRecyclerViewScrollListener = homeFragment.loadMoreListener;
                    if (loadMoreRecyclerViewScrollListener != null) {
                        // Setting hasMoreData to true before refresh lets the scroll listener
                        // trigger further pages after the reload.
                        loadMoreRecyclerViewScrollListener.setHasMoreData(true);
                        HomeViewModel homeViewModel = homeFragment.getViewModel();
                        // Pending requests are dropped before the new request.
                        homeViewModel.refresh();
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("loadMoreListener");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                    throw null;
                }
            case 15:
                // Grid book click: the recommend position id is converted with String.valueOf and
                // passed as the third of four listener arguments, alongside book, recommend and
                // sensor data.
                BookGridSmallItem bookGridSmallItem = (BookGridSmallItem) this.target;
                Intrinsics.checkNotNullParameter(bookGridSmallItem, "this$0");
                Function4 itemClickCallback = bookGridSmallItem.getListener();
                if (itemClickCallback != null) {
                    itemClickCallback.invoke(bookGridSmallItem.getBook(), bookGridSmallItem.getRecommend(), String.valueOf(bookGridSmallItem.getRecommend().getPosId()), bookGridSmallItem.getSensorData());
                    break;
                }
                break;
            case 16:
                // Banner click: forwards position id and banner to a two-argument listener if
                // present.
                TopicStreamerItem topicStreamerItem = (TopicStreamerItem) this.target;
                int topicStreamerValue = TopicStreamerItem.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(topicStreamerItem, "this$0");
                Function2 bannerItemClickCallback = topicStreamerItem.getListener();
                if (bannerItemClickCallback != null) {
                    bannerItemClickCallback.invoke(topicStreamerItem.getPosId(), topicStreamerItem.getRecommendBanner());
                    break;
                }
                break;
            case 17:
                // Home-more retry: starts the refresh first, then puts the state view into
                // loading.
                HomeMoreFragment homeMoreFragment = (HomeMoreFragment) this.target;
                HomeMoreFragment.Companion homeMoreCompanion = HomeMoreFragment.Companion;
                Intrinsics.checkNotNullParameter(homeMoreFragment, "this$0");
                homeMoreFragment.getViewModel().refresh();
                ViewBinding viewBinding = homeMoreFragment.getBinding();
                // getBinding() is non-null only while the view exists; a click after view teardown
                // fails here.
                Intrinsics.checkNotNull(viewBinding);
                ((HomeMoreBinding) viewBinding).homeMoreState.showLoading();
                break;
            case 18:
                // FilterLayout handles its reset button itself.
                Intrinsics.checkNotNullParameter((FilterLayout) this.target, "this$0");
                return;
            case 19:
                // Library book info: opens detail only when a book is attached, and dismisses in
                // both cases.
                LibraryBookInfoDialog libraryBookInfoDialog = (LibraryBookInfoDialog) this.target;
                Intrinsics.checkNotNullParameter(libraryBookInfoDialog, "this$0");
                ExtendBookShelf extendBookShelf = libraryBookInfoDialog.book;
                if (extendBookShelf != null) {
                    libraryBookInfoDialog.getOnOpenDetail().invoke(extendBookShelf);
                }
                libraryBookInfoDialog.dismiss();
                break;
            case 20:
                // Library delete dialog button here only dismisses; no delete callback is invoked.
                LibraryDeleteDialog libraryDeleteDialog = (LibraryDeleteDialog) this.target;
                Intrinsics.checkNotNullParameter(libraryDeleteDialog, "this$0");
                libraryDeleteDialog.dismiss();
                break;
            case 21:
                // Google sign-in button: sets the loading dialog's message, shows it, then starts
                // auth, so the dialog is up before signIn is called.
                LoginFragment loginFragment = (LoginFragment) this.target;
                int loginIndex = LoginFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                LoadingDialog loadingDialog = loginFragment.mLoadingDialog;
                if (loadingDialog != null) {
                    String string = loginFragment.getString(R.string.sign_in_signing);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.sign_in_signing)");
                    loadingDialog.setMessage(string);
                    // The field is read again rather than reusing the earlier local, so it is
                    // null-checked a second time.
                    LoadingDialog loadingDialog2 = loginFragment.mLoadingDialog;
                    if (loadingDialog2 != null) {
                        loadingDialog2.show();
                        // Sign-in uses AuthType.AUTH_TYPE_GOOGLE through the fragment's auth
                        // manager.
                        loginFragment.getAuthManager().signIn(AuthType.AUTH_TYPE_GOOGLE);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mLoadingDialog");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mLoadingDialog");
                    throw null;
                }
            case 22:
                // Notification row: only in edit mode does a click report a toggle; outside edit
                // mode it does nothing but track.
                NotificationItem notificationItem = (NotificationItem) this.target;
                Intrinsics.checkNotNullParameter(notificationItem, "this$0");
                if (notificationItem.editMode) {
                    Function2 bannerItemClickCallback2 = notificationItem.onSelectedListener;
                    if (bannerItemClickCallback2 != null) {
                        // Sends the message id with the negated current selection, e.g. selected
                        // false yields true, leaving the item to update its own state through the
                        // listener.
                        bannerItemClickCallback2.invoke(notificationItem.getMessage().getId(), Boolean.valueOf(!notificationItem.selected));
                        break;
                    } else {
                        // The property name reported is selectedListener, while the field read is
                        // onSelectedListener.
                        Intrinsics.throwUninitializedPropertyAccessException("selectedListener");
                        throw null;
                    }
                }
                break;
            case 23:
                // RatingDialog handles its confirm button itself.
                Intrinsics.checkNotNullParameter((RatingDialog) this.target, "this$0");
                return;
            case 24:
                // Payment banner click invokes the optional no-argument listener.
                PaymentBanner paymentBanner = (PaymentBanner) this.target;
                int bannerState = PaymentBanner.initialState;
                Intrinsics.checkNotNullParameter(paymentBanner, "this$0");
                Function0<Unit> noArgAction3 = paymentBanner.getListener();
                if (noArgAction3 != null) {
                    noArgAction3.invoke();
                    break;
                }
                break;
            case 25:
                // SKU click passes the item's product to its listener when one is set.
                PaymentSkuItem paymentSkuItem = (PaymentSkuItem) this.target;
                int skuValue = PaymentSkuItem.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(paymentSkuItem, "this$0");
                Function1 productListener = paymentSkuItem.getListener();
                if (productListener != null) {
                    productListener.invoke(paymentSkuItem.getProduct());
                    break;
                }
                break;
            case 26:
                // The handler does its own click tracking.
                ProfileFragment.logOut((ProfileFragment) this.target, view);
                return;
            case 27:
                // Comment float panel close: dismisses only.
                CommentFloatFragment commentFloatFragment = (CommentFloatFragment) this.target;
                Intrinsics.checkNotNullParameter(commentFloatFragment, "this$0");
                commentFloatFragment.dismiss();
                break;
            case 28:
                // Comments list close: dismisses only.
                CommentsListDialog commentsListDialog = (CommentsListDialog) this.target;
                Intrinsics.checkNotNullParameter(commentsListDialog, "this$0");
                commentsListDialog.dismiss();
                break;
            default:
                // Reached by kind 29 and by any kind not listed above; runs the optional cancel
                // callback before dismissing.
                ExitGetVouchersDialog exitGetVouchersDialog = (ExitGetVouchersDialog) this.target;
                Intrinsics.checkNotNullParameter(exitGetVouchersDialog, "this$0");
                Function0<Unit> noArgAction4 = exitGetVouchersDialog.getOnCancelCallback();
                if (noArgAction4 != null) {
                    noArgAction4.invoke();
                }
                exitGetVouchersDialog.dismiss();
                break;
        }
        // Reached only by branches that break; a branch that throws never reaches tracking, and a
        // null listener still counts as a tracked click.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
