/*
 * Same heading logic as the dialog variant, but bound to a row layout: a fixed title, and a
 * caption shown only for a positive upPercent.
 */
package app.framework.common.ui.payment.epoxy_models

import android.view.View
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.novanovel.app.R
import app.ui.binding.TitleDescRowBinding

/**
 * 商品列表项标题视图组件
 */
@EpoxyModelClass()
abstract class PaymentSkuListTitleItem: ViewBindingEpoxyModelWithHolder<TitleDescRowBinding>() {
  @EpoxyAttribute
  var upPercent: Int = 0

  @EpoxyAttribute
  var showTopUpFirst: Boolean = false

  override fun TitleDescRowBinding.bind() {
    if (upPercent > 0) {
      upDesc.visibility = View.VISIBLE
      var text = root.resources.getString(R.string.payment_sku_list_up_to, upPercent)
      // Appended after a space only while the caption is shown; with upPercent 0 or below, the
      // flag has no visible effect.
      if (showTopUpFirst) {
        text += " " + root.resources.getString(R.string.payment_sku_list_top_up_first)
      }
      upDesc.text = text
    } else {
      upDesc.visibility = View.GONE
    }

    tvTitle.text = root.resources.getString(R.string.payment_skus_title)
  }
}
