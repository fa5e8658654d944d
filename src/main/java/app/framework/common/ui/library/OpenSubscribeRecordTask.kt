/*
 * Starts the subscription record activity using the more dialog's context; requireContext throws
 * if the dialog is not attached.
 */
package app.framework.common.ui.library

import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.subscribe.record.SubscribeRecordActivity

class OpenSubscribeRecordTask(
    private val dialog: LibraryMoreDialog
) : () -> Unit {
    override fun invoke() {
        SubscribeRecordActivity.start(dialog.requireContext())
    }
}
