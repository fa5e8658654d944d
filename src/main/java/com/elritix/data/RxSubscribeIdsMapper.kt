/*
 * Wraps an id array into a ChapterDiscount whose flag is always false.
 */
package com.elritix.data

import app.model.ChapterDiscount

internal object RxSubscribeIdsMapper : Function1<IntArray, ChapterDiscount> {
    override fun invoke(it: IntArray) = ChapterDiscount(it, false)
}
