/*
 * Maps a Recommend to the id of each dataList entry, in order.
 */
package app.framework.common.ui.library

import app.model.Recommend

private object RecommendBookIdsMapper : (Recommend) -> List<Int> {
    override fun invoke(p1: Recommend): List<Int> = p1.dataList.map { book ->
        book.id
    }
}
