package app.framework.common.ui.reader

import android.view.View

/**
 * Runs once, before the reader's first frame: the menus start hidden, moved out by their own
 * heights, so the first tap on the page slides them in.
 */
class ReaderPreDrawAction(private val view: View, private val fragment: ReaderFragment) : Runnable {
    override fun run() {
        val binding = fragment.binding ?: return
        binding.topPanel.translationY = -binding.topPanel.height.toFloat()
        binding.readerBottomPanel.translationY = binding.readerBottomPanel.height.toFloat()
        binding.topPanel.visibility = View.GONE
        binding.readerBottomPanel.visibility = View.GONE
    }
}
