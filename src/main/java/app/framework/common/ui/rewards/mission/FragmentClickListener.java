/*
 * Handles clicks for many unrelated screens and dialogs through one View.OnClickListener. The
 * constructor stores a target and an integer kind, and onClick casts target to the type that kind
 * expects before running that screen's action. Kinds 0 to 12 each have a case, and any other value
 * goes to the ActionType5Dialog branch. A target that doesn't match its kind fails with
 * ClassCastException. Each branch that returns normally ends with
 * SensorsDataAutoTrackHelper.trackViewOnClick on the clicked view, while branches that throw skip
 * it.
 */
package app.framework.common.ui.rewards.mission;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;

import app.framework.common.ui.bookdetail.BookDetailActionRunnable;
import app.framework.common.ui.search.hint.SearchHintFragment;
import app.framework.common.ui.search.hint.SearchHintViewModel;
import app.framework.common.ui.search.result.SearchFilterLayout;
import app.framework.common.ui.search.result.SearchResultItem;
import app.framework.common.ui.settings.AboutFragment;
import app.framework.common.ui.settings.account.AccountSettingFragment;
import app.framework.common.ui.settings.account.UnbindConfirmDialog;
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdActivity;
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment;
import app.framework.common.ui.settings.email.changeemail.ChangeEmailActivity;
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment;
import app.framework.common.ui.share.ShareDialogFragment;
import app.framework.common.ui.web.Action;
import app.framework.common.ui.web.ExternalWebActivity;
import app.framework.common.ui.web.ExternalWebFragment;
import app.framework.common.ui.web.MenuDialog;
import app.framework.common.view.actiondialog.ActionType1View;
import app.framework.common.view.actiondialog.ActionType5Dialog;

import app.ui.binding.EmailBindBinding;
import app.ui.binding.WebPageBinding;

import com.google.android.play.core.assetpacks.x0_2;
import com.novanovel.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.constants.AgreementUrls;

import group.deny.app.analytics.SensorsAnalytics;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.model.User;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import app.popup.model.UserActionPopActionDetail;

