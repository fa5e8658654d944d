/*
 * A successful score with data becomes the fragment's bookInfo and is passed to the controller.
 */
package app.framework.common.ui.bookdetail

import event.Resource as ComponentResource
import event.LoadState
import app.model.Score

class ScoreSubscriber(
    private val fragment: BookDetailFragment,
) : (ComponentResource<Score>) -> Unit {
    override fun invoke(p1: ComponentResource<Score>) = when (p1.state) {
        // The trailing let {} discards the value, so this branch yields Unit even when data is
        // null.
        LoadState.Success -> p1.data?.also {
            fragment.bookInfo = it
            fragment.controller.setUserScoreInfo(it)
        }.let {}
        else -> {}
    }

}
