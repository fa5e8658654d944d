/*
 * Turns 1-based seek progress into an entry of fontSizes, so progress 1 sends fontSizes[0], and
 * sends it both while dragging and on confirm.
 */
package app.framework.common.ui.reader

import app.framework.common.widgets.SegmentSeekBar

class ReaderSegmentSeekListener(
    val settingView: ReaderSettingView
) : SegmentSeekBar.OnSeekListener() {

    override fun onProgressChanged(progress: Int) {
        settingView.settingChangeListener?.onLineIndexChanged(settingView.fontSizes[progress - 1])
    }

    override fun onProgressConfirmed(progress: Int) {
        settingView.settingChangeListener?.onLineIndexChanged(settingView.fontSizes[progress - 1])
    }
}
