/*
 * Builds the Epoxy models for fan rankings. Entries ranked below 4 are grouped into one
 * TopFansTopItemModel_, and each remaining entry gets its own TopFansItemModel_ in input order.
 */
package app.framework.common.ui.bookdetail.topfans

import app.model.BookReward
import com.airbnb.epoxy.TypedEpoxyController

class TopFansController : TypedEpoxyController<List<BookReward>>() {
    override fun buildModels(data: List<BookReward>?) {
        val topFansList = mutableListOf<BookReward>()
        val fansList = mutableListOf<BookReward>()
        // A null list builds no models.
        data?.forEach {
            if (it.ranking < 4) {
                topFansList.add(it)
            } else {
                fansList.add(it)
            }
        }
        // The group's id embeds its size, e.g. "topFansItem 3", so a change in the top-fan count
        // gives the group a different id.
        if (topFansList.size > 0) {
            add(
                TopFansTopItemModel_()
                    .id("topFansItem ${topFansList.size}")
                    .topList(topFansList)
            )
        }
        if (fansList.size > 0) {
            fansList.forEach {
                add(
                    TopFansItemModel_()
                        .id("topFansItem ${it.userId}")
                        .bookReward(it)
                )
            }
        }
    }
}
