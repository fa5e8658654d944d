/*
 * Reacts to each EmailState value the ChangeEmailFragment observes by switching the change-email
 * screen between its email-input panel and its verification-code panel. The state's ordinal is
 * shifted to a 1-based step number. Step 1 (the first EmailState constant) brings back and re-arms
 * the input panel. Step 2 slides in the code panel and resets it. Null or any other constant
 * changes nothing. All views, the email and the slide helpers belong to the fragment, and both of
 * its bindings must be assigned before a value arrives, because every read of an unassigned one
 * throws.
 */
package app.framework.common.ui.settings.email.changeemail;

import android.graphics.Color;
import android.text.Editable;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import app.framework.common.ui.reader.dialog.exit.ExitDialogClickListener;
import app.framework.common.ui.reader.end.EndClickListener;
import app.framework.common.ui.rewards.dialog.ClickDispatchListener;
import app.framework.common.ui.settings.email.EmailState;

import app.ui.binding.BindEmailBinding;
import app.ui.binding.EmailVerifyCodeBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps no state of its own between calls; each value is applied directly to the views of the
 * fragment held here.
 */
public final class ChangeEmailStateObserver implements Observer {
    public final ChangeEmailFragment fragment;

    public ChangeEmailStateObserver(ChangeEmailFragment changeEmailFragment) {
        this.fragment = changeEmailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ChangeEmailFragment changeEmailFragment = this.fragment;
        // A value that is not an EmailState fails this cast with ClassCastException before any
        // view is touched.
        EmailState it = (EmailState) obj;
        // Throws at once if the observer was built with a null fragment, rather than failing later
        // on the first binding read.
        Intrinsics.checkNotNullParameter(changeEmailFragment, "this$0");
        // Turns the state into a 1-based step: the first constant gives 1 and the second gives 2.
        // Null gives -1, so ordinal() is never called on null and -1 matches no branch.
        int i2 = it == null ? -1 : it.ordinal() + 1;
        // Every value except step 1 enters here. Only step 2 does any work; null and the remaining
        // constants reach the return below with the views unchanged.
        if (i2 != 1) {
            if (i2 == 2) {
                EmailVerifyCodeBinding emailVerifyCodeBinding = changeEmailFragment.mVerifyCodeRoot;
                if (emailVerifyCodeBinding == null) {
                    // Reading a binding the fragment has not assigned throws
                    // UninitializedPropertyAccessException; the throw after it is never reached
                    // and only stops the branch from falling through.
                    Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                    throw null;
                }
                ConstraintLayout constraintLayout = emailVerifyCodeBinding.root;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "mVerifyCodeRoot.root");
                // The code panel enters from the right while the input panel leaves to the left,
                // which reads as a forward step. Step 1 below plays the mirror pair.
                changeEmailFragment.slideInFromRight(constraintLayout);
                BindEmailBinding bindEmailBinding = changeEmailFragment.mInputEmailRoot;
                if (bindEmailBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                    throw null;
                }
                ConstraintLayout constraintLayout2 = bindEmailBinding.rootView;
                Intrinsics.checkNotNullExpressionValue(constraintLayout2, "mInputEmailRoot.root");
                changeEmailFragment.slideOutToLeft(constraintLayout2);
                EmailVerifyCodeBinding emailVerifyCodeBinding2 = changeEmailFragment.mVerifyCodeRoot;
                if (emailVerifyCodeBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                    throw null;
                }
                // Focus moves to the code field so typing lands there at once.
                emailVerifyCodeBinding2.editEmailCode.requestFocus();
                EmailVerifyCodeBinding emailVerifyCodeBinding3 = changeEmailFragment.mVerifyCodeRoot;
                if (emailVerifyCodeBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                    throw null;
                }
                // Re-arms the continue button on every entry to this step, whatever its clickable
                // flag was before.
                emailVerifyCodeBinding3.btnContinue.setClickable(true);
                EmailVerifyCodeBinding emailVerifyCodeBinding4 = changeEmailFragment.mVerifyCodeRoot;
                if (emailVerifyCodeBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                    throw null;
                }
                // Any code typed on an earlier visit to this panel is wiped; a null Editable is
                // skipped.
                Editable text = emailVerifyCodeBinding4.editEmailCode.getText();
                if (text != null) {
                    text.clear();
                }
                EmailVerifyCodeBinding emailVerifyCodeBinding5 = changeEmailFragment.mVerifyCodeRoot;
                if (emailVerifyCodeBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                    throw null;
                }
                // Highlight and text paint of the code field are both set from the same color
                // string, which is parsed again on each call.
                emailVerifyCodeBinding5.editEmailCode.setHighlightPaintColor(Color.parseColor("#FFFF6666"));
                EmailVerifyCodeBinding emailVerifyCodeBinding6 = changeEmailFragment.mVerifyCodeRoot;
                if (emailVerifyCodeBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                    throw null;
                }
                emailVerifyCodeBinding6.editEmailCode.setTextPaintColor(Color.parseColor("#FFFF6666"));
                EmailVerifyCodeBinding emailVerifyCodeBinding7 = changeEmailFragment.mVerifyCodeRoot;
                if (emailVerifyCodeBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                    throw null;
                }
                // The description is formatted from R.string.email_verify_code_des with the
                // fragment's email as passed through b_2.p. It therefore shows whatever email the
                // fragment holds when this state arrives.
                emailVerifyCodeBinding7.verifyCodeDes.setText(changeEmailFragment.getString(R.string.email_verify_code_des, b_2.p(changeEmailFragment.email)));
                EmailVerifyCodeBinding emailVerifyCodeBinding8 = changeEmailFragment.mVerifyCodeRoot;
                if (emailVerifyCodeBinding8 != null) {
                    // The continue listener is replaced on each entry, so repeated step 2 values
                    // leave one listener, built from the fragment with tag 8.
                    emailVerifyCodeBinding8.btnContinue.setOnClickListener(new EndClickListener(changeEmailFragment, 8));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                    throw null;
                }
            }
            return;
        }
        // Step 1: return to the email-input panel.
        BindEmailBinding bindEmailBinding2 = changeEmailFragment.mInputEmailRoot;
        if (bindEmailBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
            throw null;
        }
        ConstraintLayout constraintLayout3 = bindEmailBinding2.rootView;
        Intrinsics.checkNotNullExpressionValue(constraintLayout3, "mInputEmailRoot.root");
        // The panels are swapped with animation only when the input panel is GONE (visibility 8).
        // If it is already showing, both slides are skipped and only the field resets below run.
        if (constraintLayout3.getVisibility() == 8) {
            BindEmailBinding bindEmailBinding3 = changeEmailFragment.mInputEmailRoot;
            if (bindEmailBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                throw null;
            }
            ConstraintLayout constraintLayout4 = bindEmailBinding3.rootView;
            Intrinsics.checkNotNullExpressionValue(constraintLayout4, "mInputEmailRoot.root");
            changeEmailFragment.slideInFromLeft(constraintLayout4);
            EmailVerifyCodeBinding emailVerifyCodeBinding9 = changeEmailFragment.mVerifyCodeRoot;
            if (emailVerifyCodeBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                throw null;
            }
            ConstraintLayout constraintLayout5 = emailVerifyCodeBinding9.root;
            Intrinsics.checkNotNullExpressionValue(constraintLayout5, "mVerifyCodeRoot.root");
            changeEmailFragment.slideOutToRight(constraintLayout5);
        }
        BindEmailBinding bindEmailBinding4 = changeEmailFragment.mInputEmailRoot;
        if (bindEmailBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
            throw null;
        }
        // Focus goes to the current-email field.
        bindEmailBinding4.editCurrentEmail.requestFocus();
        BindEmailBinding bindEmailBinding5 = changeEmailFragment.mInputEmailRoot;
        if (bindEmailBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
            throw null;
        }
        bindEmailBinding5.btnSendCode.setClickable(true);
        BindEmailBinding bindEmailBinding6 = changeEmailFragment.mInputEmailRoot;
        if (bindEmailBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
            throw null;
        }
        // The send button is enabled only when both the new-email and the current-email text are
        // non-empty. For example, "a" and "" disables it. String.valueOf turns a null Editable
        // into the text "null", so a null field counts as filled here.
        bindEmailBinding6.btnSendCode.setEnabled((String.valueOf(bindEmailBinding6.editNewEmail.getText()).length() > 0) && (String.valueOf(bindEmailBinding6.editCurrentEmail.getText()).length() > 0));
        BindEmailBinding bindEmailBinding8 = changeEmailFragment.mInputEmailRoot;
        if (bindEmailBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
            throw null;
        }
        // The clear and send listeners are set again on every step 1 value, built from the
        // fragment with tags 12 and 8.
        bindEmailBinding8.clearEmail.setOnClickListener(new ExitDialogClickListener(changeEmailFragment, 12));
        BindEmailBinding bindEmailBinding9 = changeEmailFragment.mInputEmailRoot;
        if (bindEmailBinding9 != null) {
            bindEmailBinding9.btnSendCode.setOnClickListener(new ClickDispatchListener(changeEmailFragment, 8));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
            throw null;
        }
    }
}
