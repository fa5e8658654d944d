/*
 * Moves BindEmailOrForgotPwdFragment between its three panels (email input, code verification and
 * password setting) whenever a new EmailState arrives. The state's ordinal plus one picks the
 * branch: 1 shows the email panel, 2 the code panel and 3 the password panel. Any other value
 * changes nothing. Each branch slides the new panel in, slides the previous one out, hides the
 * third, resets the input fields, and attaches fresh click listeners. The password panel's
 * complete button gets BindEmailClickListener type 0, which submits the password and closes the
 * loop back to the view model.
 */
package app.framework.common.ui.settings.email.bindemail;

import android.graphics.Color;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import app.framework.common.ui.reader.dialog.exit.ExitDialogClickListener;
import app.framework.common.ui.reader.end.EndClickListener;
import app.framework.common.ui.rewards.dialog.ClickDispatchListener;
import app.framework.common.ui.settings.account.AccountDialogClickListener;
import app.framework.common.ui.settings.email.EmailState;

import com.novanovel.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class BindEmailStateObserver implements Observer {

    /**
     * Every panel binding and field read below comes from this fragment.
     */
    public final BindEmailOrForgotPwdFragment fragment;

    @Override
    public final void onChanged(Object obj) {
		BindEmailOrForgotPwdFragment this$0 = fragment;
		EmailState it = (EmailState) obj;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		// A null state maps to -1 and matches no branch, so the panels stay as they are.
		int i2 = it == null ? -1 : it.ordinal() + 1;
		// Code panel: it slides in from the right and the email panel slides out to the left. The
		// password panel is set to GONE with no animation.
		if (i2 == 2) {
			ConstraintLayout constraintLayout = this$0.getVerifyCodeRoot().root;
			Intrinsics.checkNotNullExpressionValue(constraintLayout, "mVerifyCodeRoot.root");
			this$0.slideInFromRight(constraintLayout);
			ConstraintLayout constraintLayout2 = this$0.getInputEmailRoot().rootView;
			Intrinsics.checkNotNullExpressionValue(constraintLayout2, "mInputEmailRoot.root");
			this$0.slideOutToLeft(constraintLayout2);
			View view = this$0.getSetPwdRoot().rootView;
			Intrinsics.checkNotNullExpressionValue(view, "mSetPwdRoot.root");
			view.setVisibility(View.GONE);
			/*验证邮箱*/
			this$0.getVerifyCodeRoot().btnContinue.setClickable(true);
			// The code field gets focus and is cleared, so a code typed on an earlier visit does
			// not carry over.
			this$0.getVerifyCodeRoot().editEmailCode.requestFocus();
			Editable keyboard = this$0.getVerifyCodeRoot().editEmailCode.getText();
			if (keyboard != null) {
				keyboard.clear();
			}
			// Both the highlight and text paints get the same parsed color.
			this$0.getVerifyCodeRoot().editEmailCode.setHighlightPaintColor(Color.parseColor("#FFFF6666"));
			this$0.getVerifyCodeRoot().editEmailCode.setTextPaintColor(Color.parseColor("#FFFF6666"));
			// The description is built from email_verify_code_des, with the fragment's email
			// passed through b_2.p.
			this$0.getVerifyCodeRoot().verifyCodeDes.setText(this$0.getString(
					R.string.email_verify_code_des, com.facebook.appevents.codeless.internal.b_2.p(this$0.email)));
			// A new listener replaces the old one each time this state arrives, so listeners do
			// not pile up.
			this$0.getVerifyCodeRoot().btnContinue.setOnClickListener(
					new ExitDialogClickListener(this$0,11));
		} else if (i2 == 3) {
			ConstraintLayout setPwdRoot = this$0.getSetPwdRoot().rootView;
			Intrinsics.checkNotNullExpressionValue(setPwdRoot, "mSetPwdRoot.root");
			// Password panel: it slides in from the right, the code panel slides out to the left,
			// and the email panel is hidden at once.
			this$0.slideInFromRight(setPwdRoot);
			ConstraintLayout verifyCodeRoot = this$0.getVerifyCodeRoot().root;
			Intrinsics.checkNotNullExpressionValue(verifyCodeRoot, "mVerifyCodeRoot.root");
			this$0.slideOutToLeft(verifyCodeRoot);
			View inputEmailRoot = this$0.getInputEmailRoot().rootView;
			Intrinsics.checkNotNullExpressionValue(inputEmailRoot, "mInputEmailRoot.root");
			inputEmailRoot.setVisibility(View.GONE);
			//设置密码
			this$0.getSetPwdRoot().buttonComplete.setClickable(true);
			// areEqual is null-safe, so any codeType other than "bind", null included, hides the
			// description and shows the email_set_new_pwd title.
			if (Intrinsics.areEqual(this$0.codeType, "bind")) {
				View setPwdDes = this$0.getSetPwdRoot().setPwdDes;
				Intrinsics.checkNotNullExpressionValue(setPwdDes, "mSetPwdRoot.setPwdDes");
				setPwdDes.setVisibility(View.VISIBLE);
				this$0.getSetPwdRoot().setPwdTitle.setText(this$0.getString(
						R.string.email_set_pwd));
			} else {
				View setPwdDes2 = this$0.getSetPwdRoot().setPwdDes;
				Intrinsics.checkNotNullExpressionValue(setPwdDes2, "mSetPwdRoot.setPwdDes");
				setPwdDes2.setVisibility(View.GONE);
				this$0.getSetPwdRoot().setPwdTitle.setText(this$0.getString(
						R.string.email_set_new_pwd));
			}
			// The field is cleared and set back to PasswordTransformationMethod with the hide
			// icon, so the password starts masked on every entry, whatever the switch showed last
			// time.
			this$0.getSetPwdRoot().passwordEdit.requestFocus();
			Editable text = this$0.getSetPwdRoot().passwordEdit.getText();
			if (text != null) {
				text.clear();
			}
			this$0.getSetPwdRoot().passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			this$0.getSetPwdRoot().passwordSwitch.setImageResource(R.drawable.ic_email_input_hide_pwd);
			this$0.getSetPwdRoot().passwordSwitch.setOnClickListener(
					new AccountDialogClickListener(this$0, 1));
			// Type 0 casts its target to BindEmailOrForgotPwdFragment, which matches the fragment
			// passed here.
			this$0.getSetPwdRoot().buttonComplete.setOnClickListener(
					new BindEmailClickListener(this$0,0));
		} else if (i2 == 1) {
			View view3 = this$0.getInputEmailRoot().rootView;
			Intrinsics.checkNotNullExpressionValue(view3, "mInputEmailRoot.root");
			// The email panel animates only when it is GONE, that is, when coming back from a
			// later panel. It slides in from the left and pushes out the code panel if that is
			// visible, or the password panel otherwise.
			if (view3.getVisibility() == View.GONE) {
				ConstraintLayout constraintLayout3 = this$0.getInputEmailRoot().rootView;
				Intrinsics.checkNotNullExpressionValue(constraintLayout3, "mInputEmailRoot.root");
				this$0.slideInFromLeft(constraintLayout3);
				ConstraintLayout constraintLayout4 ;
				View view5 = this$0.getVerifyCodeRoot().root;
				if (view5.getVisibility() == View.VISIBLE) {
					constraintLayout4 = this$0.getVerifyCodeRoot().root;
				} else {
					constraintLayout4 = this$0.getSetPwdRoot().rootView;
				}
				Intrinsics.checkNotNullExpressionValue(constraintLayout4, "if (mVerifyCodeRoot.root\u2026oot else mSetPwdRoot.root");
				this$0.slideOutToRight(constraintLayout4);
			}
			// This uses the same codeType rule as the password title: "bind" gets the bind
			// description, and any other value gets the reset-password one.
			if (Intrinsics.areEqual(this$0.codeType, "bind")) {
				this$0.getInputEmailRoot().bindEmailDes.setText(this$0.getString(
						R.string.email_enter_your_email_des));
			} else {
				this$0.getInputEmailRoot().bindEmailDes.setText(this$0.getString(
						R.string.email_enter_your_email_des_reset_pwd));
			}
			//输入邮箱
			this$0.getInputEmailRoot().clearText.setOnClickListener(
					new ClickDispatchListener(this$0,7));
			// The send button is enabled only when the email field holds at least one character.
			// Null text counts as length 0, so an empty or null field leaves the button disabled.
			View view7 = this$0.getInputEmailRoot().btnSendCode;
			CharSequence text2 = this$0.getInputEmailRoot().editEmail.getText();
			int length = text2 == null ? 0 : text2.length();
			boolean z = false;
			if (length > 0) {
				z = true;
			}
			view7.setEnabled(z);
			// This uses type 7 of EndClickListener, with the fragment as its target.
			this$0.getInputEmailRoot().btnSendCode.setOnClickListener(
					new EndClickListener(this$0,7));
		}
    }

    /**
     * The fragment is fixed for the life of this observer.
     */
    public BindEmailStateObserver(BindEmailOrForgotPwdFragment fragment) {
        this.fragment = fragment;
    }
}
