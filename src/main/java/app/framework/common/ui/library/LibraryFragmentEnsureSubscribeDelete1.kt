/*
 * Opens the delete dialog for a delete event, with a LibraryFragmentEnsureSubscribeDelete11 for
 * this fragment as its listener.
 */
package app.framework.common.ui.library

import com.novanovel.app.R

internal class LibraryFragmentEnsureSubscribeDelete1(
    private val fragment: LibraryFragment
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        with(fragment) {
            // The listener is set again on each open, before show, so the dialog's confirmation
            // always reaches this fragment.
            deleteDialog.value
                .apply { deleteListener = LibraryFragmentEnsureSubscribeDelete11(fragment) }
                .show(childFragmentManager, getString(R.string.library_delete_dialog_hint))
        }
    }
}
