/*
 * Hides the reader's ad container parent when invoked, leaving its child views untouched.
 */
package app.framework.common.ui.reader

import android.view.View

internal class AdContainerHider(
    private val fragment: ReaderFragment
) : () -> Unit {
    override fun invoke() {
        ReaderFragment.getBinding(fragment).adContainerParent.visibility = View.GONE
    }
}
