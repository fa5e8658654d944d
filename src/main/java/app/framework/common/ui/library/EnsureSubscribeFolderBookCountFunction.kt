package app.framework.common.ui.library

// Forwards the folder book count to checkBottomViewEnable.
class EnsureSubscribeFolderBookCountFunction(
    private val receiver: LibraryFragment,
) : (Int) -> Unit {
    /**
     * Each call binds a fresh reference to the fragment's checkBottomViewEnable.
     */
    private val onNext: (Int) -> Unit
        get() = receiver::checkBottomViewEnable

    override fun invoke(p1: Int) {
        onNext(p1)
    }
}
