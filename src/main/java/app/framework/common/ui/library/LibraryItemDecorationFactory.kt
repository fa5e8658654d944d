/*
 * Each call builds a new grid spacing decoration for the shelf.
 */
package app.framework.common.ui.library

val LibraryItemDecorationFactory: () -> GridSpacingItemDecoration = {
    GridSpacingItemDecoration()
}
