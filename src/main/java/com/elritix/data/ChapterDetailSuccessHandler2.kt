/*
 * Calls the wrapped handler for every response and discards what it returns, so a handler that
 * returns Any fits where Unit is expected.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterDetailNewModel

internal class ChapterDetailSuccessHandler2(
    private val handleSuccess: (ChapterDetailNewModel) -> Any
) : (ChapterDetailNewModel) -> Unit {

    override operator fun invoke(model: ChapterDetailNewModel) {
        handleSuccess(model)
    }
}
