/*
 * Drives the reset-password screen's three panels (email input, verification code and new
 * password) from each EmailState value the ResetPwdFragment observes. The state's ordinal becomes
 * a 1-based step: step 1 returns to email input, step 2 moves forward to code entry and step 3
 * moves forward to the password panel. Null or any constant past the third changes nothing. Each
 * step slides its panel in and the previous one out, then resets focus, text and click listeners
 * on the panel now shown; steps 2 and 3 also set the panel they do not animate to GONE. Views and
 * the email belong to the fragment, whose three bindings must be assigned before values arrive.
 */
package app.framework.common.ui.settings.email.resetpwd;

import android.graphics.Color;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import app.framework.common.ui.reader.dialog.exit.ExitDialogClickListener;
import app.framework.common.ui.reader.end.EndClickListener;
import app.framework.common.ui.rewards.dialog.ClickDispatchListener;
import app.framework.common.ui.rewards.mission.FragmentClickListener;
import app.framework.common.ui.search.result.SearchResultClickListener;
import app.framework.common.ui.settings.email.EmailState;

import app.ui.binding.EmailBindBinding;
import app.ui.binding.EmailVerifyCodeBinding;
import app.ui.binding.SetPasswordBinding2;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps no state of its own; every call reads and writes the views of the fragment held here.
 */
public final class ResetPwdStateObserver implements Observer {
    public final ResetPwdFragment fragment;

