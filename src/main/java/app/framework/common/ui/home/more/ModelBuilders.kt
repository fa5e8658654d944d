package app.framework.common.ui.home.more

import app.model.Book
import com.airbnb.epoxy.ModelCollector

/** The builder type BookMoreListItemModel implements and returns from its setters. */
interface BookMoreListItemModelBuilder {
    fun book(book: Book): BookMoreListItemModelBuilder
}

/** Adds a book row of the "more" list built by block. */
fun ModelCollector.bookMoreListItem(block: BookMoreListItemModel.() -> Unit) {
    add(BookMoreListItemModel().apply(block))
}
