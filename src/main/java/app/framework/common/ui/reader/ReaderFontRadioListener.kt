/*
 * Passes the position of the checked button within the setting view's animationIds to
 * onAnimationChanged; an id not in that list gives -1.
 */
package app.framework.common.ui.reader

import elritix.io.component.widget.RadioGroupLayout

class ReaderFontRadioListener(
    val settingView: ReaderSettingView
) : RadioGroupLayout.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroupLayout, checkId: Int) {
        val index = settingView.animationIds.indexOf(checkId)
        settingView.settingChangeListener?.onAnimationChanged(index)
    }

    override fun onNothingChecked() {
    }
}
