/*
 * Click callback that leaves folder-name editing through the fragment's reset.
 */
package app.framework.common.ui.library

internal class LibraryFragmentEnsureClicks1(
    private val fragment: LibraryFragment,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.resetFolderEdit()
    }
}
