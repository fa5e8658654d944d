/*
 * Maps a chapter detail response to a ChapterUnlock through ModelMapper.toChapterUnlock, exactly
 * as TryUnlockChapterMapper does.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterDetailNewModel
import mapper.ModelMapper
import app.model.ChapterUnlock

internal object TryUnlockChapterFallbackMapper : Function1<ChapterDetailNewModel, ChapterUnlock> {
    override fun invoke(it: ChapterDetailNewModel) = ModelMapper.toChapterUnlock(it)
}
