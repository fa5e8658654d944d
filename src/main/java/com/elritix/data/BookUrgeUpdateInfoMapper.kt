/*
 * Copies number and userUrgeUpdateStatus from the network BookUrgeUpdateInfoModel into the app
 * BookUrgeUpdateInfo without changing either value.
 */
package com.elritix.data

import app.model.BookUrgeUpdateInfo
import com.elritix.data.network.model.BookUrgeUpdateInfoModel

internal object BookUrgeUpdateInfoMapper : (BookUrgeUpdateInfoModel) -> BookUrgeUpdateInfo {
    override fun invoke(it: BookUrgeUpdateInfoModel): BookUrgeUpdateInfo = it.run {
        BookUrgeUpdateInfo(number = number, userUrgeUpdateStatus = userUrgeUpdateStatus)
    }
}
