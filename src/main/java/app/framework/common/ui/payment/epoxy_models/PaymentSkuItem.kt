/*
 * Binds one purchase option for the main payment list: coin count, optional voucher caption, price
 * and optional coloured badge, with no selected state. product must be set before render() because
 * it is lateinit. A tap hands the whole SkuWrapper to listener rather than a position.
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
import app.ui.binding.ProductItemBinding
import util.ModelMapper

/**
 * 商品列表项视图组件
 */
class PaymentSkuItem(context: Context) : FrameLayout(context, null, 0) {

  companion object {
    const val DEFAULT_INT = 0
  }

  lateinit var product: SkuWrapper

  var listener: ((SkuWrapper) -> Unit)? = null

  var limitFinishListener: (() -> Unit)? = null

  private val binding: ProductItemBinding by lazy {
    LayoutInflater.from(context)
        .inflate(R.layout.item_google_play_sku, this, false)
        .also(::addView)
        .let(ProductItemBinding::bind)
  }

  fun render() {
    val purchaseProduct  = product.product
    val sku = product.sku

    // Fallback price: priceValue is in hundredths, so 1999 with its currencyCode is formatted as
    // 19.99; it is used only when sku or its price is null.
    var price = ModelMapper.formatPrice(
        purchaseProduct.priceValue / 100.0f,
        purchaseProduct.currencyCode
    )


    binding.skuTitleText.text = purchaseProduct.coinNum
    // A blank premium hides the caption with GONE, which collapses its space, while a blank badge
    // below uses INVISIBLE and keeps its space.
    binding.skuVouchersText.visibility = if (purchaseProduct.premium.isNotBlank()) View.VISIBLE else View.GONE
    binding.skuVouchersText.text =
        context.getString(R.string.purchase_sku_caption_short, purchaseProduct.premium)
    binding.localPriceText.text = sku?.price ?: price

    binding.badgeText.visibility = if (purchaseProduct.badgeText.isNotBlank()) View.VISIBLE else View.INVISIBLE
    binding.badgeText.text = purchaseProduct.badgeText
    val stationBackground = binding.badgeText.background
    if (stationBackground != null) {
      // The badge is tinted only when its background is a GradientDrawable and badgeColor is
      // non-blank; an unparseable colour string makes parseColor throw.
      if (stationBackground is GradientDrawable && purchaseProduct.badgeColor.isNotBlank()) {
        stationBackground.setColor(Color.parseColor(purchaseProduct.badgeColor))
      }
      binding.badgeText.background = stationBackground
    }


    binding.root.setOnClickListener { listener?.invoke(product) }
  }
}
