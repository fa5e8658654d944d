/*
 * Shows a confirm-and-pay button for a SkuWrapper. bindSku fills in the price and forwards taps on
 * the whole layout to listener, so product must be set before it runs.
 */
package app.framework.common.ui.payment.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.payment.SkuWrapper
import com.novanovel.app.R
import app.ui.binding.StartPurchaseBinding
import util.ModelMapper

class PaymentFuelBagSkuItem(context: Context) : FrameLayout(context, null, 0) {

    companion object {
        const val initialIndex = 0
    }

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_fuel_bag_sku, this, false)
        addView(view)
        StartPurchaseBinding.bind(view)
    }

    lateinit var product: SkuWrapper

    var listener: View.OnClickListener? = null

    fun bindSku() {
        val sku = product.product
        val price = product.sku

        // priceValue is divided by 100 before formatting, so 499 with currency code USD becomes a
        // 4.99 price. This text is used only when product.sku or its price is null.
        val text = ModelMapper.formatPrice(sku.priceValue / 100f, sku.currencyCode)
        binding.startPurchase.text = context.getString(
            R.string.pay_dia_confirm_and_pay,
            (price?.price ?: text)
        )
        binding.root.setOnClickListener {
            listener?.onClick(it)
        }
    }

}
