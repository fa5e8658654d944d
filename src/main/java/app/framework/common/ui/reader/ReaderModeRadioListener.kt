/*
 * Passes the position of the checked button within lineIds to onBrightnessChanged; an id not in
 * that list gives -1.
 */
package app.framework.common.ui.reader

import elritix.io.component.widget.RadioGroupLayout

class ReaderModeRadioListener(
    val settingView: ReaderSettingView
) : RadioGroupLayout.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroupLayout, checkId: Int) {
        val index = settingView.lineIds.indexOf(checkId)
        settingView.settingChangeListener?.onBrightnessChanged(index)
    }

    override fun onNothingChecked() {
    }
}
