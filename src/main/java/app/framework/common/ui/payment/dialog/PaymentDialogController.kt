/*
 * Builds the payment dialog's Epoxy list from payment channels and sku wrappers, and forwards item
 * clicks as integer ids to one registered listener. Each setter stores state and calls
 * requestModelBuild. buildModels then adds, in this order: an optional VIP item, a channel title
 * with a horizontal channel carousel, a sku title with a sku carousel, and a purchase button.
 * currentSelectedSku is an index into skus. It marks the highlighted sku and picks the one the
 * purchase button sends. updateCurrentChannel resets it and may move it to the product flagged as
 * default.
 */
package app.framework.common.ui.payment.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.payment.SkuWrapper
import app.framework.common.ui.payment.epoxy_models.PaymentChannelDialogItem_
import app.framework.common.ui.payment.epoxy_models.PaymentChannelTitleDialogItem_
import app.framework.common.ui.payment.epoxy_models.PaymentPurchaseButtonItem_
import app.framework.common.ui.payment.epoxy_models.PaymentSkuCarouselItem_
import app.framework.common.ui.payment.epoxy_models.PaymentSkuDialogItem_
import app.framework.common.ui.payment.epoxy_models.PaymentSkuListTitleDialogItem_
import app.framework.common.ui.payment.epoxy_models.PaymentVipDialogItem_
import app.model.ActOperationList
import app.model.PaymentChannel
import carousel.PaymentCarouselNoSnapBuilder
import com.airbnb.epoxy.EpoxyController
import com.elritix.domain.model.PurchaseProduct
import kotlin.collections.indexOfFirst as findIndex
import app.statusbar.DensityUtils as DensityUtil

class PaymentDialogController : EpoxyController() {

    /**
     * When true, buildModels adds the VIP item, whose click sends id 32.
     */
    private var showVipState = false

    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    /**
     * Public so that the companion's handleClick can read the selected sku; setProducts replaces
     * it as a whole.
     */
    var skus: List<SkuWrapper> = emptyList()

    var currentSelectedChannel: String? = null

    /**
     * Index into skus; it starts at 0, the first sku.
     */
    private var currentSelectedSku: Int = 0

    private var paymentChannels: List<PaymentChannel>? = null

    private var act: ActOperationList? = null

    fun setProducts(channels: List<PaymentChannel>, list: List<SkuWrapper>) {
        this.skus = list
        this.paymentChannels = channels
        requestModelBuild()
    }

    fun setVipState(showVipState: Boolean) {
        this.showVipState = showVipState
        requestModelBuild()
    }

    /**
     * The index is reset to 0 before a default is looked for, so an index from the previous
     * channel is not kept when no sku is flagged.
     */
    fun updateCurrentChannel(channel: String) {
        this.currentSelectedChannel = channel
        currentSelectedSku = 0
        computeSelectPos()
        requestModelBuild()
    }

    fun updateCurrentSku(currentSelectedSku: Int) {
        this.currentSelectedSku = currentSelectedSku
        requestModelBuild()
    }

    /**
     * All clicks from the built models come through here except sku selection, which calls the
     * listener directly with id 33; with no listener set, clicks are dropped.
     */
    fun onItemClicked(
        itemId: Int,
        input: Any? = null,
        data: String? = null
    ) {
        epoxyOnItemClickListener?.onClick(itemId, input, data)
    }

    fun setOnEpoxyItemClickedListener(listener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = listener
    }

    private fun computeSelectPos() {
        // indexOfFirst gives -1 when no sku is defaultSelected; both -1 and 0 leave the index as
        // it is. For example, with flags on skus 2 and 4 the index becomes 2.
        val index = skus.findIndex { it.product.defaultSelected }
        if (index > 0 && index < skus.size) {
            currentSelectedSku = index
        }
    }

