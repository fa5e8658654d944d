/*
 * LiveData Observer whose kind decides how target is used. Kinds 0 and 1 treat target as a
 * Function1 and pass each value to it. Any other kind treats target as an AuthManager and the
 * value as an AuthResult. It then routes a succeeded, canceled or failed result to the matching
 * optional callback on that manager, and afterwards resets the auth fragment's result LiveData to
 * null.
 */
package app.framework.common.ui.main;

import androidx.lifecycle.Observer;


import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import group.deny.snsauth.AuthManager;
import group.deny.snsauth.AuthResult;

import kotlin.jvm.internal.Intrinsics;

public final class MainLiveDataObserver implements Observer {
    public final int kind;
    /**
     * Holds a Function1 for kinds 0 and 1 and an AuthManager otherwise. A mismatched type fails at
     * the cast with ClassCastException.
     */
    public final Object target;

    public MainLiveDataObserver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object p0) {
        switch (this.kind) {
            case 0:
                Function1 function1 = (Function1) this.target;
                MainActivity.HomeLauncher homeLauncher = MainActivity.launcher;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(p0);
                return;
            case 1:
                Function1 function12 = (Function1) this.target;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                function12.invoke(p0);
                return;
            default:
                // The observed value must be an AuthResult or null; any other type fails at the
                // cast.
                AuthManager authManager = (AuthManager) this.target;
                AuthResult authResult = (AuthResult) p0;
                Intrinsics.checkNotNullParameter(authManager, "this$0");
                // A null value is ignored, so a null, such as the one the reset below writes, is
                // neither dispatched nor cleared again.
                if (authResult != null) {
                    // Each handler on the manager is nullable. A result whose handler is unset is
                    // dropped, and so is a result of any other subtype. In both cases the result
                    // is still cleared below.
                    if (authResult instanceof AuthResult.Succeed) {
                        Function2 function3 = authManager.getOnSuccess();
                        if (function3 != null) {
                            AuthResult.Succeed authResultSucceeded = (AuthResult.Succeed) authResult;
                            // Success passes the token and auth type. Cancel and failure instead
                            // pass the error code and auth type.
                            function3.invoke(authResultSucceeded.getToken(), authResultSucceeded.getAuthType());
                        }
                    } else if (authResult instanceof AuthResult.Canceled) {
                        Function2 function32 = authManager.getOnCancel();
                        if (function32 != null) {
                            AuthResult.Canceled authResultCanceled = (AuthResult.Canceled) authResult;
                            function32.invoke(authResultCanceled.getErrorCode(), authResultCanceled.getAuthType());
                        }
                    } else if (authResult instanceof AuthResult.Failure) {
                        Function2 function33 = authManager.getOnFailure();
                        if (function33 != null) {
                            AuthResult.Failure authResultFailed = (AuthResult.Failure) authResult;
                            function33.invoke(authResultFailed.getErrorCode(), authResultFailed.getAuthType());
                        }
                    }
                    // Clear the delivered result so it is not handled again
                    authManager.getAuthFragment().getAuthResultData().setValue(null);
                }
                return;
        }
    }
}
