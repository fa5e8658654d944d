package app.reader.layout2

/**
 * Word data model
 */
data class TextWord(
    val offsetInText: Int,
    val length: Int,
    // Start word of a paragraph
    val startOfParagraph: Boolean,
    // End word of a paragraph
    val endOfParagraph: Boolean,
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore height.
     */
    var height = 0f
}
