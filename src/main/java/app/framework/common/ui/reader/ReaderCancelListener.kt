package app.framework.common.ui.reader

import android.content.DialogInterface

/** A cancelled unlock sheet ends the reader's loading state. */
class ReaderCancelListener(private val fragment: ReaderFragment, private val kind: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        fragment.setLoading(false)
    }
}
