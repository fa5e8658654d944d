/*
 * Epoxy model for the product list heading in the dialog: a fixed title plus an optional caption.
 * Epoxy generates the concrete subclass of this abstract class, and the @EpoxyAttribute fields
 * feed its change detection.
 */
package app.framework.common.ui.payment.epoxy_models

import android.view.View
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.novanovel.app.R
import app.ui.binding.TitleDescItemBinding

/**
 * 商品列表项标题视图组件
 */
@EpoxyModelClass()
abstract class PaymentSkuListTitleDialogItem: ViewBindingEpoxyModelWithHolder<TitleDescItemBinding>() {
  @EpoxyAttribute
  var upPercent: Int = 0

  @EpoxyAttribute
  var showTopUpFirst: Boolean = false

  override fun TitleDescItemBinding.bind() {
    // Only a positive upPercent shows the caption; with 20 and showTopUpFirst true, it is the
    // up-to string formatted with 20, then a space, then the top-up-first string.
    if (upPercent > 0) {
      upDesc.visibility = View.VISIBLE
      var text = root.resources.getString(R.string.payment_sku_list_up_to, upPercent)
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
