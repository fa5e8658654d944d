/*
 * Pairs a list of BatchSubscribeItem entries with a separately stored total count.
 */
package app.model

data class BatchSubscribeCount(
    val data: List<BatchSubscribeItem>,
    val total: Int
)
