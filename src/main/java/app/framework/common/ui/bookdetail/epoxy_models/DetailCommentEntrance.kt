/*
 * Epoxy model class whose hint view forwards taps on its whole root to an optional callback.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import app.ui.binding.HintViewBinding

@EpoxyModelClass
abstract class DetailCommentEntrance : ViewBindingEpoxyModelWithHolder<HintViewBinding>() {

    @EpoxyAttribute
    @JvmField
    var listener: (() -> Unit)? = null

    override fun HintViewBinding.bind() {
        root.setOnClickListener { listener?.invoke() }
    }
}
