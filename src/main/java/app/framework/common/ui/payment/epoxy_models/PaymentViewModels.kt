package app.framework.common.ui.payment.epoxy_models

import android.view.ViewGroup
import app.model.ActOperation
import com.airbnb.epoxy.EpoxyModel

/*
 * The Epoxy models of the top-up page's banner and footer views (what the Epoxy processor makes
 * for a view built in code). View type 0 lets Epoxy give each model class its own type.
 */

/** The event banner above the products (PaymentBanner). */
class PaymentBannerItem : EpoxyModel<PaymentBanner>() {
    private lateinit var act: ActOperation
    private var onBannerClick: (() -> Unit)? = null
    private var onVisibleChange: ((Boolean) -> Unit)? = null

    fun withDefaultId() = apply { id("paymentBannerItem") }

    fun actOperation(act: ActOperation) = apply { this.act = act }

    fun onBannerClick(listener: () -> Unit) = apply { onBannerClick = listener }

    fun onVisibleChange(listener: (Boolean) -> Unit) = apply { onVisibleChange = listener }

    override fun buildView(parent: ViewGroup) = PaymentBanner(parent.context)

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Built in code")

    override fun getViewType(): Int = 0

    override fun bind(view: PaymentBanner) {
        view.act = act
        view.listener = onBannerClick
        view.visibleChangeListener = onVisibleChange
        view.loadBanner()
    }

    /** Epoxy's visibility states; the banner reports 5 (shown) and 6 (hidden) to its listener. */
    override fun onVisibilityStateChanged(visibilityState: Int, view: PaymentBanner) {
        view.dispatchEvent(visibilityState)
    }

    private fun currentAct(): ActOperation? = if (this::act.isInitialized) act else null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentBannerItem || !super.equals(other)) return false
        return currentAct() == other.currentAct()
    }

    override fun hashCode(): Int = 31 * super.hashCode() + (currentAct()?.hashCode() ?: 0)
}

/** The "payment problem? contact us" footer (PaymentFooter). */
class PaymentFooterItem : EpoxyModel<PaymentFooter>() {

    fun withDefaultId() = apply { id("paymentFooterItem") }

    override fun buildView(parent: ViewGroup) = PaymentFooter(parent.context)

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Built in code")

    override fun getViewType(): Int = 0

    override fun bind(view: PaymentFooter) {
        view.showHelpTips()
    }
}

/** The product list title (PaymentSkuListTitleItem), with the setters the top-up page calls. */
class PaymentSkuListTitleItem_ : PaymentSkuListTitleItem(), PaymentSkuItemModelMarker {

    override fun getDefaultLayout(): Int = com.novanovel.app.R.layout.payment_sku_list_title

    fun withDefaultId() = apply { id("paymentSkuListTitleItem") }

    override fun spanSizeOverride(spanSizeCallback: SpanSizeOverrideCallback?): PaymentSkuListTitleItem_ =
        apply { super.spanSizeOverride(spanSizeCallback) }

    /** Back to no "up to" text and no first top-up note. */
    fun applyDefaults() = apply {
        upPercent = 0
        showTopUpFirst = false
    }

    /** The largest bonus percent of the listed products, shown as "up to N% extra". */
    fun setMaxCount(maxCount: Int) = apply { upPercent = maxCount }
}
