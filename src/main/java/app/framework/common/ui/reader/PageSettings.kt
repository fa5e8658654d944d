package app.framework.common.ui.reader

import app.reader.layout.TextLayout
import group.deny.reader.config.ReaderTheme

/**
 * The page layout's settings as the reader's helpers read them: the theme, night mode and the
 * page's top and bottom margins (the top one below the status bar).
 */
class PageSettings(private val pageLayout: TextLayout) {
    val theme: ReaderTheme get() = pageLayout.config.theme
    val themeId: String get() = pageLayout.config.themeId
    fun isNightMode(): Boolean = pageLayout.config.isNightMode
    val top: Int get() = pageLayout.config.marginTop + pageLayout.config.marginTopExtra
    val bottom: Int get() = pageLayout.config.marginBottom
}

val TextLayout.settings: PageSettings get() = PageSettings(this)
val TextLayout.style: PageSettings get() = PageSettings(this)
val TextLayout.layout: PageSettings get() = PageSettings(this)

fun ReaderTheme.isDark(): Boolean = isNightTheme()
fun ReaderTheme.isDarkMode(): Boolean = isNightTheme()
