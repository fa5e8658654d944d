/*
 * Converts a BookFreeInfoModel into PromptInfo: freeStatus becomes promptId, endTime becomes
 * promptTime, and prompt is kept as is.
 */
package com.elritix.data

import app.model.PromptInfo
import com.elritix.data.network.model.BookFreeInfoModel

internal object BookFreeInfoMapper : (BookFreeInfoModel) -> PromptInfo {
    override fun invoke(it: BookFreeInfoModel): PromptInfo = it.run {
        PromptInfo(
            promptId = freeStatus,
            promptTime = endTime,
            prompt = prompt
        )
    }
}
