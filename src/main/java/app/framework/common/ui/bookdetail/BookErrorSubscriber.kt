/*
 * Drives the loading, bottom card and error view from a resource's state and ignores its data.
 * Loading shows the controller's loading state and hides the bottom card only when book data
 * already exists. Success clears the loading state and shows the card. An error shows the state
 * helper's error view only when no book data is held.
 */
package app.framework.common.ui.bookdetail

import android.view.View
import event.Resource as ComponentResource
import event.LoadState

class BookErrorSubscriber(
    private val receiver: BookDetailFragment,
) : (ComponentResource<out Any?>) -> Unit {
    /**
     * Each branch ends in Unit, so the when expression fits the Unit return type.
     */
    override fun invoke(p0: ComponentResource<out Any?>) = when (p0.state) {
        LoadState.Loading -> {
            if (receiver.controller.hasBookData()) {
                receiver.controller.showLoading(true)
                receiver.binding.bottomCard.visibility = View.GONE
            }
            Unit
        }
        LoadState.Success -> {
            receiver.controller.showLoading(false)
            receiver.binding.bottomCard.visibility = View.VISIBLE
        }
        is LoadState.Error -> {
            // When book data is already shown, an error leaves that content in place.
            if (receiver.controller.hasBookData().not()) {
                receiver.stateHelper?.showError()
            }
            Unit
        }
        else -> {
            Unit
        }
    }
}
