package highlight

/**
 * Where a tip goes against its highlighted view: one rule for the vertical place, one for the
 * horizontal; a list of them is combined with plus.
 */
class HighlightConstraint private constructor(internal val vertical: Int, internal val horizontal: Int) {

    operator fun plus(other: HighlightConstraint): List<HighlightConstraint> = listOf(this, other)

    enum class ConstraintType { DEFAULT }

    object ConstraintSets {
        fun build(vararg constraints: HighlightConstraint): List<HighlightConstraint> = constraints.toList()

        // Below the view, aligned to its end.
        fun getConstraints(type: ConstraintType): List<HighlightConstraint> = listOf(Below, EndAligned)
    }

    companion object {
        internal const val NO_RULE = 0
        internal const val BELOW = 1
        internal const val ABOVE = 2
        internal const val END_TO_END = 1
        internal const val END_TO_START = 2

        // The tip's top at the view's bottom.
        @JvmField
        val Below = HighlightConstraint(BELOW, NO_RULE)

        @JvmField
        val Bottom = Below

        @JvmField
        val BOTTOM = Below

        @JvmField
        val TopToBottom = Below

        @JvmField
        val TopToBottomOfHighlight = Below

        @JvmField
        val Primary = Below

        // The tip's bottom at the view's top.
        @JvmField
        val BottomToTopOfHighlight = HighlightConstraint(ABOVE, NO_RULE)

        // The tip's end at the view's end.
        @JvmField
        val EndAligned = HighlightConstraint(NO_RULE, END_TO_END)

        @JvmField
        val AlignEnd = EndAligned

        @JvmField
        val EndToEnd = EndAligned

        @JvmField
        val EndToEndOfHighlight = EndAligned

        @JvmField
        val Secondary = EndAligned

        // The tip's end at the view's start.
        @JvmField
        val EndToStartOfHighlight = HighlightConstraint(NO_RULE, END_TO_START)

        // No rule: the tip keeps the view's start.
        @JvmField
        val NONE = HighlightConstraint(NO_RULE, NO_RULE)
    }
}
