/*
 * Shows a titled card that contains an Epoxy list. The caller sets title, and optionally the
 * backgrounds and models, then calls refreshGroup. That call applies the stored colors, writes the
 * title and passes the models to a private controller, which rebuilds from the latest list. The
 * setters only store values, so nothing changes on screen until refreshGroup runs.
 */
package app.framework.common.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.novanovel.app.R
import app.ui.binding.DailyCardBinding
import app.model.BenefitItem

class MissionDailyGroup(
    context: Context
) : FrameLayout(context, null, 0) {

    private val binding: DailyCardBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_mission_daily_group_layout, this, false)
        addView(view)
        DailyCardBinding.bind(view)
    }

    /**
     * buildModels adds whatever list setModels stored last. Because currentModels starts null, a
     * build requires setModels to have run first.
     */
    private val controller = object : EpoxyController() {
        private var currentModels: List<EpoxyModel<*>>? = null

        fun setModels(models: List<EpoxyModel<*>>) {
            currentModels = models
            this.requestModelBuild()
        }

        override fun buildModels() {
            add(currentModels!!)
        }
    }

    var dailyListener: ((BenefitItem) -> Unit)? = null

    lateinit var title: String

    private var models: List<EpoxyModel<*>> = emptyList()

    /**
     * A drawable resource id, applied to the inner list.
     */
    private var backGroundRes:Int = R.drawable.bg_dialog_rounded_white_16dp

    /**
     * A color resource id, not a color int. ContextCompat resolves it in refreshGroup.
     */
    private var cardBackGroundColor:Int = R.color.transparent
    
    /**
     * Initializers run in declaration order, so controller already exists here. Touching binding
     * inflates the layout during construction rather than later.
     */
    init {
        binding.dailyList.layoutManager = LinearLayoutManager(context)
        binding.dailyList.setController(controller)
    }

    fun refreshGroup() {
        binding.cardContainer.setCardBackgroundColor(ContextCompat.getColor(binding.rootView.context, cardBackGroundColor))
        binding.dailyList.setBackgroundResource(backGroundRes)
        binding.dailyTitle.text = title
        controller.setModels(models)
    }

    /**
     * This only stores the value. It takes effect on the next refreshGroup.
     */
    fun setBackGround(backGround: Int) {
        backGroundRes = backGround
    }

    fun setCardBackGround(cardBackGround: Int) {
        cardBackGroundColor = cardBackGround
    }

    /**
     * This only stores the list. refreshGroup hands it to the controller, which triggers a model
     * build.
     */
    fun setModels(models: List<EpoxyModel<*>>) {
        this.models = models
    }
}
