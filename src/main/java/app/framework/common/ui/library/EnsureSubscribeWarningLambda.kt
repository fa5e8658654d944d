package app.framework.common.ui.library

import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R

// Shows the migration-full message once on the first warning, then stores the warning flag.
class EnsureSubscribeWarningLambda(private val fragment: LibraryFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        val self = fragment
        val isWarning = p1

        // Both conditions must hold, and hasLoadedOnce is only set here, so the message shows at
        // most once.
        Unit.takeIf { !self.hasLoadedOnce }?.takeIf { isWarning }?.run {
            x0_2.D(self.requireContext(), self.getString(R.string.library_book_migration_full))
            self.hasLoadedOnce = true
        }

        // Drag stays disabled for as long as the warning holds.
        self.dragDisabled = isWarning
    }
}
