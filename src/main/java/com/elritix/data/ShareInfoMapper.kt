/*
 * Copies content, image, link and title from the network share model into a ShareInfo, in that
 * order.
 */
package com.elritix.data

import app.model.ShareInfo
import com.elritix.data.network.model.ShareInfoModel

internal object ShareInfoMapper : Function1<ShareInfoModel, ShareInfo> {

    override fun invoke(it: ShareInfoModel): ShareInfo {
        return ShareInfo(it.content, it.img, it.link, it.title)
    }
}
