/*
 * One click handler reused by several dialogs and screens, with eight numbered branches plus a
 * default. Mode picks the branch, and target is cast to the type that branch expects, so a
 * mismatched pair fails with ClassCastException. The branches confirm an unbind dialog, toggle
 * password visibility, go back from email screens, accept the privacy agreement, dismiss menu,
 * exit and action popups, and close a highlight overlay. Every numbered branch reports the click
 * to Sensors Data autotracking before it returns. Any throwable, including the checked one
 * JSONObject.put can throw, goes out unchanged through rethrow.
 */
package app.framework.common.ui.settings.account;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.dialog.ExitDialogFragment;

import app.framework.common.injection.RepositoryProvider;
import app.framework.common.ui.main.MainActivity;
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment;
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment;
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment;
import app.framework.common.ui.splash.PrivacyAgreementFragment;
import app.framework.common.ui.web.MenuDialog;
import app.framework.common.view.actiondialog.ActionType5Dialog;

import app.popup.model.UserActionPopActionDetail;

import com.facebook.appevents.AppEventsLogger;
import com.novanovel.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import group.deny.app.analytics.FacebookAnalytics;
import group.deny.app.analytics.SensorsAnalytics;
import group.deny.highlight.HighlightImpl;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class AccountDialogClickListener implements View.OnClickListener {

    /**
     * Values 0 to 7 select the numbered branches; any other value closes a HighlightImpl.
     */
    public final int mode;
    /**
     * Its runtime type must match what the mode's branch casts it to.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        try {
            switch (mode) {
                case 0:
                    {
                        UnbindConfirmDialog dialog = (UnbindConfirmDialog) target;
                        Intrinsics.checkNotNullParameter(dialog, "this$0");
                        // When hideCancel is set the listener is skipped, and the click only
                        // dismisses the dialog.
                        if (!dialog.hideCancel) {
                            UnbindConfirmDialog.OnConfirmListener listener = dialog.listener;
                            if (listener != null) {
                                listener.onConfirm();
                            }
                        }
                        // Dismissal happens whether or not a listener was set.
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                case 1:
                    {
                        // Toggles the password field between hidden and visible text.
                        BindEmailOrForgotPwdFragment fragment = (BindEmailOrForgotPwdFragment) target;
                        Intrinsics.checkNotNullParameter(fragment, "this$0");
                        // Comparing against the shared PasswordTransformationMethod instance
                        // decides the direction: masked text becomes visible, and any other
                        // method, including none, turns masking on.
                        if (Intrinsics.areEqual(fragment.getSetPwdRoot().passwordEdit.getTransformationMethod(), PasswordTransformationMethod.getInstance())) {
                            fragment.getSetPwdRoot().passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                            // Puts the caret after the last character, for example at index 8 for
                            // an 8-character entry.
                            fragment.getSetPwdRoot().passwordEdit.setSelection(String.valueOf(fragment.getSetPwdRoot().passwordEdit.getText()).length());
                            // The icon follows the new state: the show icon while the text is
                            // visible, the hide icon while it is masked.
                            fragment.getSetPwdRoot().passwordSwitch.setImageResource(R.drawable.ic_email_input_show_pwd);
                        } else {
                            fragment.getSetPwdRoot().passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                            fragment.getSetPwdRoot().passwordEdit.setSelection(String.valueOf(fragment.getSetPwdRoot().passwordEdit.getText()).length());
                            fragment.getSetPwdRoot().passwordSwitch.setImageResource(R.drawable.ic_email_input_hide_pwd);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                case 2:
                    {
                        Fragment fragment = (ChangeEmailFragment) target;
                        Intrinsics.checkNotNullParameter(fragment, "this$0");
                        ComponentActivity activity = fragment.getActivity();
                        // A detached fragment has no activity, so the back press is skipped
                        // instead of failing.
                        if (activity != null) {
                            activity.onBackPressed();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                case 3:
                    {
                        Fragment fragment = (ResetPwdFragment) target;
                        Intrinsics.checkNotNullParameter(fragment, "this$0");
                        // Unlike mode 2, requireActivity throws here if the fragment is detached.
                        fragment.requireActivity().onBackPressed();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                case 4:
                    {
                        PrivacyAgreementFragment fragment = (PrivacyAgreementFragment) target;
                        Intrinsics.checkNotNullParameter(fragment, "this$0");
                        // The agreement screen is popped first, then the discover channel fetch is
                        // triggered and the home screen is launched.
                        fragment.getParentFragmentManager().popBackStack();
                        fragment.viewModel.getValue().fetchDiscoverChannel.trigger();
                        RepositoryProvider repositoryProvider = RepositoryProvider.instance;
                        String languageTag = RepositoryProvider.getLanguageTag();
                        SensorsAnalytics sensorsAnalytics = SensorsAnalytics.INSTANCE;
                        Intrinsics.checkNotNullParameter(languageTag, "language");
                        // Records the language of the first launch as a one-time profile property.
                        JSONObject properties = new JSONObject();
                        properties.put("app_first_language", languageTag);
                        SensorsDataAPI sensorsDataAPI = SensorsAnalytics.INSTANCE.getSdkInstance();
                        if (sensorsDataAPI != null) {
                            // profileSetOnce keeps the first value stored, so later acceptances do
                            // not overwrite it; the step is skipped when no SDK instance is
                            // available.
                            sensorsDataAPI.profileSetOnce(properties);
                        }
                        // The same tag is also set as the current app language for analytics.
                        SensorsAnalytics.INSTANCE.setAppLanguage(languageTag);
                        MainActivity.HomeLauncher homeLauncher = MainActivity.launcher;
                        Context requireContext = fragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                        homeLauncher.launchHome(requireContext);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                case 5:
                    {
                        DialogFragment dialog = (MenuDialog) target;
                        Intrinsics.checkNotNullParameter(dialog, "this$0");
                        // Only closes the menu dialog; nothing else is done.
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                case 6:
                    {
                        ExitDialogFragment dialog = (ExitDialogFragment) target;
                        Intrinsics.checkNotNullParameter(dialog, "this$0");
                        ExitDialogFragment.ExitListener exitListener = dialog.listener;
                        // onResult(true) is delivered before dismissal; with no listener the
                        // dialog just closes.
                        if (exitListener != null) {
                            exitListener.onResult(true);
                        }
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                case 7:
                    {
                        ActionType5Dialog actionType5Dialog = (ActionType5Dialog) target;
                        Intrinsics.checkNotNullParameter(actionType5Dialog, "this$0");
                        // Dismissing first does not stop the rest: reporting and the primary
                        // listener still run afterwards.
                        actionType5Dialog.dismiss();
                        UserActionPopActionDetail userActionPopActionDetail = actionType5Dialog.data;
                        if (userActionPopActionDetail != null) {
                            // Reports the popup click to both analytics services.
                            String position = actionType5Dialog.pageName;
                            String eventId = String.valueOf(userActionPopActionDetail.getId());
                            Intrinsics.checkNotNullParameter(position, "position");
                            Intrinsics.checkNotNullParameter(eventId, "eventId");
                            AppEventsLogger appEventsLogger = FacebookAnalytics.mFbLogger;
                            // The Facebook logger must be created beforehand, or this throws and
                            // the primary listener is never called.
                            if (appEventsLogger == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mFbLogger");
                                throw null;
                            }
                            // The Facebook event carries the dialog's page name as position and
                            // the popup detail id as event_id.
                            appEventsLogger.logEvent("event_dialog_click", androidx.core.os.BundleKt.bundleOf(new Pair("position", position), new Pair("event_id", eventId)));
                            String popupId = String.valueOf(userActionPopActionDetail.getId());
                            String popPosition = userActionPopActionDetail.getPopPosition();
                            String popEventId = userActionPopActionDetail.getEventId();
                            String groupId = userActionPopActionDetail.getGroupId();
                            // The Sensors report takes its ids, position and group from the same
                            // popup detail object.
                            SensorsAnalytics.INSTANCE.trackPopupClick(popupId, "2", popPosition, popEventId, groupId);
                        }
                        View.OnClickListener primaryListener = actionType5Dialog.primaryListener;
                        // primaryListener must be set; if it is null this fails after the
                        // analytics have already been sent.
                        Intrinsics.checkNotNull(primaryListener);
                        primaryListener.onClick(view);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                default:
                    // Unlike the numbered branches, this one does not report the click to
                    // autotracking.
                    HighlightImpl.access$dismiss((HighlightImpl) this.target);
                    return;
            }
        } catch (Throwable thrown) {
            // The original throwable leaves with its own type and stack, not wrapped.
            throw rethrow(thrown);
        }
    }

    public AccountDialogClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any Throwable passes through as itself.
        throw (T) thrown;
    }
}
