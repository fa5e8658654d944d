/*
 * Hosts one layout that is inflated and added as a child only the first time binding is read, and
 * holds a no-argument callback the host can assign.
 */
package app.framework.common.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.novanovel.app.R
import app.ui.binding.SingleLayoutBinding

class MissionToActiveCenterItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {
    private  val binding: SingleLayoutBinding by lazy {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.item_mission_to_active_center_layout, this, false)
        addView(v)
        SingleLayoutBinding.bind(v)
    }
    var toActiveCenterListener: (() -> Unit)? = null
}
