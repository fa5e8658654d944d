/*
 * Each call builds a new, separate selection adapter for the shelf.
 */
package app.framework.common.ui.library

val LibrarySelectAdapterFactory: () -> LibrarySelectAdapter = {
    LibrarySelectAdapter()
}