    public ResetPwdStateObserver(ResetPwdFragment resetPwdFragment) {
        this.fragment = resetPwdFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ResetPwdFragment resetPwdFragment = this.fragment;
        EmailState it = (EmailState) obj;
        // Throws immediately if the fragment is null, before any binding is read.
        Intrinsics.checkNotNullParameter(resetPwdFragment, "this$0");
        // Maps the state to a step: the first constant gives 1, the second 2 and the third 3. Null
        // gives -1, so ordinal() is never called on null and -1 matches no branch.
        int i2 = it == null ? -1 : it.ordinal() + 1;
        // Step 1: go back to the email-input panel.
        if (i2 == 1) {
            EmailBindBinding emailBindBinding = resetPwdFragment.mInputEmailRoot;
            if (emailBindBinding == null) {
                // An unassigned binding throws UninitializedPropertyAccessException here; the
                // following throw only stops the branch from continuing.
                Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                throw null;
            }
            ConstraintLayout constraintLayout = emailBindBinding.rootView;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "mInputEmailRoot.root");
            // Animation runs only when the input panel is GONE (visibility 8). When it is already
            // shown, just the field and listener resets below are applied.
            if (constraintLayout.getVisibility() == 8) {
                EmailBindBinding emailBindBinding2 = resetPwdFragment.mInputEmailRoot;
                if (emailBindBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                    throw null;
                }
                ConstraintLayout constraintLayout2 = emailBindBinding2.rootView;
                Intrinsics.checkNotNullExpressionValue(constraintLayout2, "mInputEmailRoot.root");
                resetPwdFragment.slideInFromLeft(constraintLayout2);
                EmailVerifyCodeBinding emailVerifyCodeBinding = resetPwdFragment.mVerifyCodeRoot;
                if (emailVerifyCodeBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                    throw null;
                }
                View view = emailVerifyCodeBinding.root;
                Intrinsics.checkNotNullExpressionValue(view, "mVerifyCodeRoot.root");
                ConstraintLayout constraintLayout3 = null;
                // Picks which later panel slides out: the code panel if it is VISIBLE (0),
                // otherwise the set-password panel. The same back animation therefore serves a
                // return from either step 2 or step 3.
                if (!(view.getVisibility() == 0)) {
                    SetPasswordBinding2 setPasswordBinding = resetPwdFragment.mSetPwdRoot;
                    if (setPasswordBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mSetPwdRoot");
                        throw null;
                    }
                    constraintLayout3 = setPasswordBinding.rootView;
                } else {
                    EmailVerifyCodeBinding emailVerifyCodeBinding2 = resetPwdFragment.mVerifyCodeRoot;
                    if (emailVerifyCodeBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                        throw null;
                    }
                    constraintLayout3 = emailVerifyCodeBinding2.root;
                }
                Intrinsics.checkNotNullExpressionValue(constraintLayout3, "if (mVerifyCodeRoot.root\u2026oot else mSetPwdRoot.root");
                // Slides the chosen panel out to the right, mirroring the leftward exit used when
                // moving forward.
                resetPwdFragment.slideOutToRight(constraintLayout3);
            }
            EmailBindBinding emailBindBinding3 = resetPwdFragment.mInputEmailRoot;
            if (emailBindBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                throw null;
            }
            // Focus returns to the email field.
            emailBindBinding3.emailEdit.requestFocus();
            EmailBindBinding emailBindBinding4 = resetPwdFragment.mInputEmailRoot;
            if (emailBindBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                throw null;
            }
            // Re-arms the send button whatever its clickable flag was left as before.
            emailBindBinding4.sendCodeButton.setClickable(true);
            EmailBindBinding emailBindBinding5 = resetPwdFragment.mInputEmailRoot;
            if (emailBindBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                throw null;
            }
            Editable text = emailBindBinding5.emailEdit.getText();
            // The send button is enabled only when the email field holds at least one character. A
            // null Editable or empty text disables it; for example "a" enables and "" disables.
            emailBindBinding5.sendCodeButton.setEnabled(!(text == null || text.length() == 0));
            EmailBindBinding emailBindBinding7 = resetPwdFragment.mInputEmailRoot;
            if (emailBindBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                throw null;
            }
            // The clear and send listeners are replaced on every step 1 value, so repeats leave
            // one each. They are built from the fragment with tags 3 and 8.
            emailBindBinding7.clearText.setOnClickListener(new SearchResultClickListener(resetPwdFragment, 3));
            EmailBindBinding emailBindBinding8 = resetPwdFragment.mInputEmailRoot;
            if (emailBindBinding8 != null) {
                emailBindBinding8.sendCodeButton.setOnClickListener(new FragmentClickListener(resetPwdFragment, 8));
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                throw null;
            }
        } else if (i2 != 2) {
            if (i2 != 3) {
                return;
            }
            // Step 3: move forward from the code panel to the set-password panel.
            SetPasswordBinding2 setPasswordBinding2 = resetPwdFragment.mSetPwdRoot;
            if (setPasswordBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSetPwdRoot");
                throw null;
            }
            ConstraintLayout constraintLayout4 = setPasswordBinding2.rootView;
            Intrinsics.checkNotNullExpressionValue(constraintLayout4, "mSetPwdRoot.root");
            // The password panel enters from the right and the code panel leaves to the left, a
            // forward step.
            resetPwdFragment.slideInFromRight(constraintLayout4);
            EmailVerifyCodeBinding emailVerifyCodeBinding3 = resetPwdFragment.mVerifyCodeRoot;
            if (emailVerifyCodeBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                throw null;
            }
            ConstraintLayout constraintLayout5 = emailVerifyCodeBinding3.root;
            Intrinsics.checkNotNullExpressionValue(constraintLayout5, "mVerifyCodeRoot.root");
            resetPwdFragment.slideOutToLeft(constraintLayout5);
            EmailBindBinding emailBindBinding9 = resetPwdFragment.mInputEmailRoot;
            if (emailBindBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                throw null;
            }
            View view2 = emailBindBinding9.rootView;
            Intrinsics.checkNotNullExpressionValue(view2, "mInputEmailRoot.root");
            // Only the code panel was slid out, so the input panel is set GONE directly. On a
            // later step 1, the GONE check above then triggers the return animation.
            view2.setVisibility(View.GONE);
            SetPasswordBinding2 setPasswordBinding3 = resetPwdFragment.mSetPwdRoot;
            if (setPasswordBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSetPwdRoot");
                throw null;
            }
            // Re-arms the complete button on each entry to this step.
            setPasswordBinding3.buttonComplete.setClickable(true);
            SetPasswordBinding2 setPasswordBinding4 = resetPwdFragment.mSetPwdRoot;
            if (setPasswordBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSetPwdRoot");
                throw null;
            }
            // Focus moves to the password field.
            setPasswordBinding4.passwordEdit.requestFocus();
            SetPasswordBinding2 setPasswordBinding5 = resetPwdFragment.mSetPwdRoot;
            if (setPasswordBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSetPwdRoot");
                throw null;
            }
            // Any password typed on an earlier visit is cleared; a null Editable is skipped.
            Editable text2 = setPasswordBinding5.passwordEdit.getText();
            if (text2 != null) {
                text2.clear();
            }
            SetPasswordBinding2 setPasswordBinding6 = resetPwdFragment.mSetPwdRoot;
            if (setPasswordBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSetPwdRoot");
                throw null;
            }
            // Masks the password again and sets the toggle to the hidden-password icon. The field
            // and its switch then start in the same state however the user left them.
            setPasswordBinding6.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            SetPasswordBinding2 setPasswordBinding7 = resetPwdFragment.mSetPwdRoot;
            if (setPasswordBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSetPwdRoot");
                throw null;
            }
            setPasswordBinding7.passwordSwitch.setImageResource(R.drawable.ic_email_input_hide_pwd);
            SetPasswordBinding2 setPasswordBinding8 = resetPwdFragment.mSetPwdRoot;
            if (setPasswordBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSetPwdRoot");
                throw null;
            }
            // The toggle and complete listeners are set afresh on each entry, built from the
            // fragment with tags 9 and 9.
            setPasswordBinding8.passwordSwitch.setOnClickListener(new ClickDispatchListener(resetPwdFragment, 9));
            SetPasswordBinding2 setPasswordBinding9 = resetPwdFragment.mSetPwdRoot;
            if (setPasswordBinding9 != null) {
                setPasswordBinding9.buttonComplete.setOnClickListener(new EndClickListener(resetPwdFragment, 9));
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mSetPwdRoot");
                throw null;
            }
        } else {
            // Step 2: move forward from email input to the code panel.
            EmailVerifyCodeBinding emailVerifyCodeBinding4 = resetPwdFragment.mVerifyCodeRoot;
            if (emailVerifyCodeBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                throw null;
            }
            ConstraintLayout constraintLayout6 = emailVerifyCodeBinding4.root;
            Intrinsics.checkNotNullExpressionValue(constraintLayout6, "mVerifyCodeRoot.root");
            // The code panel enters from the right while the input panel leaves to the left.
            resetPwdFragment.slideInFromRight(constraintLayout6);
            EmailBindBinding emailBindBinding10 = resetPwdFragment.mInputEmailRoot;
            if (emailBindBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                throw null;
            }
            ConstraintLayout constraintLayout7 = emailBindBinding10.rootView;
            Intrinsics.checkNotNullExpressionValue(constraintLayout7, "mInputEmailRoot.root");
            resetPwdFragment.slideOutToLeft(constraintLayout7);
            SetPasswordBinding2 setPasswordBinding10 = resetPwdFragment.mSetPwdRoot;
            if (setPasswordBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSetPwdRoot");
                throw null;
            }
            View view3 = setPasswordBinding10.rootView;
            Intrinsics.checkNotNullExpressionValue(view3, "mSetPwdRoot.root");
            // The password panel is set GONE directly because it is not part of this slide. Step 1
            // relies on panel visibility to choose what to slide out.
            view3.setVisibility(View.GONE);
            EmailVerifyCodeBinding emailVerifyCodeBinding5 = resetPwdFragment.mVerifyCodeRoot;
            if (emailVerifyCodeBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                throw null;
            }
            // Re-arms the continue button on each entry.
            emailVerifyCodeBinding5.btnContinue.setClickable(true);
            EmailVerifyCodeBinding emailVerifyCodeBinding6 = resetPwdFragment.mVerifyCodeRoot;
            if (emailVerifyCodeBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                throw null;
            }
            // Focus goes to the code field.
            emailVerifyCodeBinding6.editEmailCode.requestFocus();
            EmailVerifyCodeBinding emailVerifyCodeBinding7 = resetPwdFragment.mVerifyCodeRoot;
            if (emailVerifyCodeBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                throw null;
            }
            // Any code from an earlier visit is wiped; a null Editable is skipped.
            Editable text3 = emailVerifyCodeBinding7.editEmailCode.getText();
            if (text3 != null) {
                text3.clear();
            }
            EmailVerifyCodeBinding emailVerifyCodeBinding8 = resetPwdFragment.mVerifyCodeRoot;
            if (emailVerifyCodeBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                throw null;
            }
            // Highlight and text paint of the code field both come from the same color string,
            // parsed on each call.
            emailVerifyCodeBinding8.editEmailCode.setHighlightPaintColor(Color.parseColor("#FFFF6666"));
            EmailVerifyCodeBinding emailVerifyCodeBinding9 = resetPwdFragment.mVerifyCodeRoot;
            if (emailVerifyCodeBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                throw null;
            }
            emailVerifyCodeBinding9.editEmailCode.setTextPaintColor(Color.parseColor("#FFFF6666"));
            EmailVerifyCodeBinding emailVerifyCodeBinding10 = resetPwdFragment.mVerifyCodeRoot;
            if (emailVerifyCodeBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                throw null;
            }
            // The description is formatted from R.string.email_verify_code_des with the fragment's
            // email as passed through b_2.p. It shows whatever email the fragment holds when this
            // state arrives.
            emailVerifyCodeBinding10.verifyCodeDes.setText(resetPwdFragment.getString(R.string.email_verify_code_des, b_2.p(resetPwdFragment.email)));
            EmailVerifyCodeBinding emailVerifyCodeBinding11 = resetPwdFragment.mVerifyCodeRoot;
            if (emailVerifyCodeBinding11 != null) {
                // The continue listener is replaced on each entry, built from the fragment with
                // tag 13.
                emailVerifyCodeBinding11.btnContinue.setOnClickListener(new ExitDialogClickListener(resetPwdFragment, 13));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                throw null;
            }
        }
    }
}
