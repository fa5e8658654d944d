/*
 * Yields characters by code from first to finalElement, adding step each time. hasMore stays true
 * until finalElement itself is returned, and a start past the end yields nothing.
 */
package app.range

class CharProgressionIterator(
    first: Char,
    private val finalElement: Char,
    private val step: Int,
) : CharIterator() {
    private var hasMore = if (step > 0) first <= finalElement else first >= finalElement
    private var next = if (hasMore) first.code else finalElement.code

    override fun hasNext(): Boolean = hasMore

    override fun nextChar(): Char {
        val value = next
        if (value == finalElement.code) {
            if (!hasMore) throw NoSuchElementException()
            hasMore = false
        } else {
            next += step
        }
        return value.toChar()
    }
}
