/*
 * Dialog button listener that exits the reader whichever button is pressed. The stored kind only
 * decides whether the click is also reported to the analytics tracking helper.
 */
package app.framework.common.ui.reader;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class ReaderDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ReaderFragment readerFragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                this.readerFragment.exitReader();
                // Kind 0 reports the click after exitReader has run, passing the dialog and the
                // pressed button index i.
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                return;
            default:
                // Any kind other than 0 exits without reporting the click.
                this.readerFragment.exitReader();
                return;
        }
    }

    public ReaderDialogClickListener(ReaderFragment readerFragment, int i) {
        this.kind = i;
        this.readerFragment = readerFragment;
    }
}
