/*
 * Wraps a Boolean into a ChapterDiscount that has an empty id array.
 */
package com.elritix.data

import app.model.ChapterDiscount

internal object RxSubscribeEmptyIdsMapper : Function1<Boolean, ChapterDiscount> {
    override fun invoke(it: Boolean) = ChapterDiscount(intArrayOf(), it)
}
