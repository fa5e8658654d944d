/*
 * After each epoxy model build, if the fragment is not detached and is visible, posts the
 * fragment's runnable on its root view 200 ms later.
 */
package app.framework.common.ui.exclusive

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener

class ExclusiveVisibilityListener(private val fragment: ExclusiveFragment) : OnModelBuildFinishedListener {
    override fun onModelBuildFinished(event: DiffResult) {

        if (!fragment.isDetached && fragment.isVisible) {
            fragment.binding!!.root.postDelayed(fragment.runnable, 200)
        }
    }
}
