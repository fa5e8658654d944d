/*
 * Resets the fragment's longClickGuideShown and shouldScrollOnResume flags to false on each call.
 */
package app.framework.common.ui.library

class LongClickGuideDismissAction(
    private val fragment: LibraryFragment
) : () -> Unit {
    override fun invoke() {
        fragment.longClickGuideShown = false
        fragment.shouldScrollOnResume = false
    }
}
