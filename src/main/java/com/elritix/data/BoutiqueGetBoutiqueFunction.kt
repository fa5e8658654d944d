/*
 * Converts network SelectedRecommendModel items into SelectedRecommend objects with the
 * toSelectedRecommend extension, giving one output per input in the same order.
 */
package com.elritix.data

import app.model.SelectedRecommend
import com.elritix.data.network.model.SelectedRecommendModel
import mapper.toSelectedRecommend

private object BoutiqueGetBoutiqueFunction : (List<SelectedRecommendModel>) -> List<SelectedRecommend> {
    override fun invoke(t: List<SelectedRecommendModel>): List<SelectedRecommend> =
            t.map { it.toSelectedRecommend() }
}
