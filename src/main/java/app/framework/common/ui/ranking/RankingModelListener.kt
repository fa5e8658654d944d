/*
 * After each Epoxy model build, schedules the fragment's runnable on its root view 200 ms later,
 * but only while the fragment is attached and visible.
 */
package app.framework.common.ui.ranking

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener

class RankingModelListener(private val fragment: RankingFragment) :
    OnModelBuildFinishedListener {
    override fun onModelBuildFinished(result: DiffResult) {
        if (!fragment.isDetached && fragment.isVisible) {
            fragment.binding.root.postDelayed(fragment.runnable, 200)
        }
    }
}
