/*
 * Applies a reader theme chosen in the radio group: it maps the checked id to a theme name,
 * reports it, then restyles the setting view. The night_theme name switches the font icons to
 * their white drawables and sets every listed text and label to selected; any other name uses the
 * normal icons and clears selection. The font progress is applied last for the same theme.
 */
package app.framework.common.ui.reader

import com.novanovel.app.R
import elritix.io.component.widget.RadioGroupLayout

class ReaderThemeRadioListener(
    val settingView: ReaderSettingView
) : RadioGroupLayout.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroupLayout, checkId: Int) {
        // getValue throws NoSuchElementException for an id with no entry in themeNames.
        val theme = settingView.themeNames.getValue(checkId)
        settingView.settingChangeListener?.onThemeChanged(theme)

        // The theme is compared by exact name, so only "night_theme" takes the white icons.
        if (theme == "night_theme") {
            settingView.fontBigIcon.setImageResource(R.drawable.ic_reader_font_big_white)
            settingView.fontSmallIcon.setImageResource(R.drawable.ic_reader_font_small_white)
        } else {
            settingView.fontBigIcon.setImageResource(R.drawable.ic_reader_font_big)
            settingView.fontSmallIcon.setImageResource(R.drawable.ic_reader_font_small)
        }

        settingView.progressText.isSelected = theme == "night_theme"
        settingView.catalogText.isSelected = theme == "night_theme"
        settingView.modeText.isSelected = theme == "night_theme"
        settingView.settingsText.isSelected = theme == "night_theme"
        settingView.commentsText.isSelected = theme == "night_theme"

        settingView.brightnessLabel.isSelected = theme == "night_theme"
        settingView.themeLabel.isSelected = theme == "night_theme"
        settingView.fontLabel.isSelected = theme == "night_theme"
        settingView.fontStyleLabel.isSelected = theme == "night_theme"
        settingView.lineLabel.isSelected = theme == "night_theme"
        settingView.animationLabel.isSelected = theme == "night_theme"

        settingView.fontSystemText.isSelected = theme == "night_theme"
        settingView.fontLatoText.isSelected = theme == "night_theme"
        settingView.fontLibreText.isSelected = theme == "night_theme"

        settingView.applyFontProgress(theme)
    }

    override fun onNothingChecked() {
    }
}
