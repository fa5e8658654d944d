package com.elritix.data

import app.data.api.ReadingStatsApi
import app.model.Message as Message2
import app.model.ShareInfo
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.Single

/**
 * Profile operations backed by the remote API.
 */
class ProfileDataRepository(
    val dataSource: CoreDataSource
) : ReadingStatsApi {

    /**
     * onErrorResumeNext sits after map, so exceptions thrown by the mapper also pass through
     * ExceptionTransform.
     */
    fun followAuthor(id: Int, status: Int): Single<Message2> = dataSource.remoteProvider.api
        .followAuthor(id, status)
        .map(ProfileMessageMapper)
        .onErrorResumeNext(ExceptionTransform.singleTransform())

    /**
     * The return type is inferred from the chain; mapping and error handling match followAuthor.
     */
    fun setUserLang(lang: String) =
        dataSource.remoteProvider.api.setUserLang(lang).map { ProfileMessageMapper(it) }
            .onErrorResumeNext(ExceptionTransform.singleTransform())

    override fun getShareInfo(id: Int, type: Int): Single<ShareInfo> = dataSource.remoteProvider.api
        .getShareInfo(id, type)
        .map(ShareInfoMapper)
        .onErrorResumeNext(ExceptionTransform.singleTransform())
}
