/*
 * Stateless factory that returns a new EpoxyVisibilityTracker on each call, never a shared one.
 */
package app.framework.common.ui.bookdetail

import com.airbnb.epoxy.EpoxyVisibilityTracker

internal object EpoxyVisibilityTrackerFactory : Function0<EpoxyVisibilityTracker> {
    override fun invoke(): EpoxyVisibilityTracker = EpoxyVisibilityTracker()
}
