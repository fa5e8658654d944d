/*
 * Click handler for AccountSettingFragment. Mode 0 goes back through the host activity, and any
 * other mode handles the Google account switch. An unchecked switch opens the unbind confirmation
 * dialog, and a checked one shows the loading dialog with the linking message and starts Google
 * authorization through the fragment's auth manager. Both branches then report the click to
 * Sensors Data autotracking.
 */
package app.framework.common.ui.settings.account;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import app.dialog.LoadingDialog;

import app.ui.binding.AccountLinkBinding;

import com.novanovel.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import group.deny.snsauth.AuthType;

import kotlin.jvm.internal.Intrinsics;

public final class AccountSettingClickListener implements View.OnClickListener {

    public final int mode;
    public final AccountSettingFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                {
                    Fragment fragment = this.fragment;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    ComponentActivity activity = fragment.getActivity();
                    // A detached fragment has no activity, so the back press is skipped.
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            default:
                {
                    AccountSettingFragment fragment = this.fragment;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    androidx.viewbinding.ViewBinding binding = fragment.getBinding();
                    // The binding must exist, meaning the fragment's view is created; otherwise
                    // this throws before any dialog or authorization.
                    Intrinsics.checkNotNull(binding);
                    // A linked account is offered for unlinking, otherwise linking starts.
                    if (!((AccountLinkBinding) binding).googleSwitch.isChecked()) {
                        // The string "google" names the account type the confirmation dialog is
                        // about.
                        fragment.showUnbindConfirmDialog("google");
                    } else {
                        LoadingDialog loadingDialog = fragment.mLoadingDialog;
                        // mLoadingDialog must be initialised before the click, or this throws and
                        // no authorization starts.
                        if (loadingDialog == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mLoadingDialog");
                            throw null;
                        }
                        String string = fragment.getString(R.string.account_linking);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.account_linking)");
                        // The message is set before show so the dialog opens with the linking
                        // text.
                        loadingDialog.setMessage(string);
                        LoadingDialog loadingDialog2 = fragment.mLoadingDialog;
                        if (loadingDialog2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mLoadingDialog");
                            throw null;
                        }
                        loadingDialog2.show();
                        // Authorization is started after the loading dialog is visible; this
                        // method does not hide it.
                        fragment.getMAuthManager().authorize(AuthType.AUTH_TYPE_GOOGLE);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
        }
    }

    public AccountSettingClickListener(AccountSettingFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
