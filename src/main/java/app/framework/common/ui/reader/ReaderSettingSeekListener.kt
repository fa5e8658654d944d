/*
 * Forwards only user-made seek bar changes to onFontStyleChanged, always with false and the
 * progress read from brightnessSeekBar rather than the progress argument. Releasing the bar
 * records it as a click.
 */
package app.framework.common.ui.reader

import android.widget.SeekBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class ReaderSettingSeekListener(
    val settingView: ReaderSettingView
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            settingView.settingChangeListener?.onFontStyleChanged(
                false,
                settingView.brightnessSeekBar.progress
            )
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    @SensorsDataInstrumented
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
    }
}
