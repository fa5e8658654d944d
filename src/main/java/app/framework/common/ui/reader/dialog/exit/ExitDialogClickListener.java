/*
 * Routes a click to one of nineteen handlers, chosen by the case id given at construction, and
 * acts on the target object passed with that id. Each case casts target to the type it expects, so
 * an id paired with the wrong object throws a ClassCastException on the first click. Most cases
 * end by passing the view to SensorsDataAutoTrackHelper.trackViewOnClick, but cases 11, 13, 17 and
 * the default return without it. When a handler finds a field it needs still null, it throws an
 * uninitialized-property exception rather than skipping the work.
 */
package app.framework.common.ui.reader.dialog.exit;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener;
import app.framework.common.ui.reader.end.epoxy_model.EndBookStatusItem;
import app.framework.common.ui.reading_preference.ReadingPreferenceFragment;
import app.framework.common.ui.rewards.RewardsFragment;
import app.framework.common.ui.rewards.dialog.MissionDialog;
import app.framework.common.ui.rewards.epoxy.RewardsActiveItem;
import app.framework.common.ui.search.SearchActivity;
import app.framework.common.ui.search.result.SearchResultFragment;
import app.framework.common.ui.settings.CommonTwoDialog;
import app.framework.common.ui.settings.SettingsFragment;
import app.framework.common.ui.settings.account.AccountSettingFragment;
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment;
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment;
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment;
import app.framework.common.ui.wallet.WalletFragment;
import app.framework.common.ui.web.ExternalWebActivity;
import app.framework.common.view.actiondialog.ActionType2View;
import app.framework.common.view.actiondialog.BaseActionDialog;
import app.framework.common.view.actiondialog.DialogType6;
import app.framework.common.widgets.DefaultStateHelper;

import app.constants.AgreementUrls;

import app.ui.binding.AccountLinkBinding;
import app.ui.binding.BindEmailBinding;
import app.ui.binding.SearchActivityBinding;

import androidx.viewbinding.ViewBinding;

import com.novanovel.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import group.deny.ad.interstitial.InterstitialAdFragment;
import group.deny.app.analytics.SensorsAnalytics;
import group.deny.app.util.AppInstallUtil;
import group.deny.highlight.HighlightImpl;
import group.deny.snsauth.AuthType;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.dialog.LoadingDialog;

import app.popup.model.UserActionPopActionDetail;

/**
 * Click listener shared by several screens; the case id selects the handler.
 */
