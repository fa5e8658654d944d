/*
 * Shows a fixed offer-wall layout whose only behaviour is forwarding a tap on its root to
 * listener. binding is inflated lazily and is first touched in render(), so nothing appears until
 * render() runs.
 */
package app.framework.common.ui.payment.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.novanovel.app.R
import app.ui.binding.ItemProductBinding

/**
 * ofw视图组件
 */
class PaymentSkuOfferWallItem(context: Context) : FrameLayout(context, null, 0) {

  companion object {
    const val DEFAULT_INT = 0
  }

  var listener: (() -> Unit)? = null

  private val binding: ItemProductBinding by lazy {
    LayoutInflater.from(context)
        .inflate(R.layout.item_google_play_sku_offer_wall, this, false)
        .also(::addView)
        .let(ItemProductBinding::bind)
  }

  fun render() {
    binding.root.setOnClickListener { listener?.invoke() }
  }
}
