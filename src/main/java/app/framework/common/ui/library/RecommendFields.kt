package app.framework.common.ui.library

import app.model.Book
import app.model.Recommend

/** The shelf screens read a recommendation's books as dataList or books and its id as recommendId. */
val Recommend.dataList: List<Book> get() = data
val Recommend.books: List<Book> get() = data
val Recommend.recommendId: Int get() = id
