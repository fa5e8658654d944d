/*
 * Epoxy model for the end-of-book action row. Its three buttons share the single onVote callback
 * and are told apart only by the Int passed.
 */
package app.framework.common.ui.reader.end.epoxy_model

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import app.ui.binding.EndBookActionsBinding

abstract class EndBookGiftShareItem : ViewBindingEpoxyModelWithHolder<EndBookActionsBinding>() {

    @EpoxyAttribute
    @set:JvmName("assignOnVote")
    lateinit var onVote: (Int) -> Unit

    /**
     * Codes: 0 for send gift, 1 for vote, 2 for share.
     */
    override fun EndBookActionsBinding.bind() {
        endBookSendGift.setOnClickListener { onVote.invoke(0) }
        endBookVote.setOnClickListener { onVote.invoke(1) }
        endBookShare.setOnClickListener { onVote.invoke(2) }
    }
}
