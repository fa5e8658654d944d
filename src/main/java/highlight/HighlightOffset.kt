package highlight

/**
 * Moves a tip from where its constraints put it (pixels): left and x to the right, top and y
 * down, end to the left, bottom up.
 */
class HighlightOffset(
    val left: Int = 0,
    val top: Int = 0,
    val end: Int = 0,
    val bottom: Int = 0,
    val x: Int = 0,
    val y: Int = 0
) {
    val dx: Int
        get() = left + x - end

    val dy: Int
        get() = top + y - bottom
}
