package bookshelf

/**
 * One entry of the cloud bookshelf as pulled from the server: a book (CloudBookShelfModel) or a
 * folder (CloudBookShelfFolderModel). CloudBookModelJsonAdapter tells them apart by "items".
 */
abstract class BookShelfSource
