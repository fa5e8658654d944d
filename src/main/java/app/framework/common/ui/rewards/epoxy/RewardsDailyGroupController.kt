package app.framework.common.ui.rewards.epoxy

import com.airbnb.epoxy.EpoxyController as m_2
import com.airbnb.epoxy.EpoxyModel as r_2

class RewardsDailyGroupController : m_2() {
    private var currentModels: List<r_2<*>>? = null

    /**
     * Replaces the model list and requests a rebuild of the view.
     */
    fun setModels(models: List<r_2<*>>) {
        currentModels = models
        requestModelBuild()
    }

    public override fun buildModels() {
        // A build that runs before setModels throws NullPointerException from the !!.
        add(currentModels!!)
    }
}
