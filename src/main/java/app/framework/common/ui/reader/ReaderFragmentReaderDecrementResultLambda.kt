package app.framework.common.ui.reader

import android.view.View

internal class ReaderFragmentReaderDecrementResultLambda(private val fragment: ReaderFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        // The flag is always stored and the gift icon follows it. The timer is started only on
        // true and never stopped here.
        fragment.isGiftEnabled = enabled
        ReaderFragment.getBinding(fragment).readerGiftIcon.visibility = if (enabled) View.VISIBLE else View.GONE
        if (enabled) {
            fragment.startGiftTimer()
        }
    }
}
