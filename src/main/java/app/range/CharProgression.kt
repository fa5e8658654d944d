package app.range

/** An iteration of characters - the building block for _char ranges_. */
open class CharProgression(
    start: Char,
    endInclusive: Char,
) : Iterable<Char> {
    val first: Char = start

    // Last element reachable from the start with a step of 1
    val last: Char = endInclusive

    val step: Int = 1

    /**
     * With step fixed at 1, iteration yields nothing when first is greater than last.
     */
    override fun iterator(): Iterator<Char> = CharProgressionIterator(first, last, step)

}
