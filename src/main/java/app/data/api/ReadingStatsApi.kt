/*
 * Declares one call that returns a Single<ShareInfo> for a share type and target id.
 */
package app.data.api

import app.model.ShareInfo
import io.reactivex.Single

interface ReadingStatsApi {
    fun fetchShareInfo( shareType: Int,targetId: Int): Single<ShareInfo>
}
