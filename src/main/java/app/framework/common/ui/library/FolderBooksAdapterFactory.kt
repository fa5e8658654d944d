/*
 * Each call builds a new, empty folder book adapter.
 */
package app.framework.common.ui.library

val FolderBooksAdapterFactory : () ->LibraryFolderBookAdapter = {
    LibraryFolderBookAdapter()
}
