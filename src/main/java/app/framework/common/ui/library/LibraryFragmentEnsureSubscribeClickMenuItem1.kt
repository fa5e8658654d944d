/*
 * Stores each emitted Boolean as the fragment's adsEnabled flag.
 */
package app.framework.common.ui.library

internal class LibraryFragmentEnsureSubscribeClickMenuItem1(
    private val fragment: LibraryFragment
) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        fragment.adsEnabled = b
    }
}
