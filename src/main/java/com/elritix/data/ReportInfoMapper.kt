/*
 * Maps a list of TortBookInfoModel to TortBookInfo one to one and in order, copying title, intro,
 * type and url; an empty list gives an empty list.
 */
package com.elritix.data

import app.model.TortBookInfo
import com.elritix.data.network.model.TortBookInfoModel

internal object ReportInfoMapper : (List<TortBookInfoModel>) -> List<TortBookInfo> {

    override fun invoke(it: List<TortBookInfoModel>): List<TortBookInfo> {
        return it.map { info ->
            TortBookInfo(
                title = info.title,
                intro = info.intro,
                type = info.type,
                url = info.url,
            )
        }
    }
}
