package app.reader.layout2

/**
 * Line data model
 */
data class TextLine(
    val words: List<TextWord>,
    // Start line of a paragraph
    val startOfParagraph: Boolean,
    // End line of a paragraph
    val endOfParagraph: Boolean,
    val offsetInText: Int,
    val indexOfParagraph: Int,
    var width: Float,
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore height.
     */
    var height = 0f
}
