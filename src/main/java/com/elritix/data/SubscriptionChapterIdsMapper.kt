/*
 * Turns a BookSubscriptionModel into a ChapterDiscount by delegating to
 * ModelMapper.toChapterDiscount; this object adds no logic of its own.
 */
package com.elritix.data

import app.model.ChapterDiscount
import com.elritix.data.network.model.BookSubscriptionModel
import mapper.ModelMapper

internal object SubscriptionChapterIdsMapper : (BookSubscriptionModel) -> ChapterDiscount {
    override fun invoke(it: BookSubscriptionModel): ChapterDiscount {
        return ModelMapper.toChapterDiscount(it)
    }
}
