/*
 * Adapts a Kotlin Function1 to RxJava's Consumer interface so one class can serve as the subscribe
 * callback for many screens. accept switches on kind, but every case, default included, passes the
 * incoming value to callback unchanged and returns. Some cases also read a static member of a
 * screen class before the call.
 */
package app.framework.common.ui.rewards.mission;

import app.framework.common.ui.search.SearchActivity;
import app.framework.common.ui.settings.SettingsFragment;
import app.framework.common.ui.settings.account.AccountSettingFragment;
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment;
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment;
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment;
import app.framework.common.ui.wallet.WalletFragment;
import app.framework.common.ui.web.WebReportDialog;
import app.framework.common.view.actiondialog.DialogType6;

import io.reactivex.functions.Consumer;

import kotlinx.coroutines.d0_2;

import kotlin.jvm.functions.Function1;

// Forwards each value to the wrapped callback; kind tells which screen created it.
public final class LambdaConsumer implements Consumer {
    /**
     * Gets every value given to accept. Its return value is discarded.
     */
    public final Function1 callback;
    /**
     * May be any int. Values other than 0 to 19 take the default branch, which behaves the same.
     */
    public final int kind;

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0: {
                Function1 callback = this.callback;
                int defaultCode = MissionFragment.defaultCode;
                d0_2.k(callback, "$tmp0");
                // An exception thrown by callback leaves accept and goes back to the RxJava code
                // that called it.
                callback.invoke(value);
                return;
            }
            case 1: {
                Function1 callback = this.callback;
                SearchActivity.Navigator navigator = SearchActivity.Companion;
                d0_2.k(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 2: {
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 3: {
                Function1 callback = this.callback;
                int defaultValue = SettingsFragment.defaultValue;
                d0_2.k(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 4: {
                Function1 callback = this.callback;
                int defaultValue = SettingsFragment.defaultValue;
                d0_2.k(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 5: {
                Function1 callback = this.callback;
                int requestCode = AccountSettingFragment.defaultRequestCode;
                d0_2.k(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 6: {
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 7: {
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 8: {
                Function1 callback = this.callback;
                BindEmailOrForgotPwdFragment.Companion companion = BindEmailOrForgotPwdFragment.Companion;
                d0_2.k(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 9: {
                Function1 callback = this.callback;
                BindEmailOrForgotPwdFragment.Companion companion = BindEmailOrForgotPwdFragment.Companion;
                d0_2.k(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 10: {
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 11: {
                Function1 callback = this.callback;
                int defaultState = ChangeEmailFragment.DEFAULT_STATE;
                d0_2.k(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 12: {
                Function1 callback = this.callback;
                int initialCode = ResetPwdFragment.initialCode;
                d0_2.k(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 13: {
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 14: {
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 15: {
                Function1 callback = this.callback;
                int zero = WalletFragment.ZERO;
                d0_2.k(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 16: {
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 17: {
                Function1 callback = this.callback;
                WebReportDialog.Companion companion = WebReportDialog.companion;
                d0_2.k(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 18: {
                Function1 callback = this.callback;
                int defaultIndex = DialogType6.defaultIndex;
                d0_2.k(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            case 19: {
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
            default: {
                Function1 callback = this.callback;
                d0_2.k(callback, "$tmp0");
                callback.invoke(value);
                return;
            }
        }
    }

    /**
     * The arguments are callback first and then kind.
     */
    public LambdaConsumer(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}
