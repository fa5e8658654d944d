/*
 * Handles a chapter detail response. On success it stores the chapter through apiProvider and
 * invalidates the RxStore entry for cached chapter ids. On failure it applies any returned balance
 * to the user's coin and premium levels, then either caches the chapter the same way or throws. It
 * returns Unit for a plain success and the whole response when a shielded error is accepted, so
 * the result type tells the two apart.
 */
package com.elritix.data

import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.ChapterDetailNewModel

internal class ChapterDetailNewSuccessHandler(
    private val shield: Boolean,
    private val repository: BookDataRepository,
    private val bookId: Int
) : (ChapterDetailNewModel) -> Any {

    override operator fun invoke(it: ChapterDetailNewModel): Any {
        if (it.success == 1) {
            val chapterModel = it.chapter
            // On success the balance is applied only when the chapter's vip equals 1, and a null
            // balance skips the update.
            if (chapterModel.vip == 1) {
                it.balance?.let { balance ->
                    repository.session.localProvider.updateUserLevel(
                        balance.coin,
                        balance.premium,
                        balance.dedicatedPremium
                    )
                }
            }
            repository.session.apiProvider.updateCachedChapter(bookId, chapterModel)
            RxStore.invalidate(repository.cachedChapterIdsKey)
            return Unit
        } else {
            // On failure the balance is applied before the code is checked, so the user levels
            // update even when an exception follows.
            it.balance?.let { balance ->
                repository.session.localProvider.updateUserLevel(
                    balance.coin,
                    balance.premium,
                    balance.dedicatedPremium
                )
            }

            // With shielding on, codes 9008 and 9006 still cache the chapter instead of failing
            if (shield && (it.code == ResolvedErrorException.ERROR_NOT_SUBSCRIBE || it.code == ResolvedErrorException.ERROR_NO_COIN)) {
                val chapterModel = it.chapter
                repository.session.apiProvider.updateCachedChapter(bookId, chapterModel)
                RxStore.invalidate(repository.cachedChapterIdsKey)
                return it
            } else {
                // Any other code, or either shielded code when shield is false, becomes a
                // ResolvedErrorException carrying the response's code and desc.
                throw ResolvedErrorException(it.code, it.desc)
            }
        }
    }
}
