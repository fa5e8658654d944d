/*
 * Holds the pieces of a daily rewards group. item_rewards_daily_group_layout is inflated and
 * attached the first time binding is read. The group also keeps a title, a callback that receives
 * a BenefitItem, and the Epoxy model list last passed to setModels, which replaces any earlier
 * list.
 */
package app.framework.common.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.EpoxyModel as r_2
import com.novanovel.app.R
import app.ui.binding.RewardsDailyGroupBinding
import app.model.BenefitItem

class RewardsDailyGroup @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {
    private  val binding: RewardsDailyGroupBinding by lazy {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.item_rewards_daily_group_layout, this, false)
        addView(v)
        RewardsDailyGroupBinding.bind(v)
    }
    lateinit var title:String
    var dailyListener: ((BenefitItem)->Unit)?=null

    private var models: List<r_2<*>>? = null

    fun setCardBackGround(color: Int) {
    }
    fun setBackGround(color: Int) {
    }

    fun setModels(models: List<r_2<*>>) {
        this.models = models
    }
}
