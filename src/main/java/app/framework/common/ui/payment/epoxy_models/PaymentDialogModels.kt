package app.framework.common.ui.payment.epoxy_models

import android.view.View
import android.view.ViewGroup
import app.framework.common.ui.payment.SkuWrapper
import com.airbnb.epoxy.EpoxyModel
import com.novanovel.app.R

/*
 * The Epoxy models of the checkout sheet (PaymentDialogController), for the views built in code
 * (what the Epoxy processor makes for them). View type 0 lets Epoxy give each model class its own
 * type; equals and hashCode cover the attributes so a changed selection binds again.
 */

/** Models the sheet's decoration leaves without offsets. */
interface PaymentModelSource

/** A spacer at the top of the sheet. */
interface PaymentTopSpacingDialogItem

/** An empty spacer of the sheet. */
interface PaymentEmptySpacingDialogItem

private fun <V : View> V.matchWidth(): V = apply {
    layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}

/** The join-VIP entry above the channels (PaymentJoinPrimeTitleItem). */
class PaymentVipDialogItem_ : EpoxyModel<PaymentJoinPrimeTitleItem>() {
    private var onClick: (() -> Unit)? = null

    fun withDefaultId() = apply { id("paymentVipDialogItem") }

    fun onClick(listener: () -> Unit) = apply { onClick = listener }

    override fun buildView(parent: ViewGroup) = PaymentJoinPrimeTitleItem(parent.context).matchWidth()

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Built in code")

    override fun getViewType(): Int = 0

    override fun bind(view: PaymentJoinPrimeTitleItem) {
        view.listener = onClick
        view.render()
    }
}

/** The sheet's product list title with the largest bonus percent. */
class PaymentSkuListTitleDialogItem_ : PaymentSkuListTitleDialogItem() {

    override fun getDefaultLayout(): Int = R.layout.payment_sku_list_title

    fun withDefaultId() = apply { id("paymentSkuListTitleDialogItem") }

    override fun show() = apply { super.show() }

    fun maxValuePercent(maxValuePercent: Int) = apply {
        onMutation()
        upPercent = maxValuePercent
    }

    override fun equals(other: Any?) = other is PaymentSkuListTitleDialogItem_ && super.equals(other) &&
        upPercent == other.upPercent && showTopUpFirst == other.showTopUpFirst

    override fun hashCode() = (super.hashCode() * 31 + upPercent) * 31 + if (showTopUpFirst) 1 else 0
}

/** One product of the sheet (PaymentSkuDialogItem); a tap reports its index. */
class PaymentSkuDialogItem_ : EpoxyModel<PaymentSkuDialogItem>() {
    private var index = 0
    private var selected = 0
    private lateinit var product: SkuWrapper
    private var listener: ((Int) -> Unit)? = null

    override fun id(key: CharSequence?) = apply { super.id(key) }

    fun setIndex(index: Int) = apply { onMutation(); this.index = index }

    fun setSelected(selected: Int) = apply { onMutation(); this.selected = selected }

    fun setSkuProduct(product: SkuWrapper) = apply { onMutation(); this.product = product }

    fun setFragmentClickedListener(listener: (Int) -> Unit) = apply { onMutation(); this.listener = listener }

    override fun buildView(parent: ViewGroup) = PaymentSkuDialogItem(parent.context)

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Built in code")

    override fun getViewType(): Int = 0

    override fun bind(view: PaymentSkuDialogItem) {
        view.position = index
        view.selectedPosition = selected
        view.product = product
        view.listener = listener
        view.render()
    }

    override fun equals(other: Any?) = other is PaymentSkuDialogItem_ && super.equals(other) &&
        index == other.index && selected == other.selected && product == other.product

    override fun hashCode() = ((super.hashCode() * 31 + index) * 31 + selected) * 31 + product.hashCode()
}

/** The products of the sheet side by side (PaymentHorizontalScroller), scrolled to the selection. */
class PaymentSkuCarouselItem_ : EpoxyModel<PaymentHorizontalScroller>(), PaymentModelSource {
    private var selectedIndex = 0
    private var models: List<EpoxyModel<*>> = emptyList()

    fun withDefaultId() = apply { id("paymentSkuCarouselItem") }

    fun selectedIndex(selectedIndex: Int) = apply { onMutation(); this.selectedIndex = selectedIndex }

    fun models(models: List<EpoxyModel<*>>) = apply { onMutation(); this.models = models }

    override fun buildView(parent: ViewGroup) = PaymentHorizontalScroller(parent.context).matchWidth()

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Built in code")

    override fun getViewType(): Int = 0

    override fun bind(view: PaymentHorizontalScroller) {
        view.models = models
        view.selectedPosition = selectedIndex
        view.setModelsToController()
    }

    override fun equals(other: Any?) = other is PaymentSkuCarouselItem_ && super.equals(other) &&
        selectedIndex == other.selectedIndex && models == other.models

    override fun hashCode() = (super.hashCode() * 31 + selectedIndex) * 31 + models.hashCode()
}

/** The "Pay <price>" button under the products (PaymentFuelBagSkuItem). */
class PaymentPurchaseButtonItem_ : EpoxyModel<PaymentFuelBagSkuItem>() {
    private lateinit var sku: SkuWrapper
    private var listener: View.OnClickListener? = null

    fun withDefaultId() = apply { id("paymentPurchaseButtonItem") }

    fun sku(sku: SkuWrapper) = apply { onMutation(); this.sku = sku }

    fun purchaseClickListener(listener: View.OnClickListener) = apply { onMutation(); this.listener = listener }

    override fun buildView(parent: ViewGroup) = PaymentFuelBagSkuItem(parent.context).matchWidth()

    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Built in code")

    override fun getViewType(): Int = 0

    override fun bind(view: PaymentFuelBagSkuItem) {
        view.product = sku
        view.listener = listener
        view.bindSku()
    }

    override fun equals(other: Any?) = other is PaymentPurchaseButtonItem_ && super.equals(other) && sku == other.sku

    override fun hashCode() = super.hashCode() * 31 + sku.hashCode()
}
