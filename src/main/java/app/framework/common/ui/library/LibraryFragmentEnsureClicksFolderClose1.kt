/*
 * Clears the folder-name field on close; a null text leaves nothing to clear.
 */
package app.framework.common.ui.library

internal class LibraryFragmentEnsureClicksFolderClose1(private val fragment: LibraryFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.mBinding.folderNameEdit.text?.clear()
    }
}
