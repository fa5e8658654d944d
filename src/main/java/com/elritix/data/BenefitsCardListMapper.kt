/*
 * Converts a network card list to the app model by mapping each card in unUseList, usedList and
 * loseList, in that order and element by element.
 */
package com.elritix.data

import app.model.BenefitsCard
import app.model.BenefitsCardList
import com.elritix.data.network.model.BenefitsCardListModel
import com.elritix.data.network.model.BenefitsCardModel
import mapper.map

object BenefitsCardListMapper : (BenefitsCardListModel<BenefitsCardModel>) -> BenefitsCardList<BenefitsCard> by {
    BenefitsCardList(
        it.unUseList.map { it.map() },
        it.usedList.map { it.map() },
        it.loseList.map { it.map() })
}
