package app.framework.common.ui.reader

internal class ReaderFragmentReaderDecrementResultLambda(private val fragment: ReaderFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        // The flag is always stored. The timer is started only on true and never stopped here.
        fragment.isGiftEnabled = enabled
        if (enabled) {
            fragment.startGiftTimer()
        }
    }
}
