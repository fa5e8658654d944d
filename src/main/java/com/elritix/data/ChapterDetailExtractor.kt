/*
 * Returns the nested chapter of a ChapterDetailNewModel and leaves behind the response's success
 * flag, code, desc and balance.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailNewModel

internal object ChapterDetailExtractor : (ChapterDetailNewModel) -> ChapterDetailModel {

    override operator fun invoke(
        it: ChapterDetailNewModel
    ): ChapterDetailModel {
        return it.chapter
    }
}
