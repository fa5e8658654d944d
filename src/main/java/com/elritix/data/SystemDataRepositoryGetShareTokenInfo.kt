/*
 * Converts a ShareTokenInfoModel into a ShareTokenInfo by carrying over only its url.
 */
package com.elritix.data

import com.elritix.data.network.model.ShareTokenInfoModel
import app.model.ShareTokenInfo

private object SystemDataRepositoryGetShareTokenInfo :
    (ShareTokenInfoModel) -> ShareTokenInfo {
    override fun invoke(it: ShareTokenInfoModel): ShareTokenInfo {
        return ShareTokenInfo(it.url)
    }
}
