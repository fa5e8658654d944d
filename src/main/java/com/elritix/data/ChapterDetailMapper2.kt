/*
 * Performs the same delegation to ModelMapper.mapModel as ChapterDetailMapper, turning a
 * ChapterDetailModel into a ChapterDetail with no extra steps.
 */
package com.elritix.data

import app.model.ChapterDetail
import com.elritix.data.network.model.ChapterDetailModel
import mapper.ModelMapper

internal object ChapterDetailMapper2 : (ChapterDetailModel) -> ChapterDetail {

    override operator fun invoke(it: ChapterDetailModel): ChapterDetail = ModelMapper.mapModel(it)
}
