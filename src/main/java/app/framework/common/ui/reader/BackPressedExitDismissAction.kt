/*
 * Closes the reader through closeReader, which is the same work BackPressedExitAction does.
 */
package app.framework.common.ui.reader

import action.NoArgAction

class BackPressedExitDismissAction(private val fragment: ReaderFragment) : NoArgAction {
    override fun invoke() {
        fragment.closeReader()
    }
}
