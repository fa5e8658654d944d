/*
 * Walks Ints from first to finalElement by step. With first 1, finalElement 3 and step 1 it yields
 * 1, 2, 3 and stops; with first 3, finalElement 1 and step 1, hasMore starts false and nothing is
 * yielded.
 */
package app.range

class IntProgressionIterator(first: Int, private val finalElement: Int, private val step: Int) : IntIterator() {
    private var hasMore = if (step > 0) first <= finalElement else first >= finalElement
    private var next = if (hasMore) first else finalElement

    override fun hasNext(): Boolean = hasMore

    override fun nextInt(): Int {
        val value = next
        if (value == finalElement) {
            if (!hasMore) throw NoSuchElementException()
            hasMore = false
        } else {
            next += step
        }
        return value
    }
}
