/*
 * A plain FrameLayout, not an Epoxy model, that shows one purchasable plan. The owner sets
 * product, userVipInfo, position and selectedIndex, then calls render. render fills the badge,
 * prices and title, and marks the item selected when both indexes match. A click stores this
 * item's position as selectedIndex and reports the product and position through listener. The
 * selected look changes only on the next render.
 */
package app.framework.common.ui.exchange.epoxy_models

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.ui.binding.VipSkuItemBinding
import com.novanovel.app.R
import app.model.UserVIPInfoDetail as UserVipInfoDetail
import app.model.UserVIPRecharge as UserVipRecharge

class ExchangeSkuItem(context: Context) : FrameLayout(context, null, 0) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The layout is inflated and attached to this view on first use, which is the first render.
     */
    private val binding: VipSkuItemBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_exchange_sku, this, false)
        this.addView(view)
        VipSkuItemBinding.bind(view)
    }

    var position: Int = DEFAULT_INDEX

    var listener: ((UserVipRecharge, Int) -> Unit)? = null

    lateinit var product: UserVipRecharge
    lateinit var userVipInfo: UserVipInfoDetail

    var selectedIndex = DEFAULT_INDEX

    fun render() {
        if (product.isFirstMonth) {
            binding.itemProductBadge.text = context.getString(R.string.first_time)
            // Prices get a literal dollar sign in front, so a price of 4.99 shows as $4.99.
            binding.vipSkuPrice.text = "$${product.firstMonthPrice}"
        } else {
            binding.itemProductBadge.text = product.badgeText.trim()
            binding.vipSkuPrice.text = "$${product.price}"
        }
        // Visibility follows badgeText unless the first-time label is shown.
        binding.itemProductBadge.isInvisible = !product.isFirstMonth && product.badgeText.isBlank()
        binding.vipSkuTitle.text = product.title

        if (product.originPrice.isNotEmpty()) {
            binding.vipSkuOriginPrice.isVisible = true
            // OR-ing keeps the other paint flags, and repeated renders leave the strike-through
            // set only once.
            binding.vipSkuOriginPrice.paint.flags = binding.vipSkuOriginPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.vipSkuOriginPrice.text = "$${product.originPrice}"
        } else {
            // 使用 invisible 保持原有的对齐位置
            binding.vipSkuOriginPrice.isInvisible = true
        }

        binding.contentLayout.isSelected = selectedIndex == position

        binding.root.setOnClickListener {
            selectedIndex = position
            listener?.invoke(product, position)
        }
    }
}
