/*
 * Callback that forwards a received list of book topics unchanged to the view model's
 * topicSubject.
 */
package app.framework.common.ui.bookdetail

import app.model.BookTopic

private class BookTopicForwarder(
    private val model: BookDetailViewModel
) : (List<BookTopic>) -> Unit {
    override fun invoke(topics: List<BookTopic>) = model.topicSubject.onNext(topics)
}
