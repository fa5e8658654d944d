package app.framework.common.ui.reader

/** The reader's font choice; stored as SYSTEM = 0, LATO = 1, LIBRE = 2. */
enum class TextFontType {
    SYSTEM, LATO, LIBRE;

    companion object {
        fun of(stored: Int): TextFontType = when (stored) {
            1 -> LATO
            2 -> LIBRE
            else -> SYSTEM
        }
    }
}
