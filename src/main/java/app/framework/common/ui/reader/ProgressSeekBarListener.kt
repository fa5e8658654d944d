/*
 * Keeps the reader settings view's progress label in step with its seek bar, and passes on only
 * the changes the user makes.
 */
package app.framework.common.ui.reader

import android.widget.SeekBar

internal class ProgressSeekBarListener(private val view: ReaderSettingView) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress is zero-based, so one is added to both numbers: progress 0 with a max of 9
        // shows "1/10".
        view.progressText.text = "${progress + 1}/${view.progressSeekBar.max + 1}"
        if (fromUser) {
            view.menuEventListener?.onProgressChanged(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
