package bookshelf

/**
 * One entry of the bookshelf pushed to the server: a book (BookShelfSyncBookModel) or a folder
 * (BookShelfSyncFolderModel); both carry their shelf order.
 */
abstract class BookShelfSyncModel {
    abstract val order: Float
}
