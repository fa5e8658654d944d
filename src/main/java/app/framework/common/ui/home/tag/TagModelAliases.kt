/*
 * Gives the generated TagListItemModel setters the names TagListController calls, each handing
 * back the builder so the calls chain.
 */
package app.framework.common.ui.home.tag

import app.search.model.SearchBook

// Names TagListController uses for the generated TagListItemModel setters.
fun TagListItemModel.bookItem(book: SearchBook): TagListItemModelBuilder = book(book)

fun TagListItemModel.onBookItemClicked(block: (SearchBook) -> Unit): TagListItemModelBuilder =
    this.listener(block)

fun TagListItemModel.itemClick(block: (String, String) -> Unit): TagListItemModelBuilder =
    itemClickListener(block)
