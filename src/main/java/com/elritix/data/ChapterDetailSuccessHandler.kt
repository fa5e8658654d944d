/*
 * Runs the wrapped handler on each response and drops its result, adapting a function that returns
 * Any to one that returns Unit.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterDetailNewModel

internal class ChapterDetailSuccessHandler(
    private val handleSuccess: (ChapterDetailNewModel) -> Any
) : (ChapterDetailNewModel) -> Unit {
    override fun invoke(model: ChapterDetailNewModel) {
        handleSuccess(model)
    }
}
