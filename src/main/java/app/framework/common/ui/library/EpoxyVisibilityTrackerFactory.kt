/*
 * Each call builds a new, unshared Epoxy visibility tracker.
 */
package app.framework.common.ui.library

import com.airbnb.epoxy.EpoxyVisibilityTracker

val EpoxyVisibilityTrackerFactory: () -> EpoxyVisibilityTracker = {
    EpoxyVisibilityTracker()
}
