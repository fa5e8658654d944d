/*
 * Returns the chapter field of a ChapterDetailNewModel exactly as ChapterDetailExtractor does,
 * dropping the rest of the response.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailNewModel

internal object ChapterDetailExtractor2 : (ChapterDetailNewModel) -> ChapterDetailModel {

    override operator fun invoke(
        it: ChapterDetailNewModel
    ): ChapterDetailModel {
        return it.chapter
    }
}
