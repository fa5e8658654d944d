/*
 * Click callback that passes the fragment's context and the fixed text "rv" to x0_2.D.
 */
package app.framework.common.ui.library

import com.google.android.play.core.assetpacks.x0_2

internal class LibraryFragmentEnsureClicksRv1(
    private val fragment: LibraryFragment,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        x0_2.D(fragment.requireContext(), "rv")
    }
}
