/*
 * Exposes reader gift data as RxJava Singles: one builds the ad config for a book lazily, and the
 * other claims an ad reward from the remote API and reshapes the reply into a LogEntry.
 */
package com.elritix.data.readergift

import com.facebook.appevents.c_2
import com.google.android.play.core.assetpacks.p2_2
import com.elritix.common.network.ApiClient
import com.elritix.data.singleErrorResolver
import io.reactivex.schedulers.Schedulers as AppSchedulers
import app.reader.gift2.LogEntry
import app.reader.gift2.ReaderGift
import io.reactivex.Single as SingleTask
import remote.ReaderGiftApi

class ReaderGiftDataRepository(
    val dataSource: p2_2
) {

    fun fetchAdsConfigForBook(userId: Int, bookId: Int): SingleTask<ReaderGift> {
        // defer runs BookAdsConfigCallable anew on each subscription, and subscribeOn moves that
        // work to the io scheduler.
        return SingleTask.defer(BookAdsConfigCallable(this, userId, bookId))
            .subscribeOn(AppSchedulers.io())
    }

    fun getBookRewardByAd(userId: Int, bookId: Int, adsId: Int): SingleTask<LogEntry> {
        return ((dataSource.d as c_2).c as ApiClient).create(ReaderGiftApi::class.java).getBookRewardByAd(
            userId,
            bookId,
            adsId
        ).compose(singleErrorResolver()).map {
            // Only five reply fields are kept, and the reply's page becomes advertisPage.
            LogEntry(
                desc = it.desc,
                msg = it.msg,
                isUpdateVersion = it.isUpdateVersion,
                advertisPage = it.page,
                rewardDedicatedPremium = it.rewardDedicatedPremium
            )
        }
    }
}
