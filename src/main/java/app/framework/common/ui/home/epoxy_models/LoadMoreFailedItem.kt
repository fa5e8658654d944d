/*
 * Epoxy model for the list footer shown when loading more failed; it only sets a fixed message.
 */
package app.framework.common.ui.home.epoxy_models

import androidx.viewbinding.ViewBinding
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.novanovel.app.R
import app.ui.binding.LoadFailedBinding

abstract class LoadMoreFailedItem : ViewBindingEpoxyModelWithHolder<LoadFailedBinding>() {
    /**
     * Final, so subclasses cannot change the text.
     */
    final override fun LoadFailedBinding.bind() {
        val binding = this
        binding.loadFailedContent.text = binding.root.context.getString(R.string.loading_more_failed)
    }
}
