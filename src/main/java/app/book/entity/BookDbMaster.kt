package app.book.entity

/**
 * Table names of the book database, as the migrations create them.
 */
object BookDbMaster {
    const val LIB_TABLE_NAME = "library"
    const val MARK_TABLE_NAME = "bookmark"
    const val SHELF_TABLE_NAME = "book_shelf"
    const val DOWNLOAD_NAME = "download"
}
