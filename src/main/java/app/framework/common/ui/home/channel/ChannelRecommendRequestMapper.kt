/*
 * Turns a fetched book list into a Resource and reports an empty list as LoadState.Empty instead
 * of as data.
 */
package app.framework.common.ui.home.channel

import app.model.Book
import event.LoadState
import event.Resource

object ChannelRecommendRequestMapper : (List<Book>) -> Resource<List<Book>> {
    override fun invoke(resultList: List<Book>): Resource<List<Book>> {
        return if (resultList.isEmpty()) Resource(LoadState.Empty) else Resource(resultList)
    }
}
