/*
 * Click handler on the reader settings view with two modes fixed at construction. Mode 0 forwards
 * a comments click to the menu listener if one is set. Any other mode steps the font size seek bar
 * down by one. Both modes record the click with the analytics helper.
 */
package app.framework.common.ui.reader;

import android.view.View;

import app.framework.common.widgets.SegmentSeekBar;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderSeekBarClickListener implements View.OnClickListener {
    public final int switchingField;
    public final ReaderSettingView settingView;

    @Override
    public final void onClick(View view) {
        switch (this.switchingField) {
            case 0: {
                ReaderSettingView settingView = this.settingView;
                int i = ReaderSettingView.DEFAULT;
                Intrinsics.checkNotNullParameter(settingView, "this$0");
                ReaderSettingView.MenuEventListener menuEventListener = settingView.menuEventListener;
                // With no menu listener attached, the click is only recorded.
                if (menuEventListener != null) {
                    menuEventListener.onCommentsClicked();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                ReaderSettingView settingView = this.settingView;
                int i = ReaderSettingView.DEFAULT;
                Intrinsics.checkNotNullParameter(settingView, "this$0");
                SegmentSeekBar segmentSeekBar = settingView.fontProgress;
                // Progress never drops below 1: a progress of 3 becomes 2, while a progress of 1
                // or 0 is set to 1.
                segmentSeekBar.setProgress(segmentSeekBar.getProgress() > 1 ? settingView.fontProgress.getProgress() - 1 : 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }

    public ReaderSeekBarClickListener(ReaderSettingView settingView, int switchingField) {
        this.switchingField = switchingField;
        this.settingView = settingView;
    }
}
