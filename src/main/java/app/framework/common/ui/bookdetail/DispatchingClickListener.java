/*
 * Routes a view click to one of thirty branches chosen by an integer kind fixed at construction.
 * Every branch casts the single stored target to the type that kind expects and acts on it. Most
 * branches call a callback held by an item or dialog, finish or back out of the hosting activity,
 * or change a few widgets through the target's view binding. After the switch, the click is
 * reported to the Sensors auto-track helper, unless a branch returns early or throws. The creator
 * must pair kind and target correctly: a mismatched pair fails with a ClassCastException when the
 * view is clicked, not when the listener is built.
 */
package app.framework.common.ui.bookdetail;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;

import app.framework.common.ui.bookdetail.epoxy_models.DetailCommentEntrance;
import app.framework.common.ui.bookdetail.epoxy_models.DetailTagItem;
import app.framework.common.ui.bookdetail.index.BookIndexFragment;
import app.framework.common.ui.dialog.NormalDialog;
import app.framework.common.ui.discover.DiscoverFragment;
import app.framework.common.ui.download.manage.ChapterDownloadManageFragment;
import app.framework.common.ui.feedback.user.UserFeedBackFragment;
import app.framework.common.ui.genre.epoxy_models.GenreTopItem;
import app.framework.common.ui.home.channel.ChannelRecommendFragment;
import app.framework.common.ui.home.epoxy_models.BookGridItem;
import app.framework.common.ui.home.epoxy_models.BookRankingSmallItem;
import app.framework.common.ui.home.recommend.SubRecommendFragment;
import app.framework.common.ui.home.tag.FilterLayout;
import app.framework.common.ui.language.dialog.LanguageSelectDialog;
import app.framework.common.ui.library.LibraryFragment;
import app.framework.common.ui.library.dialog.DialogSixItem;
import app.framework.common.ui.library.dialog.LibraryDeleteDialog;
import app.framework.common.ui.library.dialog.LibraryMoreDialog;
import app.framework.common.ui.login.LoginFragment;
import app.framework.common.ui.message.NotificationFragment;
import app.framework.common.ui.message.NotificationItem;
import app.framework.common.ui.mine.RatingDialog;
import app.framework.common.ui.payment.epoxy_models.PaymentSkuDialogItem;
import app.framework.common.ui.profile.ProfileFragment;
import app.framework.common.ui.reader.BatchSubscribeFragment;
import app.framework.common.ui.reader.ReaderSettingView;
import app.framework.common.ui.reader.SubscribeViewModel;
import app.framework.common.ui.reader.dialog.exit.ExitGetVouchersDialog;
import app.framework.common.ui.reading_preference.ReadingPreferenceFragment;
import app.framework.common.ui.reading_preference.ReadingPreferenceViewModel;
import app.framework.common.ui.rewards.dialog.MissionAdItem;
import app.framework.common.widgets.SegmentSeekBar;

import app.ui.binding.BulkUnlockSubscribeBinding;
import app.ui.binding.LibraryDeleteDialogBinding2;
import app.ui.binding.ProfileBinding;
import app.ui.binding.ShelfFolderBinding;

import com.facebook.appevents.AppEventsLogger;
import com.novanovel.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.dialog.LoadingDialog;

import group.deny.app.analytics.FacebookAnalytics;
import group.deny.app.analytics.SensorsAnalytics;
import group.deny.app.util.AppInstallUtil;
import group.deny.snsauth.AuthType;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared click listener that dispatches to one of several screens, dialogs or items,
 * selected by {@code kind}, with {@code target} as the receiver.
 */
