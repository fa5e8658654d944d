/*
 * Sets the fragment's dragGuideShown flag back to false on each call.
 */
package app.framework.common.ui.library

class DragGuideDismissAction(
    private val fragment: LibraryFragment
) : () -> Unit {
    override fun invoke() {
        fragment.dragGuideShown = false
    }
}
