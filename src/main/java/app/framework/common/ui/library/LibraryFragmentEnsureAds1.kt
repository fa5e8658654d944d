/*
 * Hides the bookshelf ad layout when invoked, as a no-argument callback bound to one fragment.
 */
package app.framework.common.ui.library

import android.view.View

internal class LibraryFragmentEnsureAds1(
    private val fragment: LibraryFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.mBinding.adRoot.adLayout.visibility = View.GONE
    }
}
