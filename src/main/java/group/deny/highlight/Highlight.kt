package group.deny.highlight

/**
 * A highlight shown over a page, which can be closed.
 */
interface Highlight {
    fun dismiss()
}
