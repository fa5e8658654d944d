/*
 * Handles a dialog button press in the profile picture flow. If the fragment already holds every
 * needed permission, it opens the image picker; otherwise it requests the permissions given at
 * construction with request code 1. Either way, the dialog click is tracked.
 */
package app.framework.common.ui.profile;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Arrays;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final ProfileFragment fragment;
    public final String[] permissions;

    public PermissionDialogClickListener(ProfileFragment profileFragment, String[] permissions) {
        this.fragment = profileFragment;
        this.permissions = permissions;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        ProfileFragment fragment = this.fragment;
        String[] permissions = this.permissions;
        // The pressed button (which) is not checked, so any button of this dialog starts the same
        // flow.
        if (fragment.hasAllPermissions()) {
            fragment.openImagePicker();
        } else {
            String[] requested = Arrays.copyOf(permissions, permissions.length);
            fragment.requestPermissions(requested, 1);
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
