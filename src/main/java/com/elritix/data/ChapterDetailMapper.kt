/*
 * Converts a network ChapterDetailModel into the app ChapterDetail by delegating entirely to
 * ModelMapper.mapModel.
 */
package com.elritix.data

import app.model.ChapterDetail
import com.elritix.data.network.model.ChapterDetailModel
import mapper.ModelMapper

internal object ChapterDetailMapper : (ChapterDetailModel) -> ChapterDetail {

    override operator fun invoke(it: ChapterDetailModel): ChapterDetail = ModelMapper.mapModel(it)
}
