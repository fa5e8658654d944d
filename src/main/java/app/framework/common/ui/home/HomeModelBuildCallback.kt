package app.framework.common.ui.home

import com.airbnb.epoxy.j_2
import com.airbnb.epoxy.n0_2

class HomeModelBuildCallback(private val fragment: HomeFragment): n0_2 {

    override fun a(controller: j_2) {
        // Only an attached, visible fragment schedules fragment.runnable, 200 ms after a build.
        if (fragment.isDetached || !fragment.isVisible) {
            return
        }

        fragment.binding.recyclerView.postDelayed(fragment.runnable, 200)
    }

}
