/*
 * Epoxy model for the list footer shown when there are no more books; it only sets a fixed
 * message.
 */
package app.framework.common.ui.home.epoxy_models

import androidx.viewbinding.ViewBinding
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.novanovel.app.R
import app.ui.binding.NoMoreContentBinding

abstract class LoadMoreEndedItem : ViewBindingEpoxyModelWithHolder<NoMoreContentBinding>() {
    /**
     * Final, so subclasses cannot change the text.
     */
    final override fun NoMoreContentBinding.bind() {
        val binding = this
        binding.noMoreContent.text = binding.root.context.getString(R.string.no_more_books)
    }
}
