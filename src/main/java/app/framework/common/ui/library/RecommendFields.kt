package app.framework.common.ui.library

import app.model.Book
import app.model.Recommend

/** The shelf screens read a recommendation's books as dataList or books and its id as recommendId. */
val Recommend.dataList: List<Book> get() = data
val Recommend.books: List<Book> get() = data
val Recommend.recommendId: Int get() = id

/** A banner operation's id, as the shelf banner code names it. */
val app.model.ActOperation.actId: Int get() = id

/** The banner operations of a list. */
val app.model.ActOperationList.items: List<app.model.ActOperation> get() = list

/** A shelf record's title, class and serial status, as the book info sheet names them. */
val app.model.BookShelf.title: String get() = bookName
val app.model.BookShelf.className: String get() = subClassName
val app.model.BookShelf.status: Int get() = bookStatus

/** The new-user recommendation's fields, as the recommendation dialog names them. */
val app.framework.common.ui.library.dialog.LibraryRecommendItem.book_list get() = data
val app.framework.common.ui.library.dialog.LibraryRecommendItem.title get() = name
val app.framework.common.ui.library.dialog.LibraryRecommendItem.recommend_id get() = id
val app.framework.common.ui.library.dialog.LibraryRecommendBookItem.book_id get() = id
val app.framework.common.ui.library.dialog.LibraryRecommendBookItem.bookId get() = id
