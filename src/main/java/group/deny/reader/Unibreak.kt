package group.deny.reader

import java.text.BreakIterator
import java.util.Locale

/**
 * Line-break opportunities (Unicode line breaking, UAX #14) of a text in a language, one flag per
 * UTF-16 char telling whether a line may break after it.
 */
object Unibreak {

    // A line must break after the char: the end of the text or of a paragraph.
    const val LINEBREAK_MUSTBREAK: Byte = 0

    const val LINEBREAK_ALLOWBREAK: Byte = 1

    const val LINEBREAK_NOBREAK: Byte = 2

    /** Fills breaks (as long as the text) with the flag of each char of text. */
    @JvmStatic
    fun setLineBreakString(text: String, lang: String, breaks: ByteArray) {
        breaks.fill(LINEBREAK_NOBREAK)
        val iterator = BreakIterator.getLineInstance(if (lang.isEmpty()) Locale.ROOT else Locale.forLanguageTag(lang))
        iterator.setText(text)
        var end = iterator.next()
        while (end != BreakIterator.DONE) {
            if (end in 1..breaks.size) {
                breaks[end - 1] = if (end == text.length || text[end - 1] == '\n') LINEBREAK_MUSTBREAK else LINEBREAK_ALLOWBREAK
            }
            end = iterator.next()
        }
    }
}