    override fun buildModels() {
        val list = skus
        // With no skus nothing is built. With null or empty channels the method returns before
        // adding even the VIP item.
        if (list.isNotEmpty()) {
            val channels = paymentChannels
            if (channels.isNullOrEmpty()) {
                return
            }

            if (showVipState) {
                // 32: open the VIP exchange page
                PaymentVipDialogItem_().withDefaultId().onClick { onItemClicked(32, null, null) }
                    .addTo(this)
            }

            // The channel section appears only when there are two or more channels; a single
            // channel gets no title and no carousel.
            if (channels != null && channels.size > 1) {
                PaymentChannelTitleDialogItem_().withDefaultId().onlyOneChannel(channels.size == 1).addTo(this)
                val carouselBuilder = PaymentCarouselNoSnapBuilder()
                carouselBuilder.model.show()
                carouselBuilder.model.paddingDp(0)
                carouselBuilder.model.itemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        val position = parent.getChildAdapterPosition(view)
                        // The first channel gets a 20dp left margin and each later one 14dp, and
                        // the last also gets a 20dp right margin. For three channels: 20, 14, 14,
                        // then 20 on the right.
                        if (position == 0) {
                            outRect.left = DensityUtil.dp2px(20)
                        } else {
                            outRect.left = DensityUtil.dp2px(14)
                        }
                        if (position == channels.size - 1) {
                            outRect.right = DensityUtil.dp2px(20)
                        }
                    }
                })
                carouselBuilder.model.models(
                    channels.map { channel ->
                        val channelItem = PaymentChannelDialogItem_()
                        channelItem.id("paymentChannelDialogItem ${channel.channelName}")
                        channelItem.channel(channel)
                        // When the controller's only sku is a fuel bag, each channel item's label
                        // gets visibility value 4.
                        val currentSkus = this@PaymentDialogController.skus
                        if (currentSkus.size == 1 &&
                            currentSkus[0].product.type == PurchaseProduct.ProductType.FUELBAG
                        ) {
                            channelItem.labelVisibility(4)
                        }
                        // Selection is matched on channelName, the same string that onChannelClick
                        // sends with id 15.
                        channelItem.channelSelected(this@PaymentDialogController.currentSelectedChannel == channel.channelName)
                        channelItem.singleChannel(channels.size == 1)
                        // 15: switch the payment channel
                        channelItem.onChannelClick { code ->
                            this@PaymentDialogController.onItemClicked(15, code, null)
                        }
                        channelItem
                    }
                )
                add(carouselBuilder.model)
            }

            // With a single sku, neither the title nor the carousel is added, and only the
            // purchase button shows that sku.
            if (list.size > 1) {
                val titleItem = PaymentSkuListTitleDialogItem_().show()
                // Largest valuePercent across the skus, with a floor of 0. For example, values 10,
                // 35 and 20 give 35, and values that are all zero or negative give 0.
                var maxValuePercent = 0
                for (sku in list) {
                    val valuePercent = sku.product.valuePercent
                    if (valuePercent > maxValuePercent) {
                        maxValuePercent = valuePercent
                    }
                }
                titleItem.withDefaultId().maxValuePercent(maxValuePercent)
                    .addTo(this)
                // Each sku item id includes the selected channel name, so after a channel switch
                // the items carry new ids instead of keeping the old ones.
                PaymentSkuCarouselItem_()
                    .withDefaultId()
                    .selectedIndex(currentSelectedSku)
                    .models(
                        list.mapIndexed<SkuWrapper, PaymentSkuDialogItem_> { index, item ->
                            PaymentSkuDialogItem_()
                                .id("paymentSkuItem ${item.product.id} ${currentSelectedChannel}")
                                .setIndex(index)
                                .setSelected(currentSelectedSku)
                                .setSkuProduct(item)
                                // 33: select a sku
                                .setFragmentClickedListener { epoxyOnItemClickListener?.onClick(33, it, null) }
                        }
                    ).addTo(this)
            }
            // The button is bound to list[currentSelectedSku] at build time, but its click reads
            // skus again at the moment of the tap and sends the sku the index points to then.
            PaymentPurchaseButtonItem_()
                .withDefaultId()
                .sku(list[currentSelectedSku])
                .purchaseClickListener(
                    View.OnClickListener {
                        // 13: purchase the selected sku
                        onItemClicked(13, skus[currentSelectedSku], null)
                    }
                )
                .addTo(this)
        }

    }

    companion object {
        /** The purchase button's click: 13 with the sku selected at the moment of the tap. */
        @JvmStatic
        fun handleClick(controller: PaymentDialogController, view: View) =
            controller.onItemClicked(13, controller.skus[controller.currentSelectedSku], null)
    }
}
