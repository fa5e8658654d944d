package app.reader.layout2

/**
 * A page is either laid-out text or an empty page.
 */
sealed class PageState2 {
    /**
     * [indexOfPage]: index of this page relative to all pages
     * [lines]: List of lines for this page
     * [remainingSpace]: remaining height of this page
     * [offsetInText]: offset of this page relative to the text
     * [totalHeight]: total height of this page
     */
    data class TextPage(
        val indexOfPage: Int = -1,
        val lines: List<TextLine> = emptyList(),
        val offsetInText: Int = 0,
        val remainingSpace: Float = 0f,
        val totalHeight: Float = 0f
    ) : PageState2()

    /**
     * A plain class, so two EmptyPage instances are never equal.
     */
    class EmptyPage : PageState2()
}
