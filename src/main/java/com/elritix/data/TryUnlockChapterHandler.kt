/*
 * Applies a chapter unlock response to local state. Nothing happens unless success equals 1. A
 * null balance skips only the coin and premium update.
 */
package com.elritix.data

import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.ChapterDetailNewModel

internal class TryUnlockChapterHandler(
    private val notCache: Boolean,
    private val repository: BookDataRepository,
    private val bookId: Int
) : Function1<ChapterDetailNewModel, Unit> {
    override fun invoke(it: ChapterDetailNewModel) {
        if (it.success != 1) return
        val balance = it.balance
        if (balance != null) {
            repository.session.localProvider.updateUserLevel(balance.coin, balance.premium, balance.dedicatedPremium)
        }
        // With notCache set, the chapter is neither saved nor its ids key invalidated. Otherwise
        // the save comes before the invalidation.
        if (notCache) return
        repository.session.cache.saveChapter(bookId, it.chapter)
        RxStore.invalidate(repository.cachedChapterIdsKey)
    }
}
