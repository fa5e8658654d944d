/*
 * A single click listener class serves several unrelated screens: the integer `type` picks a
 * branch, and that branch casts `target` to the class it expects and runs that screen's click
 * action. The branches cover submitting a new password, resending an email code, reloading a log
 * list, closing an activity or dialog, and cancelling an action view. After each numbered branch
 * the click is passed to SensorsDataAutoTrackHelper.trackViewOnClick. Any other `type` hands the
 * click to HighlightImpl.
 */
package app.framework.common.ui.settings.email.bindemail;

import android.app.Activity;
import android.view.View;

import app.dialog.ExitDialogFragment;
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment;
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment;
import app.framework.common.ui.splash.PrivacyAgreementFragment;
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogFragment;
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogViewModel;
import app.framework.common.ui.web.ExternalWebFragment;
import app.framework.common.view.actiondialog.ActionType2View;
import app.framework.common.widgets.DefaultStateHelper;

import com.google.android.play.core.assetpacks.x0_2;
import com.novanovel.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import group.deny.highlight.HighlightImpl;


import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;


public final class BindEmailClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Values 0 to 7 have their own cases, and every other value,
     * negative ones included, falls to the HighlightImpl default.
     */
    public final int type;
    /**
     * Must be an instance of the class that the chosen branch casts to. A mismatch throws
     * ClassCastException on the first click, not at construction.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (type) {
        case 0: {
            BindEmailOrForgotPwdFragment this$0 = (BindEmailOrForgotPwdFragment) target;
			String password = String.valueOf(this$0.getSetPwdRoot().passwordEdit.getText());
			// Only when b_2.K returns true for the typed password is the request sent. Otherwise
			// the container gets the error background and x0_2.D is called with the
			// email_pwd_invalid string.
			if (com.facebook.appevents.codeless.internal.b_2.K(password)) {
				View view1 = this$0.getSetPwdRoot().completeLoadingProgress;
				Intrinsics.checkNotNullExpressionValue(view1, "mSetPwdRoot.completeLoadingProgress");
				// The progress view is shown and the button made unclickable before the request,
				// so further taps do nothing. BindEmailStateObserver makes the button clickable
				// again each time it shows the set-password panel.
				view1.setVisibility(View.VISIBLE);
				this$0.getSetPwdRoot().buttonComplete.setClickable(false);
				BindEmailViewModel viewModel = this$0.getViewModel();
				String email = this$0.email;
				String verifyCode = this$0.verifyCode;
				String codeType = this$0.codeType;
				// Each of these throws NullPointerException if the view model or the email, code
				// or type field is null, so setEmailPass is never reached with a null argument.
				Objects.requireNonNull(viewModel);
				Intrinsics.checkNotNullParameter(email, "email");
				Intrinsics.checkNotNullParameter(verifyCode, "code");
				Intrinsics.checkNotNullParameter(codeType, "type");
				
				viewModel.setEmailPass(email, verifyCode, password, codeType);
			} else {
				this$0.getSetPwdRoot().passwordContainer.setBackgroundResource(R.drawable.bg_email_edit_error);
				x0_2.D(this$0.requireContext(), this$0.getString(
						R.string.email_pwd_invalid));
			}
        } SensorsDataAutoTrackHelper.trackViewOnClick(view);
break;
        case 1: {
            ChangeEmailFragment this$0 = (ChangeEmailFragment) target;
			// Cases 1 and 2 work the same way: send the code for the fragment's email and type,
			// then restart that fragment's countdown timer.
			this$0.getMViewModel().sendBindEmailCode(this$0.email, this$0.type);
			this$0.resendTimer.start();
        } SensorsDataAutoTrackHelper.trackViewOnClick(view);
break;
        case 2: {
            ResetPwdFragment this$0 = (ResetPwdFragment) target;
			this$0.getMViewModel().sendBindEmailCode(this$0.email, this$0.resetType);
			this$0.countDownTimer.start();
        } SensorsDataAutoTrackHelper.trackViewOnClick(view);
break;
        case 3: {
            PrivacyAgreementFragment this$0 = (PrivacyAgreementFragment) target;
			this$0.requireActivity().finish();
        } SensorsDataAutoTrackHelper.trackViewOnClick(view);
break;
        case 4: {
            BatchSubscribeLogFragment this$0 = (BatchSubscribeLogFragment) target;
			DefaultStateHelper defaultStateHelper = this$0.mStateHelper;
			// An unset mStateHelper ends in throwUninitializedPropertyAccessException. When it is
			// set, the state is reset, the view model's disposables are cleared, and the list
			// loads again from page 0.
			if (defaultStateHelper != null) {
				defaultStateHelper.reset();
				BatchSubscribeLogViewModel viewModel = this$0.getViewModel();
				viewModel.disposables.clear();
				viewModel.loadPage(0);
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
				throw null;
			}
        } SensorsDataAutoTrackHelper.trackViewOnClick(view);
break;
        case 5: {
            ExternalWebFragment this$0 = (ExternalWebFragment) target;
			Activity activity = this$0.getActivity();
			// getActivity() returns null when the fragment is not attached, and then the click
			// does nothing apart from tracking.
			if (activity != null) {
				activity.finish();
			}
        } SensorsDataAutoTrackHelper.trackViewOnClick(view);
break;
        case 6: {
            ExitDialogFragment this$0 = (ExitDialogFragment) target;
			ExitDialogFragment.ExitListener exitListener = this$0.listener;
			// The listener is optional, so onResult(false) is sent only when one is set. The
			// dialog is dismissed either way.
			if (exitListener != null) {
				exitListener.onResult(false);
			}
			this$0.dismiss();
        } SensorsDataAutoTrackHelper.trackViewOnClick(view);
break;
        case 7: {
            ActionType2View this$0 = (ActionType2View) target;
			this$0.onCancelClick(view);
        } SensorsDataAutoTrackHelper.trackViewOnClick(view);
break;
        default: {
            // Only this branch skips trackViewOnClick.
            HighlightImpl.handleClick((HighlightImpl) target);
        } break;
        }
    }

    /**
     * The argument order is target first, then type.
     */
    public BindEmailClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
