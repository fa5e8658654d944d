package app.framework.common.ui.exclusive

import app.ui.binding.HomePageBinding
import com.airbnb.epoxy.j_2
import com.airbnb.epoxy.n0_2

class ExclusiveVisibilityListener(private val fragment: ExclusiveFragment) : n0_2 {
    override fun a(event: j_2) {
        // Runs fragment.runnable 200 ms later, only while the fragment is attached and visible.
        if (!fragment.isDetached && fragment.isVisible) {
            (fragment.binding!! as HomePageBinding).root.postDelayed(fragment.runnable, 200)
        }
    }
}