public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. It is fixed at construction and has no range check, since
     * out-of-range values use the default branch.
     */
    public final int kind;
    /**
     * The instance whose action runs. It must be of the type its kind casts to.
     */
    public final Object target;

    // Each kind is the click handler of a different screen or dialog held in target.
    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // Starts true. Case 2 sets it false when the filters are unchanged, and case 5 sets it
        // false when there is no verified email. The other cases ignore it.
        boolean isPreferenceChange = true;
        switch (this.kind) {
            case 0:
                MissionFragment missionFragment = (MissionFragment) this.target;
                Intrinsics.checkNotNullParameter(missionFragment, "this$0");
                // Back navigation goes through the hosting activity, so the activity decides
                // whether this pops the fragment or finishes.
                missionFragment.requireActivity().onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
                return;
            case 1:
                SearchHintFragment searchHintFragment = (SearchHintFragment) this.target;
                Intrinsics.checkNotNullParameter(searchHintFragment, "this$0");
                SearchHintViewModel viewModel = searchHintFragment.getViewModel();
                // Throws NullPointerException before anything is scheduled if the fragment has no
                // view model.
                Objects.requireNonNull(viewModel);
                BookDetailActionRunnable action = new BookDetailActionRunnable(viewModel, 1);
                // The action runs on RxJava's io scheduler, off the main thread. The subscription
                // isn't kept, so the click returns right away and the work can't be cancelled from
                // here.
                io.reactivex.Completable.fromAction(action).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
                return;
            case 2:
                SearchFilterLayout filterLayout = (SearchFilterLayout) this.target;
                Intrinsics.checkNotNullParameter(filterLayout, "this$0");
                // The panel hides before the submit listener runs.
                filterLayout.setVisibility(View.GONE);
                // The flag is cleared only when all three equality checks pass. This must run before
                // the pending values overwrite the defaults, or the comparison would always match.
                if (Intrinsics.areEqual(filterLayout.defaultTagFilter, filterLayout.tagFilter) && Intrinsics.areEqual(filterLayout.defaultStatusFilter, filterLayout.statusFilter) && Intrinsics.areEqual(filterLayout.defaultSortFilter, filterLayout.sortFilter)) {
                    isPreferenceChange = false;
                }
                // The pending choices become the new defaults. For example, if the pending tag,
                // status and sort equal the current defaults, the listener gets false plus those
                // same three values.
                filterLayout.defaultTagFilter = filterLayout.tagFilter;
                filterLayout.defaultStatusFilter = filterLayout.statusFilter;
                filterLayout.defaultSortFilter = filterLayout.sortFilter;
                // The pending fields are nulled only after being copied, so the listener reads the
                // committed choices from the default fields.
                filterLayout.tagFilter = null;
                filterLayout.statusFilter = null;
                filterLayout.sortFilter = null;
                Function4 onSubmitListener = filterLayout.onSubmitListener;
                if (onSubmitListener != null) {
                    // The arguments are the changed flag, then tag, status and sort, in that
                    // order. With no listener set, only tracking happens.
                    onSubmitListener.invoke(Boolean.valueOf(isPreferenceChange), filterLayout.defaultTagFilter, filterLayout.defaultStatusFilter, filterLayout.defaultSortFilter);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
                return;
            case 3:
                SearchResultItem resultItem = (SearchResultItem) this.target;
                Intrinsics.checkNotNullParameter(resultItem, "this$0");
                Function2 listener = resultItem.getListener();
                if (listener != null) {
                    // Passes the item's book and its state flag. Nothing happens if no listener is
                    // set.
                    listener.invoke(resultItem.getBook(), resultItem.getStateFlag());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
                return;
            case 4:
                AboutFragment aboutFragment = (AboutFragment) this.target;
                Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
                ExternalWebActivity.Companion webActivityCompanion = ExternalWebActivity.Companion;
                Context aboutContext = aboutFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(aboutContext, "requireContext()");
                String privacyPolicy = AgreementUrls.privacyUrl;
                Intrinsics.checkNotNullExpressionValue(privacyPolicy, "PRIVACY_POLICY");
                // Opens the privacy agreement URL in the app's external web activity through its
                // companion launcher.
                webActivityCompanion.launch(aboutContext, privacyPolicy);
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
                return;
            case 5:
                AccountSettingFragment accountFragment = (AccountSettingFragment) this.target;
                Intrinsics.checkNotNullParameter(accountFragment, "this$0");
                User user = accountFragment.mUser;
                if (user != null) {
                    if (!user.getEmailVerify() || user.getEmail().length() <= 0) {
                        isPreferenceChange = false;
                    }
                    if (isPreferenceChange) {
                        ChangeEmailActivity.Companion changeEmailCompanion = ChangeEmailActivity.Companion;
                        Context context = accountFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        context.startActivity(new Intent(context, ChangeEmailActivity.class));
                    } else {
                        Context context = accountFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        Intent intent = new Intent(context, BindEmailOrForgotPwdActivity.class);
                        intent.putExtra("type_key_code_type", "bind");
                        context.startActivity(intent);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it);
                    return;
                }
                // A null mUser throws as an uninitialized property, so the throw on the next line
                // is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("mUser");
                throw null;
            case 6:
                UnbindConfirmDialog unbindDialog = (UnbindConfirmDialog) this.target;
                Intrinsics.checkNotNullParameter(unbindDialog, "this$0");
                unbindDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
                return;
            case 7:
                BindEmailOrForgotPwdFragment bindFragment = (BindEmailOrForgotPwdFragment) this.target;
                Intrinsics.checkNotNullParameter(bindFragment, "this$0");
                bindFragment.getViewModel().sendBindEmailCode(bindFragment.email, bindFragment.codeType);
                // The countdown starts as soon as the request is made, whatever the result of the
                // send.
                bindFragment.countDownTimer.start();
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
                return;
            case 8:
                ResetPwdFragment resetFragment = (ResetPwdFragment) this.target;
                Intrinsics.checkNotNullParameter(resetFragment, "this$0");
                EmailBindBinding emailBindBinding = resetFragment.mInputEmailRoot;
                if (emailBindBinding != null) {
                    Editable text = emailBindBinding.emailEdit.getText();
                    String input;
                    // A null Editable or null string falls back to "", so the trim and comparison
                    // never see null.
                    if (text == null || (input = text.toString()) == null) {
                        input = "";
                    }
                    if (Intrinsics.areEqual(kotlin.text.StringsKt.trim((CharSequence) input).toString(), resetFragment.emailDigest)) {
                        View view = emailBindBinding.emailLoadingProgress;
                        Intrinsics.checkNotNullExpressionValue(view, "mInputEmailRoot.emailLoadingProgress");
                        // The button stays unclickable in this branch, which blocks repeat sends
                        // while one is pending.
                        view.setVisibility(View.VISIBLE);
                        emailBindBinding.sendCodeButton.setClickable(false);
                        emailBindBinding.sendStatus.setText(resetFragment.getString(R.string.email_sending_code));
                        // The code is sent with the fragment's email and resetType after the
                        // loading state is shown.
                        resetFragment.getMViewModel().sendBindEmailCode(resetFragment.email, resetFragment.resetType);
                    } else {
                        // On a mismatch nothing is sent, and the incorrect-email text is handed to
                        // x0_2.D with the context.
                        x0_2.D(resetFragment.requireContext(), resetFragment.getString(R.string.email_enter_email_incorrect));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it);
                    return;
                }
                // Reached only when the binding is null. It throws, so the line after it never
                // runs.
                Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                throw null;
            case 9:
                ShareDialogFragment shareDialog = (ShareDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(shareDialog, "this$0");
                shareDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
                return;
            case 10:
                ExternalWebFragment webFragment = (ExternalWebFragment) this.target;
                Intrinsics.checkNotNullParameter(webFragment, "this$0");
                WebPageBinding webPageBinding = webFragment.getBinding();
                // Throws if the binding is gone, for example after the view is destroyed.
                // Otherwise the WebView reloads its current page.
                Intrinsics.checkNotNull(webPageBinding);
                webPageBinding.webView.reload();
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
                return;
            case 11:
                MenuDialog menuDialog = (MenuDialog) this.target;
                Intrinsics.checkNotNullParameter(menuDialog, "this$0");
                Function1 onActionClick = menuDialog.getOnActionClick();
                if (onActionClick != null) {
                    // Sends the REPORT action to the dialog's callback, if one is set. The dialog
                    // itself stays open in this branch.
                    onActionClick.invoke(Action.REPORT);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
                return;
            case 12:
                ActionType1View actionView = (ActionType1View) this.target;
                Intrinsics.checkNotNullParameter(actionView, "this$0");
                // The confirm action runs first. Analytics follow only when the view has action
                // details, using the detail's id as a string with its position, event and group
                // ids.
                actionView.onConfirmClick(it);
                UserActionPopActionDetail actionDetail = actionView.getActionDetail();
                if (actionDetail != null) {
                    SensorsAnalytics.INSTANCE.trackPopupClick(String.valueOf(actionDetail.getId()), "2", actionDetail.getPopPosition(), actionDetail.getEventId(), actionDetail.getGroupId());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
                return;
            default:
                ActionType5Dialog actionDialog = (ActionType5Dialog) this.target;
                Intrinsics.checkNotNullParameter(actionDialog, "this$0");
                // The dialog is dismissed before the secondary listener runs. If that listener is
                // null, checkNotNull throws after the dismissal and tracking is skipped.
                actionDialog.dismiss();
                View.OnClickListener onClickListener = actionDialog.secondaryListener;
                Intrinsics.checkNotNull(onClickListener);
                onClickListener.onClick(it);
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
                return;
        }
    }

    /**
     * The arguments are target first and then kind, the opposite of the field order.
     */
    public FragmentClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
