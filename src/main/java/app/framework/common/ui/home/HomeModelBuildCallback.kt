/*
 * After each Epoxy model build, schedules the fragment's runnable on the home list 200ms later.
 */
package app.framework.common.ui.home

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener

class HomeModelBuildCallback(private val fragment: HomeFragment): OnModelBuildFinishedListener {

    override fun onModelBuildFinished(controller: DiffResult) {
        // Nothing is posted when the fragment is detached or not visible.
        if (fragment.isDetached || !fragment.isVisible) {
            return
        }

        fragment.binding.homePageList.postDelayed(fragment.runnable, 200)
    }

}
