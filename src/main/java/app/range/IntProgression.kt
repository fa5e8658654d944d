package app.range

/** A progression of values of type Int - the building block for [IntRange]. */
open class IntProgression(
    start: Int,
    endInclusive: Int,
    val step: Int,
) : Iterable<Int> {
    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
    }

    val first: Int = start

    // Last element reachable from the start with the given step
    val last: Int = when {
        step > 0 -> if (start >= endInclusive) endInclusive else endInclusive - Math.floorMod(Math.floorMod(endInclusive, step) - Math.floorMod(start, step), step)
        else -> if (start <= endInclusive) endInclusive else endInclusive + Math.floorMod(Math.floorMod(start, -step) - Math.floorMod(endInclusive, -step), -step)
    }

    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    override fun iterator(): IntIterator = IntProgressionIterator(first, last, step)
}
