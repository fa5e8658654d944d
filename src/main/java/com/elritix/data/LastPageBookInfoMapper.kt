package com.elritix.data

import app.model.LastPageBookInfo
import com.elritix.data.network.model.LastPageBookInfoModel

/**
 * Copies all four fields unchanged, with no defaults or derived values.
 */
internal object LastPageBookInfoMapper : (LastPageBookInfoModel) -> LastPageBookInfo {
    override fun invoke(it: LastPageBookInfoModel): LastPageBookInfo {
        return LastPageBookInfo(
            userId = it.userId,
            followStatus = it.followStatus,
            bookId = it.bookId,
            isOriginalBook = it.isOriginalBook
        )
    }
}
