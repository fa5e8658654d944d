/*
 * Copies a BatchSubscribeCountModel into the app's BatchSubscribeCount. Each item keeps its count,
 * discount and description in list order, and the total is carried over as is.
 */
package com.elritix.data

import app.model.BatchSubscribeCount
import app.model.BatchSubscribeItem
import com.elritix.data.network.model.BatchSubscribeCountModel

internal object GetBatchSubscribeCountLambda1 : Function1<BatchSubscribeCountModel, BatchSubscribeCount> {
    override fun invoke(it: BatchSubscribeCountModel) =
            BatchSubscribeCount(
                data = it.data.map {
                    BatchSubscribeItem(
                        count = it.count,
                        discount = it.discount,
                        discountDesc = it.discountDesc
                    )
                },
                total = it.total
            )
}
