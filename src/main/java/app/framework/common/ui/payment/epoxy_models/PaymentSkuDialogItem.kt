/*
 * Binds one purchase option inside a dialog list: coin count, optional voucher caption, price,
 * optional coloured badge, and a selected or unselected background. The caller sets product,
 * position and selectedPosition before render(); product is lateinit, so rendering without it
 * throws. A tap reports this item's position through listener, and the caller handles any change
 * of selection.
 */
package app.framework.common.ui.payment.epoxy_models

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.payment.SkuWrapper
import com.novanovel.app.R
import app.ui.binding.ProductItemBinding2
import util.ModelMapper

class PaymentSkuDialogItem(context: Context) : FrameLayout(context, null, 0) {

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Compared with position in render() to pick the background; a click here does not update it.
     */
    var selectedPosition: Int = 0

    var position: Int = 0

    lateinit var product: SkuWrapper

    var listener: ((Int) -> Unit)? = null

    var limitFinishListener: (() -> Unit)? = null

    private val binding: ProductItemBinding2 by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.item_google_play_sku_dialog, this, false)
            .also(::addView)
            .let(ProductItemBinding2::bind)
    }

    fun render() {
        val purchaseProduct  = product.product
        val sku = product.sku

        // priceValue is divided by 100, so 499 becomes 4.99 before formatting with currencyCode;
        // it is shown only when sku or its price is null.
        var price = ModelMapper.formatPrice(
            purchaseProduct.priceValue / 100.0f,
            purchaseProduct.currencyCode
        )

        binding.skuTitle.text = purchaseProduct.coinNum
        binding.skuVouchers.visibility =
            if (purchaseProduct.premium.isNotBlank()) View.VISIBLE else View.GONE
        binding.skuVouchers.text = context.getString(
            R.string.purchase_sku_caption_short,
            purchaseProduct.premium
        )

        binding.localPrice.text = sku?.price ?: price

        // INVISIBLE rather than GONE keeps the badge's space, so rows with and without a badge
        // keep the same layout.
        binding.badge.visibility =
            if (purchaseProduct.badgeText.isNotBlank()) View.VISIBLE else View.INVISIBLE
        binding.badge.text = purchaseProduct.badgeText
        val stationBackground = binding.badge.background
        if (stationBackground != null) {
            // The colour is applied only to a GradientDrawable background and only for a non-blank
            // badgeColor; Color.parseColor throws on a string it cannot parse.
            if (stationBackground is GradientDrawable && purchaseProduct.badgeColor.isNotBlank()) {
                stationBackground.setColor(Color.parseColor(purchaseProduct.badgeColor))
            }
            binding.badge.background = stationBackground
        }

        binding.limitTimeGroup.setBackgroundResource(
            if (selectedPosition == position) R.drawable.bg_item_payment_list_selected
            else R.drawable.bg_item_payment_list_unselected
        )


        binding.root.setOnClickListener {
            listener?.invoke(position)
        }
    }
}
