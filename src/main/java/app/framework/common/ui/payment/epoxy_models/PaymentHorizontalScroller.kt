/*
 * Hosts a horizontal Epoxy list that snaps items to the center. A caller assigns models and
 * selectedPosition, then calls setModelsToController. That hands the list to a private controller,
 * which rebuilds it, and for a valid position scrolls there after a short delay.
 */
package app.framework.common.ui.payment.epoxy_models

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.framework.common.widgets.CenterLayoutManager
import com.airbnb.epoxy.EpoxyController as m_2
import com.airbnb.epoxy.EpoxyModel as r_2
import com.novanovel.app.R
import app.ui.binding.EpoxyListBinding
import widget.decor.SpacingItemDecoration
import app.ui.GravitySnapHelper

class PaymentHorizontalScroller(context: Context) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_payment_sku_group_layout, this, false)
        addView(view)
        EpoxyListBinding.bind(view)
    }

    private val controller = object : m_2() {

        // Stays null until setModels runs, and buildModels force-unwraps it, so a build must only
        // be requested through setModels.
        private var currentModels: List<r_2<*>>? = null

        fun setModels(currentModels: List<r_2<*>>) {
            this.currentModels = currentModels
            requestModelBuild()
        }

        override fun buildModels() {
            add(currentModels!!)
        }

    }

    /**
     * Assigning this alone does not refresh the list; setModelsToController must follow.
     */
    var models: List<r_2<*>> = emptyList()

    var selectedPosition: Int = 0

    init {
        // Reading binding here inflates the layout during construction, so the RecyclerView exists
        // before any model is set.
        binding.recyclerView.layoutManager = CenterLayoutManager(context)
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                SpacingItemDecoration.Builder().apply {
                    edgeLeft = 20
                    edgeRight = 20
                    edgeTopFirst = 0
                    edgeBottomLast = 8
                    gapHorizontal = 12
                    gapVertical = 0
                }
            )
        )
        binding.recyclerView.setController(controller)
        GravitySnapHelper(
            Gravity.CENTER,
            false
        ).attachToRecyclerView(binding.recyclerView)
    }

    // Scrolls to the selected item once the new models are laid out.
    fun setModelsToController() {
        controller.setModels(models)
        // Out-of-range positions skip the scroll; with three models, position 3 is ignored.
        if (selectedPosition in models.indices) {
            binding.recyclerView.postDelayed(
                {
                    binding.recyclerView.smoothScrollToPosition(selectedPosition)
                },
                100
            )
        }
    }

}
