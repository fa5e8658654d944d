/*
 * Copies isScore, target and time into a Score. It rebuilds the nested ScoreInfo from
 * translationQuality, storyDevelopment and storyTheme, reading all three from the response's
 * scoreInfo.
 */
package com.elritix.data

import com.elritix.data.network.model.ScoreModel
import app.model.Score
import app.model.ScoreInfo

internal object SearchBookScoreMapper : Function1<ScoreModel, Score> {
    override fun invoke(it: ScoreModel): Score {
        return Score(
            it.isScore, it.target, it.time,
            ScoreInfo(
                it.scoreInfo.translationQuality,
                it.scoreInfo.storyDevelopment,
                it.scoreInfo.storyTheme
            )
        )
    }
}
