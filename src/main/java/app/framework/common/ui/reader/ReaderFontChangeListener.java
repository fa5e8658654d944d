/*
 * Turns a radio-button change in the reader settings panel into a font choice. The checked id is
 * mapped to LATO, LIBRE or SYSTEM and passed to the settings view's change listener, and then the
 * selection is reported to the analytics auto-tracker.
 */
package app.framework.common.ui.reader;

import android.widget.RadioGroup;

import com.novanovel.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class ReaderFontChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final ReaderSettingView settingView;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        ReaderSettingView.SettingChangeListener settingChangeListener;
        ReaderSettingView settingView = this.settingView;
        int defaultValue = ReaderSettingView.DEFAULT;
        // Any button other than Lato or Libre selects the system font.
        if ((settingChangeListener = settingView.settingChangeListener) != null) {
            settingChangeListener.onTextFontChanged(checkedId != R.id.reader_setting_font_lato ? checkedId != R.id.reader_setting_font_libre ? TextFontType.SYSTEM : TextFontType.LIBRE : TextFontType.LATO);
        }
        SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, checkedId);
    }

    public ReaderFontChangeListener(ReaderSettingView settingView) {
        this.settingView = settingView;
    }
}
