/*
 * A function object that turns PremiumModel lists into PremiumDetail lists with toPremiumDetail,
 * the same mapping listPremiumLog applies inline.
 */
package com.elritix.data

import app.model.PremiumDetail
import com.elritix.data.network.model.PremiumModel
import mapper.toPremiumDetail

internal object OldPremiumLogMapper : (List<PremiumModel>) -> List<PremiumDetail> {
    override fun invoke(list: List<PremiumModel>): List<PremiumDetail> {
        return list.map {
            it.toPremiumDetail()
        }
    }

}
