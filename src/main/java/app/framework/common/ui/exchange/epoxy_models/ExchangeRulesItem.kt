/*
 * Epoxy model for the join button: the button is shown only when a product is set, and a click
 * passes that product to listener.
 */
package app.framework.common.ui.exchange.epoxy_models

import androidx.core.view.isVisible
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.JoinPrimeBinding
import com.airbnb.epoxy.EpoxyAttribute
import app.model.UserVIPRecharge as UserVipRecharge

abstract class ExchangeRulesItem: ViewBindingEpoxyModelWithHolder<JoinPrimeBinding>() {

    @EpoxyAttribute
    @JvmField var listener: ((UserVipRecharge?) -> Unit?)? = null
    @EpoxyAttribute
    @JvmField var product: UserVipRecharge? = null

    override fun JoinPrimeBinding.bind() {

        joinPrime.isVisible = product != null
        // Inside run, this is the product, so the click hands back the product captured at this
        // bind.
        product?.run {
            joinPrime.setOnClickListener {
                listener?.invoke(this)
            }
        }


    }

}