public final class ExitDialogClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Ids 0 through 17 have their own cases, and any other value
     * falls to the HighlightImpl handler.
     */
    public final int caseId;
    /**
     * Object the selected case acts on; its runtime type must match the cast in that case.
     */
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                ExitGetVouchersDialog exitDialog = (ExitGetVouchersDialog) this.target;
                Intrinsics.checkNotNullParameter(exitDialog, "this$0");
                // The click is reported with the chapter id, chapter code, book id and the fixed
                // label "missions" before the callback runs, so the event is logged even when no
                // callback is set.
                SensorsAnalytics.INSTANCE.trackNoCoinDialogClick(exitDialog.getChapterId(), exitDialog.getChapterCode(), exitDialog.getBookId(), "missions");
                // The missions callback is optional; when it is null, the dialog still gets
                // dismissed below.
                Function0 noArgAction = exitDialog.onMissionsClick;
                if (noArgAction != null) {
                    noArgAction.invoke();
                }
                // Dismissal comes after the callback, so the dialog closes whether or not a
                // callback was set.
                exitDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                EndBookStatusItem statusItem = (EndBookStatusItem) this.target;
                Intrinsics.checkNotNullParameter(statusItem, "this$0");
                // The item's listener may be null, and then the click only gets tracked.
                Function0 noArgAction2 = statusItem.getListener();
                if (noArgAction2 != null) {
                    noArgAction2.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 2:
                ReadingPreferenceFragment preferenceFragment = (ReadingPreferenceFragment) this.target;
                Intrinsics.checkNotNullParameter(preferenceFragment, "this$0");
                // Finishes the hosting activity itself, which closes the whole screen rather than
                // just this fragment.
                preferenceFragment.requireActivity().finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 3:
                RewardsFragment rewardsFragment = (RewardsFragment) this.target;
                Intrinsics.checkNotNullParameter(rewardsFragment, "this$0");
                // Retry path. mStateHelper and loadMoreListener must both be set, or an
                // uninitialized-property exception is thrown. The helper is reset before the
                // listener is checked, so a missing listener leaves the helper already reset.
                DefaultStateHelper defaultStateHelper = rewardsFragment.mStateHelper;
                if (defaultStateHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                    throw null;
                } else {
                    defaultStateHelper.reset();
                    LoadMoreRecyclerViewScrollListener loadMoreRecyclerViewScrollListener = rewardsFragment.loadMoreListener;
                    if (loadMoreRecyclerViewScrollListener != null) {
                        // Paging is re-enabled before check-in data is requested, and the last
                        // activity id is reset to an empty string after the request is issued.
                        loadMoreRecyclerViewScrollListener.setHasMoreData(true);
                        rewardsFragment.getViewModel().requestCheckInData();
                        rewardsFragment.setLastActivityId("");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("loadMoreListener");
                    throw null;
                }
            case 4:
                MissionDialog obtainDialog = (MissionDialog) this.target;
                Intrinsics.checkNotNullParameter(obtainDialog, "this$0");
                obtainDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 5:
                RewardsActiveItem activeItem = (RewardsActiveItem) this.target;
                Intrinsics.checkNotNullParameter(activeItem, "this$0");
                // Passes the item's activity bean to the listener; a null listener leaves only the
                // tracking call.
                Function1 function1 = activeItem.getToActiveCenterListener();
                if (function1 != null) {
                    function1.invoke(activeItem.getActivityBean());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 6:
                SearchActivity searchActivity = (SearchActivity) this.target;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                // The binding is read and null-checked three times. The text is cleared first,
                // then the search field takes focus, and only then is the soft keyboard shown for
                // that field.
                SearchActivityBinding searchActivityBinding = searchActivity.binding;
                if (searchActivityBinding != null) {
                    searchActivityBinding.searchView.setText("");
                    SearchActivityBinding searchActivityBinding2 = searchActivity.binding;
                    if (searchActivityBinding2 != null) {
                        searchActivityBinding2.searchView.requestFocus();
                        SearchActivityBinding searchActivityBinding3 = searchActivity.binding;
                        if (searchActivityBinding3 != null) {
                            AppInstallUtil.setSoftInputVisible(searchActivityBinding3.searchView, true);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 7:
                SearchResultFragment searchResultFragment = (SearchResultFragment) this.target;
                Intrinsics.checkNotNullParameter(searchResultFragment, "this$0");
                // Reruns the search for the keyword the fragment already holds; no new input is
                // read here.
                searchResultFragment.getViewModel().requestSearchResult(searchResultFragment.getKeyword());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 8:
                CommonTwoDialog commonTwoDialog = (CommonTwoDialog) this.target;
                Intrinsics.checkNotNullParameter(commonTwoDialog, "this$0");
                // Right-button action: the optional callback runs first, then the dialog is
                // dismissed either way.
                Function0 noArgAction3 = commonTwoDialog.getOnRightClick();
                if (noArgAction3 != null) {
                    noArgAction3.invoke();
                }
                commonTwoDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 9:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // Opens AgreementUrls.termsUrl in ExternalWebActivity with the fragment's context;
                // requireContext throws if the fragment is not attached.
                ExternalWebActivity.Companion companion = ExternalWebActivity.Companion;
                Context requireContext = settingsFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                String serviceTerms = AgreementUrls.termsUrl;
                Intrinsics.checkNotNullExpressionValue(serviceTerms, "SERVICE_TERMS");
                companion.launch(requireContext, serviceTerms);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 10:
                AccountSettingFragment accountFragment = (AccountSettingFragment) this.target;
                Intrinsics.checkNotNullParameter(accountFragment, "this$0");
                ViewBinding binding = accountFragment.getBinding();
                // getBinding must be non-null here and is cast to AccountLinkBinding, so this case
                // fits only a fragment whose binding is that type.
                Intrinsics.checkNotNull(binding);
                // When lineSwitch is already checked, the click asks to confirm unbinding with the
                // key "line"; otherwise it starts linking.
                if (((AccountLinkBinding) binding).lineSwitch.isChecked()) {
                    accountFragment.showUnbindConfirmDialog("line");
                } else {
                    // Linking sets the account_linking message on the loading dialog and shows it
                    // before calling authorize with AUTH_TYPE_LINE. A null mLoadingDialog throws
                    // an uninitialized-property exception.
                    LoadingDialog loadingDialog = accountFragment.mLoadingDialog;
                    if (loadingDialog != null) {
                        String string = accountFragment.getString(R.string.account_linking);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.account_linking)");
                        loadingDialog.setMessage(string);
                        LoadingDialog loadingDialog2 = accountFragment.mLoadingDialog;
                        if (loadingDialog2 != null) {
                            loadingDialog2.show();
                            accountFragment.getMAuthManager().authorize(AuthType.AUTH_TYPE_LINE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mLoadingDialog");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mLoadingDialog");
                        throw null;
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            // Delegates to the fragment's verifyEmailCode with the clicked view and returns
            // without calling trackViewOnClick here.
            case 11:
                ((BindEmailOrForgotPwdFragment) this.target).verifyEmailCode(view);
                return;
            case 12:
                ChangeEmailFragment changeEmailFragment = (ChangeEmailFragment) this.target;
                Intrinsics.checkNotNullParameter(changeEmailFragment, "this$0");
                // mInputEmailRoot must be set. The new-email field is emptied in place, and a null
                // Editable is simply skipped.
                BindEmailBinding bindEmailBinding = changeEmailFragment.mInputEmailRoot;
                if (bindEmailBinding != null) {
                    Editable text = bindEmailBinding.editNewEmail.getText();
                    if (text != null) {
                        text.clear();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                throw null;
            // Delegates to onVerifyClick with the view and returns without tracking here.
            case 13:
                ((ResetPwdFragment) this.target).onVerifyClick(view);
                return;
            case 14:
                WalletFragment walletFragment = (WalletFragment) this.target;
                Intrinsics.checkNotNullParameter(walletFragment, "this$0");
                // A back press on the host activity leaves the wallet screen through the
                // activity's normal back handling.
                walletFragment.requireActivity().onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 15:
                BaseActionDialog actionView = (ActionType2View) this.target;
                Intrinsics.checkNotNullParameter(actionView, "this$0");
                // The confirm handler runs first. The popup click is then reported only when an
                // action detail exists, with its id as a string, the fixed value "2", and the pop
                // position, event id and group id.
                actionView.onConfirmClick(view);
                UserActionPopActionDetail actionDetail = actionView.getActionDetail();
                if (actionDetail != null) {
                    SensorsAnalytics.INSTANCE.trackPopupClick(String.valueOf(actionDetail.getId()), "2", actionDetail.getPopPosition(), actionDetail.getEventId(), actionDetail.getGroupId());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 16:
                DialogType6 dialogType6 = (DialogType6) this.target;
                Intrinsics.checkNotNullParameter(dialogType6, "this$0");
                // The dialog is dismissed before the cancel listener runs, and the listener
                // receives the same clicked view.
                dialogType6.dismiss();
                View.OnClickListener onClickListener = dialogType6.getCancelListener();
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 17:
                InterstitialAdFragment interstitialFragment = (InterstitialAdFragment) this.target;
                Intrinsics.checkNotNullParameter(interstitialFragment, "this$0");
                // The same back-press exit as the wallet case, but without click tracking.
                interstitialFragment.requireActivity().onBackPressed();
                return;
            default:
                // Any id outside 0–17 lands here, so target must be a HighlightImpl.
                HighlightImpl.handleClick((HighlightImpl) this.target);
                return;
        }
    }

    /**
     * Stores the case id and target without checking that they match; a mismatched pair fails only
     * at the cast when clicked.
     */
    public ExitDialogClickListener(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }
}
