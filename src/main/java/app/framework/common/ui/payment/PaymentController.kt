/*
 * Builds the Epoxy rows of the payment screen from three inputs set by the caller: the SKU list,
 * the payment channels and an optional activity banner. The rows are, in order, the banner, the
 * channel title and channel carousel, the SKU title, one cell per SKU, an offer-wall cell and a
 * footer. Each setter triggers a rebuild. Every click is reported through a single
 * EpoxyOnItemClickListener with a numeric type: 13 for a SKU, 14 for the banner, 15 for a channel
 * and 34 for the offer wall. Banner visibility changes go to a separate six-argument callback.
 */
package app.framework.common.ui.payment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.model_helpers.carouselNoSnapBuilder
import app.framework.common.ui.payment.epoxy_models.PaymentBannerItem
import app.framework.common.ui.payment.epoxy_models.PaymentChannelItem_
import app.framework.common.ui.payment.epoxy_models.PaymentChannelTitleItem_
import app.framework.common.ui.payment.epoxy_models.PaymentFooterItem
import app.framework.common.ui.payment.epoxy_models.PaymentSkuItemModel
import app.framework.common.ui.payment.epoxy_models.PaymentSkuListTitleItem_
import app.framework.common.ui.payment.epoxy_models.PaymentSkuOfferWallItemModel
import app.model.ActOperationList
import app.model.PaymentChannel
import app.statusbar.DensityUtils as DensityUtil
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GroupModel_
import com.novanovel.app.R

class PaymentController : EpoxyController() {

    /**
     * Gives every position span size 2, which is twice the width of the cells that use spanSize1.
     */
    private val defaultSpanSize = EpoxyModel.SpanSizeOverrideCallback { position, _, _ -> 2 }
    private val spanSize1 = EpoxyModel.SpanSizeOverrideCallback { position, _, _ -> 1 }

    /**
     * Compared with each channel's channelName to mark the selected carousel item; it is also part
     * of each SKU model id.
     */
    var currentSelectedChannel: String? = null
    private var skus: List<SkuWrapper>? = null
    private var paymentChannels: List<PaymentChannel>? = null
    private var act: ActOperationList? = null

    private var bannerItemVisibleChangeListener: ((String, String, String, Boolean, String, String) -> Unit)? = null
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

    var limitFinishListener: (() -> Unit)? = null

    private fun onBannerVisibleChangeListener(
        kind: String,
        actId: String,
        popPosition: String,
        bannerIsVisible: Boolean,
        eventId: String,
        groupId: String
    ) {
        bannerItemVisibleChangeListener?.invoke(
            kind, actId,
            popPosition,
            bannerIsVisible,
            eventId,
            groupId
        )
    }

    override fun buildModels() {
        val skus = skus
        // Nothing is built until setProducts has supplied both non-empty lists, so a banner set
        // earlier stays hidden until then.
        if (skus.isNullOrEmpty()) {
            return
        }

        val paymentChannels = paymentChannels
        if (paymentChannels.isNullOrEmpty()) {
            return
        }

        val act = act
        // Only the first entry of the activity list is shown, and its fields become the tracking
        // arguments, with kind fixed to "2".
        if (act != null && act.list.isNotEmpty()) {
            PaymentBannerItem()
                .withDefaultId()
                .actOperation(act.list[0])
                .onBannerClick {
                    onItemClicked(
                        14,
                        act.list[0]
                    )
                }
                .onVisibleChange { visible ->
                    onBannerVisibleChangeListener(
                        "2",
                        act.list[0].id.toString(),
                        act.list[0].popPosition.toString(),
                        visible,
                        act.list[0].eventId,
                        act.list[0].groupId.toString()
                    )
                }
                .apply {
                    spanSizeOverride(defaultSpanSize)
                }
                .addTo(this)
        }
        // The channel title and carousel appear only when there are at least two channels to
        // choose between.
        if (paymentChannels.size >= 2) {
            PaymentChannelTitleItem_()
                .withDefaultId()
                .onlyOneChannel(paymentChannels.size == 1)
                .spanSize(defaultSpanSize)
                .addTo(this)

            GroupModel_()
                .id("paymentChannelsList")
                .layout(R.layout.nested_scroll_host_group)
                .spanSizeOverride(defaultSpanSize)
                .apply {
                    carouselNoSnapBuilder {
                        id("carouselNoSnap")
                        paddingDp(0)
                        itemDecoration(object : RecyclerView.ItemDecoration() {
                            override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                                super.getItemOffsets(rect, view, parent, state)
                                val position = parent.getChildAdapterPosition(view)
                                // Example with three channels: positions 0, 1 and 2 get left
                                // offsets of 24, 14 and 14 dp, and only position 2 gets the 20 dp
                                // right offset.
                                if (position == 0) {
                                    rect.left = DensityUtil.dp2px(24)
                                } else {
                                    rect.left = DensityUtil.dp2px(14)
                                }
                                if (position == paymentChannels.size - 1) {
                                    rect.right = DensityUtil.dp2px(20)
                                }
                            }
                        })

                        paymentChannels.forEach { channel ->
                            add(
                                PaymentChannelItem_().apply {
                                    // The id comes from the channel name, so each channel keeps a
                                    // stable model across rebuilds.
                                    withId("paymentChannelItem ${channel.channelName}")
                                    paymentChannel(channel)
                                    selected(this@PaymentController.currentSelectedChannel == channel.channelName)
                                    onlyOneChannel(paymentChannels.size == 1)
                                    onChannelClick { paymentChannel ->
                                        this@PaymentController.onItemClicked(
                                            15,
                                            paymentChannel
                                        )
                                    }
                                }
                            )
                        }
                    }
                }
                .addTo(this)
        }

