/*
 * Scrolls the shelf list back to the top when the navigation value is 0 and the adapter has data.
 */
package app.framework.common.ui.library

internal class LibraryFragmentEnsureSubscribeClickNavigation1(
    private val fragment: LibraryFragment
) : (Int?) -> Unit {
    override fun invoke(integer: Int?) {
        // Null and every value other than 0, such as 1, are ignored.
        if (integer == null || integer != 0) {
            return
        }

        if (fragment.mAdapter.data.isNotEmpty()) {
            fragment.mBinding.shelfList.scrollToPosition(0)
        }
    }
}
