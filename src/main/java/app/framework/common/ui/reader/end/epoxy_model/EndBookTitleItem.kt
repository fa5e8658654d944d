/*
 * Epoxy model for a title row on the end page. It declares no attributes, so every instance
 * renders the same layout.
 */
package app.framework.common.ui.reader.end.epoxy_model

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.SimpleTextBinding as ItemEndBookTitleBinding

abstract class EndBookTitleItem : ViewBindingEpoxyModelWithHolder<ItemEndBookTitleBinding>() {

    override fun ItemEndBookTitleBinding.bind() {
        // Static layout; nothing to bind.
    }
}
