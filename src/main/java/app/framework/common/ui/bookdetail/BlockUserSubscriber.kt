/*
 * Reacts to a resource whose data is a triple ending in a message. On success with data, it asks
 * the view model to observe comments again and passes the message's desc to x0_2.D. On error, it
 * passes text built from the error's code and message instead. All other states are ignored.
 */
package app.framework.common.ui.bookdetail

import com.bumptech.glide.ApiHeaders
import com.google.android.play.core.assetpacks.x0_2
import event.Resource as ComponentResource
import event.LoadState
import app.model.Message as Message2

class BlockUserSubscriber(
    private val fragment: BookDetailFragment,
) : (ComponentResource<Triple<Int, Int, Message2>>) -> Unit {
    override fun invoke(p1: ComponentResource<Triple<Int, Int, Message2>>) {
        val state = p1.state
        val data = p1.data
        when (state) {
            is LoadState.Success -> {
                // Success with null data does nothing, so comments are not observed again.
                if (data != null) {
                    fragment.mViewModel.observeComments()
                    x0_2.D(fragment.requireContext(), data.third.desc)
                }
            }
            is LoadState.Error -> {
                val context = fragment.requireContext()
                // The text comes from the error's code and message, resolved against the
                // fragment's context.
                val message = ApiHeaders.errorText(context, state.code, state.message)
                x0_2.D(fragment.context, message)
            }
            else -> {}
        }
    }

}
