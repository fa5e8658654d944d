/*
 * Shows reward missions as two grouped sections: the one-time list first, with the point store
 * entry appended to it, and the daily list below it. The list and point-store setters store their
 * data and request a rebuild. The title setters do not, so a new title appears only at the next
 * rebuild. Because the titles are lateinit, each must be set before a build that renders its
 * group, or reading it throws. The mark methods rewrite item statuses by id in both lists and
 * rebuild, and every child click goes to dailyListener.
 */
package app.framework.common.ui.rewards

import app.framework.common.ui.rewards.epoxy.MissionDailyGroupModel
import app.framework.common.ui.rewards.epoxy.MissionDailyModel
import app.framework.common.ui.rewards.epoxy.PointStoreModel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import app.model.BenefitItem

class MissionController : EpoxyController() {
    /**
     * Each list is held as a mutable copy so the mark methods can replace entries in place. While
     * a list is null, its section is not rendered at all.
     */
    private var dailyList: MutableList<BenefitItem>? = null
    private var onceList: MutableList<BenefitItem>? = null
    var dailyListener: ((BenefitItem) -> Unit)? = null
    var toActiveCenterListener: (() -> Unit)? = null
    private lateinit var advancedTitle: String
    private lateinit var dailyTitle: String
    private var pointStore: BenefitItem? = null

    fun setDailyList(dailyList: List<BenefitItem>) {
        this.dailyList = dailyList.toMutableList()
        requestModelBuild()
    }

    fun setOnceList(onceList: List<BenefitItem>) {
        this.onceList = onceList.toMutableList()
        requestModelBuild()
    }

    fun setPointStore(pointStore: BenefitItem) {
        this.pointStore = pointStore
        requestModelBuild()
    }

    fun setAdvancedTitle(title: String) {
        advancedTitle = title
    }

    fun setDailyTitle(title: String) {
        dailyTitle = title
    }

    override fun buildModels() {
        // Groups are added in this order, so the one-time section always sits above the daily one.
        onceList?.let {
            val group = MissionDailyGroupModel().apply {
                id("missionOnceGroup")
                setTitle(advancedTitle)
                setBackGroundResource()
                setCardBackGroundTransparent()
            }
            val models = ArrayList<EpoxyModel<*>>()
            it.mapIndexed { index, item ->
                val model = MissionDailyModel().apply {
                    // The index is part of the id so items sharing an id still get distinct
                    // models. For example, item id 7 at index 2 gives "missionDaily7 2".
                    id("missionDaily${item.id} $index")
                    item(item)
                    listener {
                        dailyListener?.invoke(it)
                    }
                }
                models.add(model)
            }
            // The point store entry is rendered only when onceList is also set, as the last child
            // of that group.
            pointStore?.let { item ->
                models.add(PointStoreModel().apply {
                    id(0)
                    item(item)
                    listener {
                        dailyListener?.invoke(item)
                    }
                })
            }
            group.setModels(models)
            add(group)
        }
        dailyList?.let { dailyItems ->
            val group = MissionDailyGroupModel().apply {
                id("missionDailyGroup")
                setTitle(dailyTitle)
                setBackGroundResource()
                setCardBackGroundTransparent()
            }
            val models = dailyItems.mapIndexed { index, item ->
                MissionDailyModel().apply {
                    id("missionDaily${item.id} $index")
                    item(item)
                    listener {
                        dailyListener?.invoke(it)
                    }
                }
            }
            group.setModels(models)
            add(group)
        }
    }

    fun markFinished(id: Int) {
        // Negative ids are ignored without a rebuild.
        if (id < 0) return
        onceList?.let { items ->
            items.forEachIndexed { index, item ->
                if (item.id == id) {
                    // Every entry with a matching id is replaced, not just the first. Setting by
                    // index does not change the list's size during the loop.
                    items[index] = item.withStatusCode("already_received")
                }
            }
            // A rebuild is requested whenever the list exists, even if no id matched.
            requestModelBuild()
        }
        dailyList?.let { items ->
            items.forEachIndexed { index, item ->
                if (item.id == id) {
                    items[index] = item.withStatusCode("already_received")
                }
            }
            requestModelBuild()
        }
    }

    /**
     * Mirrors markFinished but sets the "receive" status, so the two calls toggle an item between
     * states.
     */
    fun markReady(id: Int) {
        if (id < 0) return
        onceList?.let { items ->
            items.forEachIndexed { index, item ->
                if (item.id == id) {
                    items[index] = item.withStatusCode("receive")
                }
            }
            requestModelBuild()
        }
        dailyList?.let { items ->
            items.forEachIndexed { index, item ->
                if (item.id == id) {
                    items[index] = item.withStatusCode("receive")
                }
            }
            requestModelBuild()
        }
    }
}
