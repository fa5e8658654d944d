/*
 * Handles a button click on a permission dialog for the feedback screen. When checkPermissions
 * returns true, it asks the system for the permissions in the fragment's array with request code
 * 1. Otherwise it opens this app's page in the system settings, addressed by a package: URI. The
 * click is then reported to the analytics tracker.
 */
package app.framework.common.ui.feedback.submit;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final SubmitFeedBackFragment fragment;

    public PermissionDialogClickListener(SubmitFeedBackFragment submitFeedBackFragment) {
        this.fragment = submitFeedBackFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        SubmitFeedBackFragment submitFeedBackFragment = this.fragment;
        Intrinsics.checkNotNullParameter(submitFeedBackFragment, "this$0");
        if (submitFeedBackFragment.checkPermissions()) {
            String[] strArr = submitFeedBackFragment.array;
            if (strArr != null) {
                submitFeedBackFragment.requestPermissions(strArr, 1);
            } else {
                // array is a late-initialised field; reading it before it is assigned throws, and
                // the throw on the next line is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("array");
                throw null;
            }
        } else {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // Builds a URI such as package:com.example.app, which the application-details settings
            // action uses to find this app.
            String format = String.format("package:%s", Arrays.copyOf(new Object[]{submitFeedBackFragment.requireActivity().getPackageName()}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            intent.setData(Uri.parse(format));
            submitFeedBackFragment.startActivity(intent);
        }
        // Runs after either branch, so the tracker records the click unless the array check threw
        // first.
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }
}
