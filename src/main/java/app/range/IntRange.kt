package app.range

/**
 * A range of values of type `Int`.
 */
class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {
    val start: Int get() = first

    /**
     * EMPTY is 1..0, equal to every other empty IntRange.
     */
    companion object {
        /** An empty range of values of type Int. */
        val EMPTY = IntRange(1, 0)
    }

    /** Checks whether the specified [value] belongs to the range. */
    operator fun contains(value: Int): Boolean = first <= value && value <= last

    /**
     * Checks if the range is empty.
     *
     * The range is empty if its start value is greater than the end value.
     */
    override fun isEmpty(): Boolean = first > last

    /**
     * Any two empty ranges are equal, so 5..2 equals 1..0.
     */
    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    /**
     * Empty ranges hash to -1 to agree with equals; 1..3 gives 31*1+3 = 34.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * first + last)

    override fun toString(): String = "$first..$last"
}
