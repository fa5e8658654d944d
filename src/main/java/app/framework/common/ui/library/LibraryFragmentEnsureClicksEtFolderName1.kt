/*
 * Sets the folder-name editing flag on every field click, but sets edit mode and requests focus
 * only when the field is not focused yet.
 */
package app.framework.common.ui.library

internal class LibraryFragmentEnsureClicksEtFolderName1(private val fragment: LibraryFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.folderNameEditing = true
        if (fragment.mBinding.folderNameEdit.isFocused) {
            return
        }
        fragment.setFolderEditMode(hideEdit = false, showClose = true, requestFocus = true)
    }
}
