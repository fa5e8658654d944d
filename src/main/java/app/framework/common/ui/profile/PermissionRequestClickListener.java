/*
 * Handles a tap that starts picking a profile picture. From API 23, where runtime permissions
 * exist, it opens the picker only once all permissions are held. Otherwise it copies the
 * fragment's permission list into an array and requests it with code 1. Below API 23 it opens the
 * picker straight away.
 */
package app.framework.common.ui.profile;

import android.os.Build;
import android.view.View;

import com.google.android.play.core.assetpacks.x0_2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class PermissionRequestClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public PermissionRequestClickListener(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProfileFragment fragment = this.fragment;
        if (Build.VERSION.SDK_INT >= 23) {
            if (fragment.hasAllPermissions()) {
                fragment.openImagePicker();
            } else {
                // index gives each permission its slot, so the array keeps list order; for
                // example, a two-item list fills slots 0 and 1.
                int index = 0;
                String[] requested = new String[fragment.getPermissions().size()];
                for (Object permission : fragment.getPermissions()) {
                    int next = index + 1;
                    if (index < 0) {
                        x0_2.F();
                        throw null;
                    }
                    requested[index] = (String) permission;
                    index = next;
                }
                fragment.requestPermissions(requested, 1);
            }
        } else {
            fragment.openImagePicker();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
