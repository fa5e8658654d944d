/*
 * Radio-group listener for LibraryFilterDialog. Checking dialog_library_more_all sends filter type
 * 0 to the dialog's filterTypeListener, dialog_library_more_updated_today sends 1, and any other
 * id sends nothing. Every change dismisses the dialog and then reports the click to the Sensors
 * Data auto-track helper.
 */
package app.framework.common.ui.library.dialog;

import android.widget.RadioGroup;

import com.novanovel.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

public final class LibraryFilterRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final LibraryFilterDialog dialog;

    public LibraryFilterRadioListener(LibraryFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        LibraryFilterDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        if (checkedId != R.id.dialog_library_more_all) {
            if (checkedId == R.id.dialog_library_more_updated_today) {
                dialog.getFilterTypeListener().invoke(1);
            }
        } else {
            dialog.getFilterTypeListener().invoke(0);
        }
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }
}
