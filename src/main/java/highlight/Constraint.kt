package highlight

/**
 * The tip constraints under their shorter names.
 */
object Constraint {
    @JvmField
    val Below = HighlightConstraint.Below

    @JvmField
    val EndAligned = HighlightConstraint.EndAligned
}
