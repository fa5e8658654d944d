/*
 * Displays one daily mission row: the binding inflates item_mission_point_layout and attaches it
 * the first time it is read, bindData writes the task name of daily, and a click on the store
 * button calls pointStoreListener. Assign daily before bindData, since reading an unset lateinit
 * property throws.
 */
package app.framework.common.ui.rewards.epoxy

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.novanovel.app.R
import app.ui.binding.MissionDailyItemBinding
import app.model.BenefitItem

class MissionPointStoreItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {
    private val binding: MissionDailyItemBinding by lazy {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.item_mission_point_layout, this, false)
        addView(v)
        MissionDailyItemBinding.bind(v)
    }

    lateinit var daily: BenefitItem
    var pointStoreListener: (() -> Unit)? = null

    @SuppressLint("SetTextI18n")
    fun bindData() {
        val dailyBinding = binding
        dailyBinding.missionDailyName.text = daily.taskName
        dailyBinding.missionPointStore.setOnClickListener {
            pointStoreListener?.invoke()
        }
    }
}
