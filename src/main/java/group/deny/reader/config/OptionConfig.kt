package group.deny.reader.config

import android.graphics.Typeface

/**
 * The reader's page settings: theme, type and spacing, in pixels. A change is gathered in
 * [changedFlags] and reaches the listeners on [notifyChanged].
 */
class OptionConfig(theme: ReaderTheme) {

    /**
     * Told of a change: style (theme, colours), layout (sizes, spacing, type) and content
     * (language, so the text is split again).
     */
    interface OptionConfigListener {
        fun onConfigChanged(style: Boolean, layout: Boolean, content: Boolean) =
            refreshLayout(style, layout, content)

        fun refreshLayout(style: Boolean, layout: Boolean, content: Boolean) {
        }
    }

    enum class LANG(val value: String) {
        ZH("zh"), ZH_TW("zh-tw"), EN("en"), ES("es"), PT("pt"), TH("th"), ID("in"), VI("vi"), JA("ja"), KO("ko")
    }

    // Bit 8: style; bit 1: layout; bit 2: content.
    var changedFlags = 0

    private val listeners = mutableListOf<OptionConfigListener>()

    var theme: ReaderTheme = theme
        set(value) {
            field = value
            changedFlags = changedFlags or STYLE
        }

    var restoreTheme: String = ""

    var lang: LANG = LANG.EN
        set(value) {
            field = value
            changedFlags = changedFlags or CONTENT
        }

    var typeface: Typeface? = Typeface.DEFAULT
        set(value) {
            field = value
            changedFlags = changedFlags or LAYOUT
        }

    var primaryFontSize: Int = 48
        set(value) {
            field = value
            changedFlags = changedFlags or LAYOUT
        }

    var secondaryFontSize: Int = 36
        set(value) {
            field = value
            changedFlags = changedFlags or LAYOUT
        }

    var marginTop: Int = 0
        set(value) {
            field = value
            changedFlags = changedFlags or LAYOUT
        }

    var marginStart: Int = 0
        set(value) {
            field = value
            changedFlags = changedFlags or LAYOUT
        }

    var marginEnd: Int = 0
        set(value) {
            field = value
            changedFlags = changedFlags or LAYOUT
        }

    var marginBottom: Int = 0
        set(value) {
            field = value
            changedFlags = changedFlags or LAYOUT
        }

    var lineSpaceExtra: Int = 0
        set(value) {
            field = value
            changedFlags = changedFlags or LAYOUT
        }

    var paragraphSpaceExtra: Int = 0
        set(value) {
            field = value
            changedFlags = changedFlags or LAYOUT
        }

    var headerMarginTop: Int = 0
        set(value) {
            field = value
            changedFlags = changedFlags or LAYOUT
        }

    var headerMarginBottom: Int = 0
        set(value) {
            field = value
            changedFlags = changedFlags or LAYOUT
        }

    // Room above the page for the status bar.
    var marginTopExtra: Int = 0
        set(value) {
            field = value
            changedFlags = changedFlags or LAYOUT
        }

    var indent: Boolean = true
        set(value) {
            field = value
            changedFlags = changedFlags or LAYOUT
        }

    var justify: Boolean = true
        set(value) {
            field = value
            changedFlags = changedFlags or LAYOUT
        }

    @set:JvmName("assignBoldText")
    var boldText: Boolean = false
        set(value) {
            field = value
            changedFlags = changedFlags or LAYOUT
        }

    // The mode asked for; the theme decides what is shown.
    private var nightModeWanted = false

    val themeId: String
        get() = theme.getThemeName()

    val isNightMode: Boolean
        get() = theme.isNightTheme() || nightModeWanted

    val textColor: Int
        get() = theme.getTextColor()

    val infoTextColor: Int
        get() = theme.getSecondaryTextColor()

    val textSize: Int
        get() = primaryFontSize

    val infoTextSize: Int
        get() = secondaryFontSize

    val paddingLeft: Int
        get() = marginStart

    val paddingRight: Int
        get() = marginEnd

    // The same values, under the call forms some callers use.
    val settings: OptionConfig
        get() = this

    fun paddingLeft(): Int = marginStart

    fun paddingRight(): Int = marginEnd

    fun paddingTop(): Int = marginTop

    fun topInset(): Int = marginTopExtra

    fun getTopPadding(): Int = marginTop

    fun getBottomPadding(): Int = marginBottom

    fun getHorizontalPadding(): Int = marginStart + marginEnd

    fun getThemeColor(): Int = theme.getTextColor()

    // The page geometry under the names the page items use: the status bar inset above the page,
    // the page's own top and bottom margins, and the title's spacing.
    fun leftPadding(): Int = marginStart

    fun rightPadding(): Int = marginEnd

    fun statusBarHeight(): Int = marginTopExtra

    fun verticalMargin(): Int = marginTop

    fun bottomMargin(): Int = marginBottom

    fun titleTopSpacing(): Float = headerMarginTop.toFloat()

    fun titleBottomSpacing(): Float = headerMarginBottom.toFloat()

    fun paragraphSpacing(): Int = paragraphSpaceExtra

    fun lineSpacing(): Int = lineSpaceExtra

    fun indentEnabled(): Boolean = indent

    fun justifyEnabled(): Boolean = justify

    // A dark theme sets its own text colour on the pages the app draws itself (the unlock page).
    fun hasCustomColor(): Boolean = isNightMode

    fun customColor(): Int = textColor

    // The colour of the status row (time, battery).
    fun statusColor(): Int = infoTextColor

    fun setTextSize(size: Int) {
        primaryFontSize = size
        secondaryFontSize = size * 3 / 4
    }

    fun setLineSpace(space: Int) {
        lineSpaceExtra = space
    }

    fun setBoldText(bold: Boolean) {
        boldText = bold
    }

    fun setNightMode(night: Boolean) {
        nightModeWanted = night
        changedFlags = changedFlags or STYLE
    }

    fun addListener(listener: OptionConfigListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Tells every listener what changed since the last call, then clears the flags.
     */
    fun notifyChanged() {
        val flags = changedFlags
        changedFlags = 0
        listeners.toList().forEach {
            it.onConfigChanged(flags and STYLE != 0, flags and LAYOUT != 0, flags and CONTENT != 0)
        }
    }

    companion object {
        const val LAYOUT = 1
        const val CONTENT = 2
        const val STYLE = 8
    }
}
