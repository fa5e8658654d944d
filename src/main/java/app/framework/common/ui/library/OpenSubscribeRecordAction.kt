/*
 * Passes OpenSubscribeRecordTask to the fragment's runIfLoggedIn, so the subscription record
 * screen opens only through that call.
 */
package app.framework.common.ui.library

import app.framework.common.runIfLoggedIn
import app.framework.common.ui.library.dialog.LibraryMoreDialog

class OpenSubscribeRecordAction(
    private val fragment: LibraryFragment,
    private val dialog: LibraryMoreDialog
) : () -> Unit {
    override fun invoke() {
        fragment.runIfLoggedIn(task = OpenSubscribeRecordTask(dialog))
    }
}
