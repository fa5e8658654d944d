/*
 * Exposes profile actions as RxJava Singles that call the remote API held by the CoreDataSource,
 * map each response through a mapper object and then apply singleErrorResolver. Follow-author and
 * language calls yield a Message2, and share info yields a ShareInfo, with fetchShareInfo serving
 * the ReadingStatsApi by delegating to getShareInfo.
 */
package com.elritix.data

import app.data.api.ReadingStatsApi
import app.model.Message as Message2
import app.model.ShareInfo
import io.reactivex.Single

/**
 * Profile operations backed by the remote API.
 */
class ProfileDataRepository(
    val dataSource: CoreDataSource
) : ReadingStatsApi {

    fun followAuthor(id: Int, status: Int): Single<Message2> = dataSource.remoteProvider.api
        .getFollowAuthor(id, status)
        .map(ProfileMessageMapper)
        .compose(singleErrorResolver())

    fun setUserLang(lang: String) =
        dataSource.remoteProvider.api.postUserLang(lang).map { ProfileMessageMapper(it) }
            .compose(singleErrorResolver())

    override fun fetchShareInfo(shareType: Int, targetId: Int) = getShareInfo(shareType, targetId)

    fun getShareInfo(id: Int, type: Int): Single<ShareInfo> = dataSource.remoteProvider.api
        .getShareInfo(id, type)
        .map(ShareInfoMapper)
        .compose(singleErrorResolver())
}
