/*
 * One View.OnClickListener serves many screens and list items. The int id chosen at construction
 * selects a switch branch, and that branch casts the Object target to the type it expects. An id
 * paired with the wrong target type therefore fails with ClassCastException on the first tap.
 * Branches call a listener lambda held by a list item, reset a state helper and request data
 * again, run a dialog callback and dismiss the dialog, or start an activity and log analytics
 * events. A field that was never set raises UninitializedPropertyAccessException rather than being
 * skipped. Every branch except id 5 reports the click to Sensors before returning normally.
 */
package app.framework.common.ui.bookdetail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.dialog.LoadingDialog;
import app.framework.common.ui.bookdetail.epoxy_models.DetailCommentAddItem;
import app.framework.common.ui.bookdetail.epoxy_models.DetailRecommendBookItem;
import app.framework.common.ui.comment.CommentFragment;
import app.framework.common.ui.dialog.NormalDialog;
import app.framework.common.ui.discover.DiscoverFragment;
import app.framework.common.ui.exclusive.ExclusiveFragment;
import app.framework.common.ui.exclusive.ExclusiveViewModel;
import app.framework.common.ui.feedback.detail.FeedBackDetailFragment;
import app.framework.common.ui.genre.epoxy_models.GenreItem;
import app.framework.common.ui.genre.more.GenreMoreFragment;
import app.framework.common.ui.history.HistoryActivity;
import app.framework.common.ui.history.HistoryDeleteDialog;
import app.framework.common.ui.home.epoxy_models.BookChannelFreeItem;
import app.framework.common.ui.home.epoxy_models.BookListSmallItem;
import app.framework.common.ui.home.epoxy_models.TitleItem;
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener;
import app.framework.common.ui.home.more.HomeMoreFragment;
import app.framework.common.ui.home.tag.TagListItem;
import app.framework.common.ui.library.LibraryFragment;
import app.framework.common.ui.library.dialog.DialogSixItem;
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog;
import app.framework.common.ui.library.dialog.LibraryMoreDialog;
import app.framework.common.ui.login.LoginFragment;
import app.framework.common.ui.login.email.LoginEmailFragment;
import app.framework.common.ui.main.VipDailyRewardSuccessfulDialog;
import app.framework.common.ui.payment.epoxy_models.PaymentJoinPrimeTitleItem;
import app.framework.common.ui.payment.premium.PremiumListFragment;
import app.framework.common.ui.profile.ProfileFragment;
import app.framework.common.ui.reader.BatchSubscribeFragment;
import app.framework.common.ui.reader.ReaderSettingView;
import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment;
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog;
import app.framework.common.ui.reading_preference.ReadingPreferenceActivity;
import app.framework.common.widgets.DefaultStateHelper;
import app.model.ExtendBookShelf;
import app.ui.binding.BulkUnlockSubscribeBinding;
import app.ui.binding.EmailBindViewBinding;
import app.ui.binding.LibraryDeleteDialogBinding;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.play.core.assetpacks.x0_2;
import com.novanovel.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import group.deny.app.analytics.FacebookAnalytics;
import group.deny.platform_api.PlatformEventListener;
import group.deny.snsauth.AuthType;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Holds the screen or item for the branch chosen by id; its runtime type must match that
     * branch's cast.
     */
    public final Object target;
    /**
     * Switch key, fixed at construction; any value not matched by a case, including negatives,
     * falls through to the default branch.
     */
    public final int id;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str;
        switch (this.id) {
            case 0:
                BookDetailFragment bookDetailFragment = (BookDetailFragment) this.target;
                BookDetailFragment.Companion companion = BookDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(bookDetailFragment, "this$0");
                // The reload is started before the state helper is checked, so if mStateHelper was
                // never set the request is already under way when the exception is thrown.
                bookDetailFragment.getMViewModel().loadBook(bookDetailFragment.getBookId());
                DefaultStateHelper defaultStateHelper = bookDetailFragment.getStateHelper();
                if (defaultStateHelper != null) {
                    // The helper is reset only after the load has been requested.
                    defaultStateHelper.reset();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                throw null;
            case 1:
                DetailCommentAddItem detailCommentAddItem = (DetailCommentAddItem) this.target;
                Intrinsics.checkNotNullParameter(detailCommentAddItem, "this$0");
                // The item's listener is optional; with none set, the tap does nothing but is
                // still tracked.
                kotlin.jvm.functions.Function0<kotlin.Unit> addListener = detailCommentAddItem.getListener();
                if (addListener != null) {
                    addListener.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 2:
                DetailRecommendBookItem detailRecommendBookItem = (DetailRecommendBookItem) this.target;
                int defaultCode = DetailRecommendBookItem.defaultCode;
                Intrinsics.checkNotNullParameter(detailRecommendBookItem, "this$0");
                kotlin.jvm.functions.Function3 recommendListener = detailRecommendBookItem.getListener();
                if (recommendListener != null) {
                    // Passes the item's book, its recommend entry and its sensor data in that
                    // order.
                    recommendListener.invoke(detailRecommendBookItem.getBook(), detailRecommendBookItem.getRecommend(), detailRecommendBookItem.getSensorData());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 3:
                CommentFragment commentFragment = (CommentFragment) this.target;
                Intrinsics.checkNotNullParameter(commentFragment, "this$0");
                // Passes the fragment's current sort type to the view model.
                commentFragment.getViewModel().changeSortType(commentFragment.getSortType());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 4:
                NormalDialog normalDialog = (NormalDialog) this.target;
                NormalDialog.Companion normalDialogCompanion = NormalDialog.Companion;
                Intrinsics.checkNotNullParameter(normalDialog, "this$0");
                // The negative callback runs while the dialog is still attached, and the dialog is
                // dismissed only afterwards.
                normalDialog.getOnNegative().invoke();
                normalDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 5:
                // DiscoverFragment handles this click itself.
                Intrinsics.checkNotNullParameter((DiscoverFragment) this.target, "this$0");
                return;
            case 6:
                ExclusiveFragment exclusiveFragment = (ExclusiveFragment) this.target;
                ExclusiveFragment.Companion exclusiveCompanion = ExclusiveFragment.Companion;
                Intrinsics.checkNotNullParameter(exclusiveFragment, "this$0");
                DefaultStateHelper exclusiveStateHelper = exclusiveFragment.stateHelper;
                // Order here is state reset, then paging re-enabled, then refresh. A null state
                // helper throws before anything changes, but a null load-more listener throws
                // after the state has already been reset.
                if (exclusiveStateHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                    throw null;
                }
                exclusiveStateHelper.reset();
                LoadMoreRecyclerViewScrollListener loadMoreRecyclerViewScrollListener = exclusiveFragment.loadMoreListener;
                if (loadMoreRecyclerViewScrollListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadMoreListener");
                    throw null;
                }
                // Sets the load-more listener's has-more-data flag back to true before the refresh
                // is issued.
                loadMoreRecyclerViewScrollListener.setHasMoreData(true);
                ExclusiveViewModel viewModel = exclusiveFragment.getViewModel();
                // Pending requests are dropped before requestHomeData(true).
                viewModel.refresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 7:
                FeedBackDetailFragment feedBackDetailFragment = (FeedBackDetailFragment) this.target;
                Intrinsics.checkNotNullParameter(feedBackDetailFragment, "this$0");
                DefaultStateHelper feedBackStateHelper = feedBackDetailFragment.mStateHelper;
                // The visible state is reset first, then the feedback list is requested again; a
                // null helper throws and no request is made.
                if (feedBackStateHelper != null) {
                    feedBackStateHelper.reset();
                    feedBackDetailFragment.getViewModel().requestFeedListList();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                throw null;
            case 8:
                GenreItem genreItem = (GenreItem) this.target;
                Intrinsics.checkNotNullParameter(genreItem, "this$0");
                kotlin.jvm.functions.Function1 genreListener = genreItem.getListener();
                if (genreListener != null) {
                    // Hands the item's genre to the listener, if one is set.
                    genreListener.invoke(genreItem.getGenre());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 9:
                GenreMoreFragment genreMoreFragment = (GenreMoreFragment) this.target;
                GenreMoreFragment.Companion genreMoreCompanion = GenreMoreFragment.Companion;
                Intrinsics.checkNotNullParameter(genreMoreFragment, "this$0");
                // Requests the genre list again; no state helper is reset in this branch.
                genreMoreFragment.getViewModel().requestGenreList();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 10:
                HistoryDeleteDialog historyDeleteDialog = (HistoryDeleteDialog) this.target;
                int historyDefault = HistoryDeleteDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(historyDeleteDialog, "this$0");
                // The callback gets the checkbox's checked state. checkNotNull throws if the
                // binding is already gone, and in that case the dialog is not dismissed.
                HistoryDeleteDialog.ConfirmCallback confirmCallback = historyDeleteDialog.callback;
                if (confirmCallback != null) {
                    androidx.viewbinding.ViewBinding deleteBinding = historyDeleteDialog.getBinding();
                    Intrinsics.checkNotNull(deleteBinding);
                    confirmCallback.onConfirm(((LibraryDeleteDialogBinding) deleteBinding).dialogLibraryCheckBox.isChecked());
                }
                // Dismissal happens whether or not a callback was set.
                historyDeleteDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 11:
                BookChannelFreeItem bookChannelFreeItem = (BookChannelFreeItem) this.target;
                Intrinsics.checkNotNullParameter(bookChannelFreeItem, "this$0");
                kotlin.jvm.functions.Function4 freeItemListener = bookChannelFreeItem.getListener();
                if (freeItemListener != null) {
                    // posId is read from the same recommend object that is passed as the second
                    // argument.
                    freeItemListener.invoke(bookChannelFreeItem.getBook(), bookChannelFreeItem.getRecommend(), String.valueOf(bookChannelFreeItem.getRecommend().getPosId()), bookChannelFreeItem.getSensorData());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 12:
                BookListSmallItem bookListSmallItem = (BookListSmallItem) this.target;
                Intrinsics.checkNotNullParameter(bookListSmallItem, "this$0");
                kotlin.jvm.functions.Function4 smallItemListener = bookListSmallItem.getListener();
                if (smallItemListener != null) {
                    // Unlike the free-channel item, the third argument is the fixed string "1",
                    // not a position id read from the recommend entry.
                    smallItemListener.invoke(bookListSmallItem.getBook(), bookListSmallItem.getRecommend(), "1", bookListSmallItem.getSensorData());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 13:
                TitleItem titleItem = (TitleItem) this.target;
                int titleDefault = TitleItem.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(titleItem, "this$0");
                String recommendJump = titleItem.getRecommend().getAction();
                // An empty action is passed to the listener unchanged, with no name added.
                if (recommendJump.length() > 0) {
                    // Append the recommend name as a query parameter
                    StringBuilder builder = new StringBuilder(recommendJump);
                    // The separator depends on whether the action already holds a "?". The name
                    // always goes in as a "name=" pair.
                    if (recommendJump.contains("?")) {
                        str = "&";
                    } else {
                        str = "?";
                    }
                    builder.append(str);
                    builder.append("name=");
                    // Uri.encode escapes the name, so spaces, ampersands and similar characters
                    // cannot break the query string.
                    builder.append(Uri.encode(titleItem.getRecommend().getName()));
                    recommendJump = builder.toString();
                }
                kotlin.jvm.functions.Function1 titleListener = titleItem.getListener();
                if (titleListener != null) {
                    // The listener receives the final jump string; with no listener set, the built
                    // string is discarded.
                    titleListener.invoke(recommendJump);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 14:
                HomeMoreFragment homeMoreFragment = (HomeMoreFragment) this.target;
                HomeMoreFragment.Companion homeMoreCompanion = HomeMoreFragment.Companion;
                Intrinsics.checkNotNullParameter(homeMoreFragment, "this$0");
                // Closes the host activity and runs its exit transition, if it has one, instead of
                // popping a back stack.
                ActivityCompat.finishAfterTransition(homeMoreFragment.requireActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 15:
                TagListItem tagListItem = (TagListItem) this.target;
                Intrinsics.checkNotNullParameter(tagListItem, "this$0");
                kotlin.jvm.functions.Function1 tagListener = tagListItem.getListener();
                if (tagListener != null) {
                    // Hands the item's book to the listener, if one is set.
                    tagListener.invoke(tagListItem.getBook());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 16:
                LibraryFragment libraryFragment = (LibraryFragment) this.target;
                int defaultIndex = LibraryFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(libraryFragment, "this$0");
                Context historyContext = libraryFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(historyContext, "requireContext()");
                // The history screen is launched before any logging, so it is already open if the
                // logger check below throws.
                historyContext.startActivity(new Intent(historyContext, HistoryActivity.class));
                AppEventsLogger appEventsLogger = FacebookAnalytics.fbLogger;
                if (appEventsLogger != null) {
                    // Logs lib_history_click with no parameters.
                    appEventsLogger.logEvent("lib_history_click", null);
                    PlatformEventListener platformEventListener = FacebookAnalytics.analytics;
                    if (platformEventListener != null) {
                        // After the event, onBackPressed is called on the platform analytics
                        // listener; a null listener throws mAnalytics instead.
                        platformEventListener.onBackPressed();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mAnalytics");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mFbLogger");
                throw null;
            case 17:
                DialogSixItem dialogSixItem = (DialogSixItem) this.target;
                Intrinsics.checkNotNullParameter(dialogSixItem, "this$0");
                kotlin.jvm.functions.Function3 sixItemListener = dialogSixItem.getListener();
                if (sixItemListener != null) {
                    // The listener's first parameter is the tapped view itself, so it is checked
                    // for null before the call.
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    sixItemListener.invoke(view, dialogSixItem.getBook(), dialogSixItem.getSensorData());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 18:
                LibraryBookInfoDialog libraryBookInfoDialog = (LibraryBookInfoDialog) this.target;
                Intrinsics.checkNotNullParameter(libraryBookInfoDialog, "this$0");
                ExtendBookShelf extendBookShelf = libraryBookInfoDialog.book;
                // The remove callback runs only when a book is set on the dialog, but the dialog
                // is dismissed in both cases.
                if (extendBookShelf != null) {
                    libraryBookInfoDialog.getOnRemove().invoke(extendBookShelf);
                }
                libraryBookInfoDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 19:
                LibraryMoreDialog libraryMoreDialog = (LibraryMoreDialog) this.target;
                int moreDialogCode = LibraryMoreDialog.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(libraryMoreDialog, "this$0");
                // The filter action runs before the dialog is dismissed, while its state is still
                // available.
                libraryMoreDialog.filterAction.invoke();
                libraryMoreDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 20:
                LoginFragment loginFragment = (LoginFragment) this.target;
                int loginIndex = LoginFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                LoadingDialog loadingDialog = loginFragment.mLoadingDialog;
                // The dialog's message is set before it is shown, and Facebook sign-in starts only
                // after it is visible. Either null check on mLoadingDialog throws before sign-in
                // begins.
                if (loadingDialog != null) {
                    String string = loginFragment.getString(R.string.sign_in_signing);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.sign_in_signing)");
                    loadingDialog.setMessage(string);
                    LoadingDialog signingDialog = loginFragment.mLoadingDialog;
                    if (signingDialog != null) {
                        signingDialog.show();
                        // Sign-in uses the Facebook auth type; the result is handled by the auth
                        // manager, not here.
                        loginFragment.getAuthManager().signIn(AuthType.AUTH_TYPE_FACEBOOK);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mLoadingDialog");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mLoadingDialog");
                throw null;
            case 21:
                LoginEmailFragment loginEmailFragment = (LoginEmailFragment) this.target;
                int loginFlag = LoginEmailFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(loginEmailFragment, "this$0");
                androidx.viewbinding.ViewBinding inputBinding = loginEmailFragment.getBinding();
                Intrinsics.checkNotNull(inputBinding);
                String email = StringsKt.trim((CharSequence) String.valueOf(((EmailBindViewBinding) inputBinding).editEmail.getText())).toString();
                // If the check fails, the branch returns early: the email is not stored, no
                // progress shows, the button stays clickable and no code is sent.
                if (!com.facebook.appevents.codeless.internal.b_2.z(email)) {
                    x0_2.D(loginEmailFragment.requireContext(), loginEmailFragment.getString(R.string.email_bind_email_invalid));
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The accepted email is kept on the fragment before the request is made.
                loginEmailFragment.email = email;
                androidx.viewbinding.ViewBinding progressBinding = loginEmailFragment.getBinding();
                Intrinsics.checkNotNull(progressBinding);
                View loginLoadingProgress = ((EmailBindViewBinding) progressBinding).loginLoadingProgress;
                Intrinsics.checkNotNullExpressionValue(loginLoadingProgress, "mBinding.loginLoadingProgress");
                // 0 is View.VISIBLE, so the progress indicator appears while the code is being
                // sent.
                loginLoadingProgress.setVisibility(0);
                androidx.viewbinding.ViewBinding buttonBinding = loginEmailFragment.getBinding();
                Intrinsics.checkNotNull(buttonBinding);
                ((EmailBindViewBinding) buttonBinding).btnContinue.setClickable(false);
                // Asks the view model to send a login code to the trimmed address.
                loginEmailFragment.getViewModel().sendLoginEmailCode(email);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 22:
                VipDailyRewardSuccessfulDialog vipDailyRewardSuccessfulDialog = (VipDailyRewardSuccessfulDialog) this.target;
                VipDailyRewardSuccessfulDialog.Companion vipCompanion = VipDailyRewardSuccessfulDialog.Companion;
                Intrinsics.checkNotNullParameter(vipDailyRewardSuccessfulDialog, "this$0");
                // Only dismisses the dialog; there is no callback to run.
                vipDailyRewardSuccessfulDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 23:
                PaymentJoinPrimeTitleItem paymentJoinPrimeTitleItem = (PaymentJoinPrimeTitleItem) this.target;
                int primeDefault = PaymentJoinPrimeTitleItem.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(paymentJoinPrimeTitleItem, "this$0");
                kotlin.jvm.functions.Function0<kotlin.Unit> joinListener = paymentJoinPrimeTitleItem.getListener();
                if (joinListener != null) {
                    // Runs the join listener, if one is set.
                    joinListener.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 24:
                PremiumListFragment premiumListFragment = (PremiumListFragment) this.target;
                int initialPage = PremiumListFragment.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(premiumListFragment, "this$0");
                // Same exit as the home-more screen: the host activity is finished with its
                // transition.
                ActivityCompat.finishAfterTransition(premiumListFragment.requireActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 25:
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                ProfileFragment.Companion profileCompanion = ProfileFragment.Companion;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                ReadingPreferenceActivity.Companion readingPreferenceCompanion = ReadingPreferenceActivity.Companion;
                Context preferenceContext = profileFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(preferenceContext, "requireContext()");
                // Opens the reading preference screen before logging, so the screen is already
                // starting if a logger check below throws.
                preferenceContext.startActivity(new Intent(preferenceContext, ReadingPreferenceActivity.class));
                AppEventsLogger preferenceLogger = FacebookAnalytics.fbLogger;
                if (preferenceLogger != null) {
                    // Logs reading_pref_click; this overload passes no parameter bundle.
                    preferenceLogger.logEvent("reading_pref_click");
                    PlatformEventListener preferenceAnalytics = FacebookAnalytics.analytics;
                    if (preferenceAnalytics != null) {
                        // Ends by calling onSubmit on the platform listener; if it is null,
                        // mAnalytics is thrown.
                        preferenceAnalytics.onSubmit();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mAnalytics");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mFbLogger");
                throw null;
            case 26:
                BatchSubscribeFragment batchSubscribeFragment = (BatchSubscribeFragment) this.target;
                int zeroValue = BatchSubscribeFragment.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(batchSubscribeFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // The tapped view is passed on, so the fragment can tell which tab was chosen.
                batchSubscribeFragment.updateTabSelection(view);
                androidx.viewbinding.ViewBinding subscribeBinding = batchSubscribeFragment.getBinding();
                Intrinsics.checkNotNull(subscribeBinding);
                ((BulkUnlockSubscribeBinding) subscribeBinding).bulkUnlockLoading.setVisibility(0);
                // Passes the literal 100 to selectChapter.
                batchSubscribeFragment.getViewModel().selectChapter(100);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 27:
                ReaderSettingView readerSettingView = (ReaderSettingView) this.target;
                int defaultSetting = ReaderSettingView.DEFAULT;
                Intrinsics.checkNotNullParameter(readerSettingView, "this$0");
                // Flips the stored flag first, so everything below reads the new value. For
                // example, going from false to true shows the selected icon, disables the seek bar
                // and sends true with the current progress.
                boolean enabled = !readerSettingView.enabled;
                readerSettingView.enabled = enabled;
                ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(enabled ? R.drawable.ic_reader_brightness_selected : R.drawable.ic_reader_brightness_normal, 0, 0, 0);
                // The seek bar is enabled only while the flag is false.
                readerSettingView.getBrightnessSeekBar().setEnabled(!readerSettingView.enabled);
                ReaderSettingView.SettingChangeListener settingChangeListener = readerSettingView.settingChangeListener;
                if (settingChangeListener != null) {
                    // The listener gets the new flag together with the seek bar's current
                    // progress.
                    settingChangeListener.onFontStyleChanged(readerSettingView.enabled, readerSettingView.getBrightnessSeekBar().getProgress());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 28:
                CommentFloatFragment commentFloatFragment = (CommentFloatFragment) this.target;
                Intrinsics.checkNotNullParameter(commentFloatFragment, "this$0");
                // CommentFloatFragment retries through its own state helper.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                // Any id other than 0 to 28 lands here, so the target must be a
                // CommentsListDialog.
                CommentsListDialog commentsListDialog = (CommentsListDialog) this.target;
                Intrinsics.checkNotNullParameter(commentsListDialog, "this$0");
                // CommentsListDialog retries through its own state helper.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }

    public SwitchClickListener(Object target, int id) {
        this.id = id;
        this.target = target;
    }
}
