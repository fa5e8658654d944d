/*
 * Starts folder-name editing every time: it sets the flag and shows the field with its close
 * button, requesting focus.
 */
package app.framework.common.ui.library

internal class LibraryFragmentEnsureClicksFolderName1(private val fragment: LibraryFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.folderNameEditing = true
        fragment.setFolderEditMode(hideEdit = false, showClose = true, requestFocus = true)
    }
}
