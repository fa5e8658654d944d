/*
 * Handles the delete result. A true value passes the delete_successful text to x0_2.D. For either
 * value, both adapters' selections are reset and m_2.x is then called.
 */
package app.framework.common.ui.library

import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import kotlin.jvm.internal.m_2

internal class LibraryFragmentEnsureSubscribeDeleteResult1(
    private val fragment: LibraryFragment
) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        with(fragment) {
            if (b) {
                x0_2.D(requireContext(), getString(R.string.delete_successful))
            }
            // Selections are cleared on a false result too, so neither adapter keeps the ids after
            // a failed delete.
            mAdapter.clearSelection()
            folderBooksAdapter.reset()
            m_2.x()
        }
    }
}
