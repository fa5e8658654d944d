package app.range

/**
 * A range of characters created from [CharProgression] that has value semantics.
 */
class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive) {

    companion object {
        init {
            // An empty range is built on class load but not kept.
            CharRange(1.toChar(), 0.toChar())
        }
    }

    /**
     * Checks if the range is empty.
     *
     * The range is empty if its start value is greater than the end value.
     */
    fun isEmpty(): Boolean = first > last

    override fun equals(other: Any?): Boolean {
        // Every empty range equals every other, whatever its bounds: 'b'..'a' equals 'z'..'y'.
        return other is CharRange && (this.isEmpty() && other.isEmpty() ||
                this.first == other.first && this.last == other.last)
    }

    override fun hashCode(): Int {
        // Empty ranges share -1 to match equals; 'a'..'c' gives 31*97+99 = 3106.
        return if (isEmpty()) -1 else (31 * first.code + last.code)
    }

    override fun toString(): String = "$first..$last"
}
