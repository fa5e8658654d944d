package app.framework.common.ui.home.epoxy_models

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.StoreItemTitleBinding

abstract class TitleLikeItem : ViewBindingEpoxyModelWithHolder<StoreItemTitleBinding>() {
    var text: String = ""

    /** Set by the generated TitleLikeItem_.title(...); shown in place of text when present. */
    @JvmField
    var title: String? = null

    /**
     * Final, so subclasses cannot change the binding. Only text is shown, and it defaults to an
     * empty string.
     */
    final override fun StoreItemTitleBinding.bind() {
        storeItemTitleName.text = title ?: text

    }
}
