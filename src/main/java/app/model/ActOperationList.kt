/*
 * Pairs a list of ActOperation entries with a separately supplied total count.
 */
package app.model

data class ActOperationList(
        val list: List<ActOperation>,
        val total: Int
)