        PaymentSkuListTitleItem_()
            .withDefaultId()
            .spanSizeOverride(defaultSpanSize)
            .apply {
                // Largest bonus percent across the SKUs, e.g. 10, 50, 30 give 50.
                var maxCount = 0
                // Starts from 0, so a negative or all-zero set of valuePercent values yields 0.
                skus.forEach {
                    if (it.product.valuePercent > maxCount) {
                        maxCount = it.product.valuePercent
                    }
                }
                applyDefaults()
                setMaxCount(maxCount)
            }
            .addTo(this)

        skus.forEachIndexed { index, sku ->
            PaymentSkuItemModel()
                .setStringId("paymentSkuItem ${sku.product.id} $currentSelectedChannel")
                .setProduct(sku)
                .setRealIndex(index)
                .setListener {
                    onItemClicked(13, sku)
                }
                .setLimitFinishListener {
                    // Lets the host react when a SKU item reports that its limit has finished.
                    limitFinishListener?.invoke()
                }
                .setSpanSizeOverride(spanSize1)
                .addTo(this)
        }

        PaymentSkuOfferWallItemModel()
            .apply {
                useDefaultId()
                // Continues the SKU numbering, e.g. with 6 SKUs at indexes 0–5 the offer wall gets
                // 6.
                setRealIndex(skus.size)
                setListener {
                    onItemClicked(34)
                }
                setSpanSizeOverride(spanSize1)
            }
            .addTo(this)

        PaymentFooterItem()
            .withDefaultId()
            .spanSizeOverride(defaultSpanSize)
            .addTo(this)
    }

    /**
     * Skips the rebuild while no products are set, since buildModels would return before adding
     * anything; the stored banner is picked up by the build that setProducts triggers.
     */
    fun setActBanner(act: ActOperationList) {
        this.act = act
        if (skus == null) {
            return
        }
        requestModelBuild()
    }

    fun setProducts(channels: List<PaymentChannel>, list: List<SkuWrapper>) {
        this.skus = list
        this.paymentChannels = channels
        requestModelBuild()
    }

    /**
     * The rebuild refreshes the selected flags and the SKU ids that depend on this value.
     */
    fun updateCurrentChannel(channel: String) {
        this.currentSelectedChannel = channel
        requestModelBuild()
    }

    /**
     * Does nothing when no listener has been set.
     */
    fun onItemClicked(clickType: Int, item:Any? = null, source: String? = null) {
        epoxyOnItemClickListener?.onClick(clickType, item, source)
    }

    fun setOnBannerItemVisibleChangeListener(listener: ((String, String, String, Boolean, String, String) -> Unit)?) {
        bannerItemVisibleChangeListener = listener
    }

    fun setOnEpoxyItemClickedListener(listener: EpoxyOnItemClickListener?) {
        epoxyOnItemClickListener = listener
    }
}
