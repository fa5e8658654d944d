package app.framework.common.ui.reader

import action.NoArgAction

class BackPressedExitAction(private val fragment: ReaderFragment) : NoArgAction {
    override fun invoke() {
        // Exits through closeReader, the exit path shared by these handlers.
        fragment.closeReader()
    }
}
