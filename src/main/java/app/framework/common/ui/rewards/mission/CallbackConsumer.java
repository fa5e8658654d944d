/*
 * Adapts a Kotlin one-argument function to the RxJava Consumer interface so a screen can subscribe
 * with it. The type code is fixed at construction and only selects which switch branch runs. Every
 * branch, including the default, passes the callback to d0_2.k and then hands the accepted value
 * to it unchanged, so every code leads to the same call. Whatever the callback returns is
 * discarded, and anything it throws propagates out of accept.
 */
package app.framework.common.ui.rewards.mission;

import app.framework.common.ui.settings.SettingsFragment;
import app.framework.common.ui.settings.account.AccountSettingFragment;
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment;
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment;
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment;
import app.framework.common.ui.splash.SplashFragment;
import app.framework.common.ui.wallet.WalletFragment;
import app.framework.common.ui.web.WebReportDialog;
import app.framework.common.view.actiondialog.DialogType6;

import io.reactivex.functions.Consumer;

import kotlinx.coroutines.d0_2;

import kotlin.jvm.functions.Function1;

/** Forwards every accepted value to the wrapped callback; the type tells which screen created it. */
public final class CallbackConsumer implements Consumer {
    /**
     * Branch selector set once by the constructor; codes 0 to 17 have their own case, and any
     * other value, negative ones included, falls to the default branch.
     */
    public final int type;
    /**
     * Function that receives every value passed to accept; the same instance is reused for each
     * emission, so it sees values in the order accept is called.
     */
    public final Function1 callback;

    /**
     * Takes the callback first and the type second, the reverse of the field order; swapped
     * arguments at a call site will not compile because the types differ.
     */
    public CallbackConsumer(Function1 function1, int type) {
        this.type = type;
        this.callback = function1;
    }

    /**
     * Runs synchronously on whichever thread calls it and returns only after the callback has
     * finished.
     */
    @Override
    public final void accept(Object obj) {
        // Some cases read a static field of their screen first, which makes sure that class is initialized.
        switch (this.type) {
            case 0: {
                int missionCode = MissionFragment.defaultCode;
                Function1 callback = this.callback;
                // Called with the label "$tmp0" before every invoke in this method; the value
                // reaches the callback only after this call returns.
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 1: {
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 2: {
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 3: {
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 4: {
                int settingsValue = SettingsFragment.defaultValue;
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 5: {
                int accountRequestCode = AccountSettingFragment.defaultRequestCode;
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 6: {
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 7: {
                BindEmailOrForgotPwdFragment.Companion companion = BindEmailOrForgotPwdFragment.Companion;
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 8: {
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 9: {
                int changeEmailState = ChangeEmailFragment.DEFAULT_STATE;
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 10: {
                int resetPwdCode = ResetPwdFragment.initialCode;
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 11: {
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 12: {
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 13: {
                SplashFragment.Companion companion = SplashFragment.Companion;
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 14: {
                int walletValue = WalletFragment.ZERO;
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 15: {
                WebReportDialog.Companion companion = WebReportDialog.Companion;
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 16: {
                Function1 callback = this.callback;
                // Here the callback is loaded before the static read, unlike the other branches;
                // the order does not change what reaches the callback.
                int dialogIndex = DialogType6.defaultIndex;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            case 17: {
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
            // Any code outside 0 to 17 still forwards the value, so an unexpected type never drops
            // an emission.
            default: {
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(obj);
                return;
            }
        }
    }
}
