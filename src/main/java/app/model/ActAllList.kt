/*
 * Pairs a list of ActAll entries with an integer nextId value.
 */
package app.model

data class ActAllList(
    val list: List<ActAll>,
    val nextId: Int
)
