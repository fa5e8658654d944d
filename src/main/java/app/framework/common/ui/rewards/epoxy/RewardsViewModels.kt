package app.framework.common.ui.rewards.epoxy

import android.view.ViewGroup
import app.model.ActAll
import app.model.BenefitItem
import app.model.PointWall
import com.airbnb.epoxy.EpoxyModel

/*
 * The Epoxy models of the rewards centre's row views (what the Epoxy processor makes for a view
 * built in code): each holds the row's data and listener, builds its view and binds them on bind.
 * View type 0 lets Epoxy give each model class its own type.
 */

/** A daily or once task row (MissionDailyItem). */
class MissionDailyModel : EpoxyModel<MissionDailyItem>() {
    private lateinit var item: BenefitItem
    private var listener: ((BenefitItem) -> Unit)? = null

    fun item(item: BenefitItem) = apply { this.item = item }

    fun listener(listener: (BenefitItem) -> Unit) = apply { this.listener = listener }

    override fun buildView(parent: ViewGroup) = MissionDailyItem(parent.context)

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Built in code")

    override fun getViewType(): Int = 0

    override fun bind(view: MissionDailyItem) {
        view.daily = item
        view.dailyListener = listener
        view.refreshDaily()
    }

    // As in a generated model, the task is part of the model: a task whose state changed (e.g.
    // claimed) makes its row bind again.
    override fun equals(other: Any?) = other is MissionDailyModel && super.equals(other) && other.item == item

    override fun hashCode() = 31 * super.hashCode() + item.hashCode()
}

/** The point store card at the end of the once tasks (MissionPointStoreItem). */
class PointStoreModel : EpoxyModel<MissionPointStoreItem>() {
    private lateinit var item: BenefitItem
    private var listener: (() -> Unit)? = null

    fun item(item: BenefitItem) = apply { this.item = item }

    fun listener(listener: () -> Unit) = apply { this.listener = listener }

    override fun buildView(parent: ViewGroup) = MissionPointStoreItem(parent.context)

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Built in code")

    override fun getViewType(): Int = 0

    override fun bind(view: MissionPointStoreItem) {
        view.daily = item
        view.pointStoreListener = listener
        view.bindData()
    }
}

/** An offer-wall entry (MissionPointWallItem). */
class PointWallItemModel : EpoxyModel<MissionPointWallItem>() {
    var index = 0
        private set
    private lateinit var pointWall: PointWall
    private var listener: ((PointWall) -> Unit)? = null

    fun setIndex(index: Int) = apply { this.index = index }

    fun setPointWall(pointWall: PointWall) = apply { this.pointWall = pointWall }

    fun listener(listener: (PointWall) -> Unit) = apply { this.listener = listener }

    fun setSpanSize(callback: SpanSizeOverrideCallback) = apply { spanSizeOverride(callback) }

    override fun buildView(parent: ViewGroup) = MissionPointWallItem(parent.context)

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Built in code")

    override fun getViewType(): Int = 0

    override fun bind(view: MissionPointWallItem) {
        view.pointWall = pointWall
        view.listener = listener
        view.bindData()
    }
}

/** An event row of the rewards centre (RewardsActiveItem). */
class RewardsActiveItemModel : EpoxyModel<RewardsActiveItem>() {
    var index = 0
        private set
    private lateinit var activity: ActAll
    private var listener: ((ActAll) -> Unit)? = null

    fun setIndex(index: Int) = apply { this.index = index }

    fun setActivity(activity: ActAll) = apply { this.activity = activity }

    fun listener(listener: (ActAll) -> Unit) = apply { this.listener = listener }

    fun setSpanSize(callback: SpanSizeOverrideCallback) = apply { spanSizeOverride(callback) }

    override fun buildView(parent: ViewGroup) = RewardsActiveItem(parent.context)

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Built in code")

    override fun getViewType(): Int = 0

    override fun bind(view: RewardsActiveItem) {
        view.activityBean = activity
        view.toActiveCenterListener = listener
        view.bindData()
    }
}