public final class DispatchingClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Values 0 to 28 map to specific target types, and every other
     * value, negatives included, falls through to the MissionAdItem branch.
     */
    private final int kind;
    /**
     * The receiver of the click, typed only as Object. onClick casts it according to kind, so its
     * runtime class must match the branch that kind selects.
     */
    private final Object target;

    /**
     * Runs exactly one branch per click and then reports the view to analytics. Branches that
     * return or throw skip that report.
     */
    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                final BookDetailFragment it = (BookDetailFragment) this.target;
                Intrinsics.checkNotNullParameter(it, "this$0");
                // Closes the book detail screen's activity and lets any shared-element return
                // transition play first. requireActivity throws if the fragment is no longer
                // attached.
                ActivityCompat.finishAfterTransition(it.requireActivity());
                break;
            }
            case 1: {
                final BookReportDialog it = (BookReportDialog) this.target;
                Intrinsics.checkNotNullParameter(it, "this$0");
                // Closing the report dialog is the only action this branch takes.
                it.dismiss();
                break;
            }
            case 2: {
                final DetailCommentEntrance it = (DetailCommentEntrance) this.target;
                Intrinsics.checkNotNullParameter(it, "this$0");
                // The listener is read as a field with no getter, so an unset listener is caught
                // here and raised as an uninitialized-property error instead of a
                // NullPointerException.
                kotlin.jvm.functions.Function0<kotlin.Unit> noArgAction = it.listener;
                if (noArgAction != null) {
                    noArgAction.invoke();
                    break;
                } else {
                    // throwUninitializedPropertyAccessException always throws. The throw null
                    // after it only satisfies the compiler's flow analysis and never runs.
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
            }
            // DetailTagItem and BookIndexFragment handle these clicks themselves.
            case 3: Intrinsics.checkNotNullParameter((DetailTagItem) this.target, "this$0"); return;
            // Returning instead of breaking also skips the trailing auto-track call for kinds 3
            // and 4.
            case 4: Intrinsics.checkNotNullParameter((BookIndexFragment) this.target, "this$0"); return;
            case 5: {
                final NormalDialog it = (NormalDialog) this.target;
                Intrinsics.checkNotNullParameter(it, "this$0");
                // The positive action runs before dismissal, while the dialog is still showing.
                // The getter's result is not null-checked.
                kotlin.jvm.functions.Function0<kotlin.Unit> positiveAction = it.getOnPositive();
                positiveAction.invoke();
                it.dismiss();
                break;
            }
            case 6: {
                final DiscoverFragment it = (DiscoverFragment) this.target;
                Intrinsics.checkNotNullParameter(it, "this$0");
                // A new language picker is shown through the child fragment manager, which ties it
                // to this fragment's lifecycle.
                new LanguageSelectDialog().show(it.getChildFragmentManager(), "LanguageSelectDialog");
                break;
            }
            case 7: {
                final ChapterDownloadManageFragment it = (ChapterDownloadManageFragment) this.target;
                Intrinsics.checkNotNullParameter(it, "this$0");
                // getActivity can be null once the fragment is detached. In that case the click is
                // ignored instead of throwing, unlike the branches that call requireActivity.
                ComponentActivity activity = it.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    break;
                } else {
                    break;
                }
            }
            case 8: {
                final UserFeedBackFragment it = (UserFeedBackFragment) this.target;
                Intrinsics.checkNotNullParameter(it, "this$0");
                ActivityCompat.finishAfterTransition(it.requireActivity());
                break;
            }
            case 9: {
                final GenreTopItem it = (GenreTopItem) this.target;
                int defaultSelectPos = GenreTopItem.DEFAULT_SELECT_POS;
                Intrinsics.checkNotNullParameter(it, "this$0");
                // A missing callback is tolerated, and the click then does nothing except the
                // analytics report. When set, the callback gets the item's group and its real
                // position.
                kotlin.jvm.functions.Function2 bannerItemClickCallback = it.getListener();
                if (bannerItemClickCallback != null) {
                    bannerItemClickCallback.invoke(it.getGroup(), it.getRealPos());
                    break;
                }
                break;
            }
            case 10: {
                final ChannelRecommendFragment it = (ChannelRecommendFragment) this.target;
                Intrinsics.checkNotNullParameter(it, "this$0");
                ActivityCompat.finishAfterTransition(it.requireActivity());
                break;
            }
            case 11: {
                final BookGridItem it = (BookGridItem) this.target;
                Intrinsics.checkNotNullParameter(it, "this$0");
                kotlin.jvm.functions.Function4 itemClickCallback = it.getListener();
                if (itemClickCallback != null) {
                    // The recommend's position id is passed as a String. getRecommend is
                    // dereferenced to build it, so it must be non-null whenever a listener is set.
                    itemClickCallback.invoke(it.getBook(), it.getRecommend(), String.valueOf(it.getRecommend().getPosId()), it.getSensorData());
                    break;
                }
                break;
            }
            case 12: {
                final BookRankingSmallItem it = (BookRankingSmallItem) this.target;
                int defaultRank = BookRankingSmallItem.DEFAULT_RANK;
                Intrinsics.checkNotNullParameter(it, "this$0");
                // Passes the book, its recommend entry and its analytics data to the listener.
                // Without a listener nothing happens.
                kotlin.jvm.functions.Function3 commentClickAction = it.getListener();
                if (commentClickAction != null) {
                    commentClickAction.invoke(it.getBook(), it.getRecommend(), it.getSensorData());
                    break;
                }
                break;
            }
            case 13: {
                final SubRecommendFragment it = (SubRecommendFragment) this.target;
                Intrinsics.checkNotNullParameter(it, "this$0");
                ActivityCompat.finishAfterTransition(it.requireActivity());
                break;
            }
            case 14: {
                final FilterLayout it = (FilterLayout) this.target;
                int defaultIndex = FilterLayout.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(it, "this$0");
                // Visibility 8 is View.GONE, so the filter panel is hidden before its pending
                // selections are applied.
                it.setVisibility(8);
                boolean z = !Intrinsics.areEqual(it.getSelectedTag(), it.getSelectedSection()) || !Intrinsics.areEqual(it.getStatusFilter(), it.getSelectedStatus()) || !Intrinsics.areEqual(it.getSortFilter(), it.getSelectedSort());
                // The pending section, status and sort become the active tag, status and sort
                // filters. A null pending value overwrites the active filter with null as well.
                it.setSelectedTag(it.getSelectedSection());
                it.setStatusFilter(it.getSelectedStatus());
                it.setSortFilter(it.getSelectedSort());
                // The pending selections are cleared only after being copied, so the next open of
                // the layout starts with nothing pending. FilterLayout keeps its submit listener
                // to itself; its own submit button reports the change.
                it.setSelectedSection(null);
                it.setSelectedStatus(null);
                it.setSelectedSort(null);
                break;
            }
            case 15: {
                final LibraryFragment it = (LibraryFragment) this.target;
                int defaultIndex = LibraryFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(it, "this$0");
                // Edit mode starts only when the shelf adapter holds at least one item and
                // adsEnabled is still true. An empty shelf, or a second tap after the flag was
                // cleared, does nothing.
                if (it.getAdapter().getData().size() != 0) {
                    if (it.adsEnabled) {
                        // Clearing the flag first means this branch runs once, until something
                        // else sets the flag back to true.
                        it.adsEnabled = false;
                        // Emits TRUE on the view model's edit-mode subject for whatever subscribes
                        // to it.
                        it.getViewModel().editModeSubject.onNext(Boolean.TRUE);
                        // Hides the history, edit and more menu items and shows cancel, so cancel
                        // is the only one of these four toolbar actions left visible. Each binding
                        // read must be non-null, or checkNotNull throws.
                        androidx.viewbinding.ViewBinding viewBinding = it.getBinding();
                        Intrinsics.checkNotNull(viewBinding);
                        ((ShelfFolderBinding) viewBinding).toolbar.getMenu().findItem(R.id.bookshelf_manager_histroy).setVisible(false);
                        androidx.viewbinding.ViewBinding viewBinding2 = it.getBinding();
                        Intrinsics.checkNotNull(viewBinding2);
                        ((ShelfFolderBinding) viewBinding2).toolbar.getMenu().findItem(R.id.bookshelf_manager_edit).setVisible(false);
                        androidx.viewbinding.ViewBinding viewBinding3 = it.getBinding();
                        Intrinsics.checkNotNull(viewBinding3);
                        ((ShelfFolderBinding) viewBinding3).toolbar.getMenu().findItem(R.id.bookshelf_manager_more).setVisible(false);
                        androidx.viewbinding.ViewBinding viewBinding4 = it.getBinding();
                        Intrinsics.checkNotNull(viewBinding4);
                        ((ShelfFolderBinding) viewBinding4).toolbar.getMenu().findItem(R.id.bookshelf_manager_cancel).setVisible(true);
                        it.setManageMode(true);
                        androidx.viewbinding.ViewBinding viewBinding5 = it.getBinding();
                        Intrinsics.checkNotNull(viewBinding5);
                        View bgFolderView = ((ShelfFolderBinding) viewBinding5).bgFolderView;
                        Intrinsics.checkNotNullExpressionValue(bgFolderView, "mBinding.bgFolderView");
                        // Switches folder edit mode off, with all three flags false, only when the
                        // folder background is visible (0 is View.VISIBLE) and the folder name
                        // field is not focusable.
                        if (bgFolderView.getVisibility() == 0) {
                            androidx.viewbinding.ViewBinding viewBinding6 = it.getBinding();
                            Intrinsics.checkNotNull(viewBinding6);
                            if (!((ShelfFolderBinding) viewBinding6).folderNameEdit.isFocusable()) {
                                it.setFolderEditMode(false, false, false);
                            }
                        }
                        // Both Facebook analytics holders must be set before this click. If either
                        // is null, an uninitialized-property error is thrown after the edit-mode
                        // changes above have already been applied.
                        AppEventsLogger appEventsLogger = FacebookAnalytics.fbLogger;
                        if (appEventsLogger != null) {
                            appEventsLogger.logEvent("lib_edit_click", null);
                            if (FacebookAnalytics.analytics == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mAnalytics");
                                throw null;
                            }
                            FacebookAnalytics.analytics.onLayout();
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mFbLogger");
                            throw null;
                        }
                    }
                }
                break;
            }
            case 16: {
                final DialogSixItem it = (DialogSixItem) this.target;
                Intrinsics.checkNotNullParameter(it, "this$0");
                kotlin.jvm.functions.Function3 commentClickAction2 = it.getListener();
                if (commentClickAction2 != null) {
                    // The clicked view is passed to the listener first, followed by the book and
                    // its analytics data.
                    Intrinsics.checkNotNullExpressionValue(v, "it");
                    commentClickAction2.invoke(v, it.getBook(), it.getSensorData());
                    break;
                }
                break;
            }
            case 17: {
                final LibraryDeleteDialog it = (LibraryDeleteDialog) this.target;
                Intrinsics.checkNotNullParameter(it, "this$0");
                // Tapping flips the dialog's checkbox to the opposite of its current state. Both
                // reads of the binding must be non-null.
                androidx.viewbinding.ViewBinding viewBinding7 = it.getBinding();
                Intrinsics.checkNotNull(viewBinding7);
                CompoundButton compoundButton = ((LibraryDeleteDialogBinding2) viewBinding7).checkBox;
                androidx.viewbinding.ViewBinding viewBinding8 = it.getBinding();
                Intrinsics.checkNotNull(viewBinding8);
                compoundButton.setChecked(!((LibraryDeleteDialogBinding2) viewBinding8).checkBox.isChecked());
                break;
            }
            case 18: {
                final LibraryMoreDialog it = (LibraryMoreDialog) this.target;
                int defaultCode = LibraryMoreDialog.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(it, "this$0");
                // The sort action runs before the dialog closes. It is read directly, with no null
                // check.
                kotlin.jvm.functions.Function0<kotlin.Unit> noArgAction2 = it.sortAction;
                noArgAction2.invoke();
                it.dismiss();
                break;
            }
            case 19: {
                final LoginFragment it = (LoginFragment) this.target;
                int defaultIndex = LoginFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(it, "this$0");
                // Sets the loading dialog to the signing-in text and shows it before sign-in
                // starts. Both reads of the field throw if it was never set, so it must be
                // initialized before this view becomes clickable.
                LoadingDialog loadingDialog = it.mLoadingDialog;
                if (loadingDialog != null) {
                    String string = it.getString(R.string.sign_in_signing);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.sign_in_signing)");
                    loadingDialog.setMessage(string);
                    LoadingDialog loadingDialog2 = it.mLoadingDialog;
                    if (loadingDialog2 != null) {
                        loadingDialog2.show();
                        // Starts sign-in with the LINE auth type. This branch does not hide the
                        // loading dialog afterwards.
                        it.getAuthManager().signIn(AuthType.AUTH_TYPE_LINE);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mLoadingDialog");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mLoadingDialog");
                    throw null;
                }
            }
            case 20: {
                final NotificationFragment it = (NotificationFragment) this.target;
                Intrinsics.checkNotNullParameter(it, "this$0");
                // Launches the message list through an activity-result launcher, so the result
                // comes back to this fragment. The value 3 is passed to createIntent unchanged.
                ActivityResultLauncher<Intent> launcher = it.getMessageListLauncher();
                if (launcher != null) {
                    launcher.launch(it.createIntent(3));
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("registerForActivityResult");
                    throw null;
                }
            }
            case 21: {
                final NotificationItem it = (NotificationItem) this.target;
                Intrinsics.checkNotNullParameter(it, "this$0");
                // Passes the message id to the delete listener. An unset listener raises an error
                // instead of silently ignoring the tap.
                kotlin.jvm.functions.Function1 deleteListener = it.onDeleteListener;
                if (deleteListener != null) {
                    deleteListener.invoke(it.getMessage().getId());
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("deleteListener");
                    throw null;
                }
            }
            case 22: {
                final RatingDialog it = (RatingDialog) this.target;
                RatingDialog.Companion ratingDialog = RatingDialog.Companion;
                Intrinsics.checkNotNullParameter(it, "this$0");
                // Opens the store page for this app's own package name, then closes the dialog.
                AppInstallUtil.openAppStore(it.requireContext(), it.requireContext().getPackageName(), "com.android.vending");
                it.dismiss();
                break;
            }
            case 23: {
                final PaymentSkuDialogItem it = (PaymentSkuDialogItem) this.target;
                int defaultInt = PaymentSkuDialogItem.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(it, "this$0");
                kotlin.jvm.functions.Function1 skuListener = it.getListener();
                if (skuListener != null) {
                    // The item's position is boxed to Integer for the Function1 call. With no
                    // listener the tap does nothing.
                    skuListener.invoke(Integer.valueOf(it.getPosition()));
                    break;
                }
                break;
            }
            case 24: {
                final ProfileFragment it = (ProfileFragment) this.target;
                Intrinsics.checkNotNullParameter(it, "this$0");
                androidx.viewbinding.ViewBinding viewBinding9 = it.getBinding();
                Intrinsics.checkNotNull(viewBinding9);
                // Clears the nickname text in place. A null Editable leaves nothing to clear.
                Editable text = ((ProfileBinding) viewBinding9).nickName.getText();
                if (text != null) {
                    text.clear();
                    break;
                }
                break;
            }
            case 25: {
                final BatchSubscribeFragment it = (BatchSubscribeFragment) this.target;
                int zeroValue = BatchSubscribeFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(it, "this$0");
                Intrinsics.checkNotNullExpressionValue(v, "it");
                // Updates the tab selection from the clicked view first. The loading indicator is
                // then made visible while the chapter selection is recomputed.
                it.updateTabSelection(v);
                androidx.viewbinding.ViewBinding viewBinding10 = it.getBinding();
                Intrinsics.checkNotNull(viewBinding10);
                ((BulkUnlockSubscribeBinding) viewBinding10).bulkUnlockLoading.setVisibility(0);
                SubscribeViewModel viewModel = it.getViewModel();
                List<Integer> ids = it.getViewModel().getAvailableIdsSubject().getValue();
                // Selects as many chapters as there are available ids, or 0 when the subject holds
                // no value. For example, five available ids lead to selectChapter(5).
                viewModel.selectChapter(ids != null ? ids.size() : 0);
                break;
            }
            case 26: {
                final ReaderSettingView it = (ReaderSettingView) this.target;
                int defaultValue = ReaderSettingView.DEFAULT;
                Intrinsics.checkNotNullParameter(it, "this$0");
                SegmentSeekBar segmentSeekBar = it.fontProgress;
                int progress = segmentSeekBar.getProgress();
                int progressMax = it.fontProgress.getProgressMax();
                SegmentSeekBar segmentSeekBar2 = it.fontProgress;
                // Raises the font step by one without passing the maximum. With progress 3 and max
                // 5 it becomes 4; at 5 it stays 5; any value above the maximum is set back to the
                // maximum.
                segmentSeekBar.setProgress(progress < progressMax ? segmentSeekBar2.getProgress() + 1 : segmentSeekBar2.getProgressMax());
                break;
            }
            case 27: {
                final ExitGetVouchersDialog it = (ExitGetVouchersDialog) this.target;
                Intrinsics.checkNotNullParameter(it, "this$0");
                // Tracks the click with the chapter and book identifiers and a fixed source label
                // before the reward callback runs. The dialog closes even when no callback is set.
                SensorsAnalytics.INSTANCE.trackNoCoinDialogClick(it.getChapterId(), it.getChapterCode(), it.getBookId(), "rewardedads");
                kotlin.jvm.functions.Function0<kotlin.Unit> noArgAction3 = it.getOnRewardCallback();
                if (noArgAction3 != null) {
                    noArgAction3.invoke();
                }
                it.dismiss();
                break;
            }
            case 28: {
                final ReadingPreferenceFragment it = (ReadingPreferenceFragment) this.target;
                ReadingPreferenceFragment.Companion companion = ReadingPreferenceFragment.Companion;
                Intrinsics.checkNotNullParameter(it, "this$0");
                // Asks the view model to load the reading preferences again.
                it.getViewModel().loadReadingPreferences();
                break;
            }
            default: {
                final MissionAdItem it = (MissionAdItem) this.target;
                Intrinsics.checkNotNullParameter(it, "this$0");
                // Forwards only ads whose state is 1 or 2 to the listener. Any other state, or a
                // missing listener, makes the click a no-op apart from analytics.
                if (it.getAd().getState() == 1 || it.getAd().getState() == 2) {
                    kotlin.jvm.functions.Function1 adListener = it.getAdClickedListener();
                    if (adListener != null) {
                        adListener.invoke(it.getAd());
                        break;
                    }
                }
                break;
            }
        }
        // Runs after every branch that breaks, including those that did nothing. The early returns
        // for kinds 3 and 4, and any thrown error, skip it.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Takes the target first and the kind second. Neither is checked here, so a wrong pairing only
     * shows up as a ClassCastException on the first click.
     */
    public DispatchingClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
