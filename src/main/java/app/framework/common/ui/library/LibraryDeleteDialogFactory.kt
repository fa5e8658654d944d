/*
 * Each call builds a new delete dialog; none is reused.
 */
package app.framework.common.ui.library

import app.framework.common.ui.library.dialog.LibraryDeleteDialog

val LibraryDeleteDialogFactory: () -> LibraryDeleteDialog = {
    LibraryDeleteDialog()
}
