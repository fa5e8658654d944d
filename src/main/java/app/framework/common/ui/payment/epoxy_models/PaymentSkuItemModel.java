/*
 * Builds a PaymentSkuItem view in code for an Epoxy list and feeds it a product, an index and two
 * callbacks. Each setter calls onMutation before storing its value, and setProduct also marks the
 * one required value that addTo checks. Binding copies the product and both callbacks into the
 * view, then handlePostBind calls render so the view draws from them. The two-argument bind pushes
 * only what differs from the model that was bound before. unbind clears the callbacks again, and
 * equals and hashCode look only at whether each callback is null, not at which one it is.
 */
package app.framework.common.ui.payment.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import app.framework.common.ui.payment.SkuWrapper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.util.BitSet;

public final class PaymentSkuItemModel
        extends EpoxyModel<PaymentSkuItem>
        implements GeneratedModel, PaymentSkuItemModelBuilder {

    /**
     * Records which required values were set; only bit 0 (product) is ever set or read, addTo
     * checks it and reset clears it.
     */
    public final BitSet requiredFields;
    public SkuWrapper product;
    /**
     * Counts in equals and hashCode, so a new index makes Epoxy see the model as changed, yet bind
     * never passes it to the view.
     */
    public int realIndex;
    /**
     * Handed to the view on bind; equality only checks whether it is null, so replacing one
     * non-null lambda with another is not seen as a change.
     */
    public Function1<? super SkuWrapper, Unit> listener;
    public Function0<Unit> limitFinishListener;

    
    /**
     * Starts with no required bit set, so setProduct must be called before addTo.
     */
    public PaymentSkuItemModel() {
        this.requiredFields = new BitSet(4);
        this.realIndex = 0;
        this.listener = null;
        this.limitFinishListener = null;
    }

    /**
     * onMutation runs before the write so Epoxy can reject changing a model already added to a
     * controller.
     */
    public PaymentSkuItemModelBuilder setRealIndex(int realIndex) {
        onMutation();
        this.realIndex = realIndex;
        return this;
    }

    public PaymentSkuItemModelBuilder setLimitFinishListener(Function0 noArgAction) {
        onMutation();
        this.limitFinishListener = noArgAction;
        return this;
    }

    public PaymentSkuItemModelBuilder setListener(Function1 listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    /**
     * Marks product as supplied even when skuWrapper is null, so addTo accepts an explicit null
     * product.
     */
    public PaymentSkuItemModelBuilder setProduct(SkuWrapper skuWrapper) {
        this.requiredFields.set(0);
        onMutation();
        this.product = skuWrapper;
        return this;
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        PaymentSkuItem paymentSkuItem = new PaymentSkuItem(viewGroup.getContext());
        paymentSkuItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return paymentSkuItem;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        boolean sameType = obj instanceof PaymentSkuItemModel;
        if (!sameType) {
            return false;
        }
        PaymentSkuItemModel model = (PaymentSkuItemModel) obj;
        if (!super.equals(obj)) {
            return false;
        }
        model.getClass();
        SkuWrapper skuWrapper = this.product;
        if (skuWrapper == null ? model.product != null : !skuWrapper.equals(model.product)) {
            return false;
        }
        if (this.realIndex != model.realIndex) {
            return false;
        }
        boolean equal = true;
        Function1<? super SkuWrapper, Unit> currentListener = this.listener;
        if ((currentListener == null) != (model.listener == null)) {
            return false;
        }
        Function0<Unit> noArgAction = this.limitFinishListener;
        if ((noArgAction != null) == (model.limitFinishListener != null)) {
            return equal;
        }
        return false;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for product");
        }
    }

    @Override
    public void handlePostBind(Object obj, int position) {
        super.validateStateHasNotChangedSinceAdded(
                "The model was changed during the bind call.", position);
        ((PaymentSkuItem) obj).render();
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int position) {
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(PaymentSkuItem paymentSkuItem) {
        super.bind(paymentSkuItem);
        paymentSkuItem.product = this.product;
        paymentSkuItem.setLimitFinishListener(this.limitFinishListener);
        paymentSkuItem.setListener(this.listener);
    }

    @Override
    public void bind(PaymentSkuItem paymentSkuItem, EpoxyModel previouslyBoundModel) {
        if (!(previouslyBoundModel instanceof PaymentSkuItemModel)) {
            super.bind(paymentSkuItem);
            paymentSkuItem.product = this.product;
            paymentSkuItem.setLimitFinishListener(this.limitFinishListener);
            paymentSkuItem.setListener(this.listener);
            return;
        }
        PaymentSkuItemModel paymentSkuItemModel = (PaymentSkuItemModel) previouslyBoundModel;
        super.bind(paymentSkuItem);
        SkuWrapper skuWrapper = this.product;
        boolean productChanged;
        if (skuWrapper == null) {
             productChanged = paymentSkuItemModel.product != null;
        } else {
            productChanged = !skuWrapper.equals(paymentSkuItemModel.product);
        }
        if (productChanged) {
            paymentSkuItem.product = this.product;
        }
        if (this.realIndex != paymentSkuItemModel.realIndex) {
            paymentSkuItem.getClass();
        }
        boolean listenerChanged = false;
        Function0<Unit> noArgAction = this.limitFinishListener;
        if ((noArgAction == null) != (paymentSkuItemModel.limitFinishListener == null)) {
            paymentSkuItem.setLimitFinishListener(noArgAction);
        }
        Function1<? super SkuWrapper, Unit> currentListener = this.listener;
        if ((currentListener == null) != (paymentSkuItemModel.listener == null)) {
            listenerChanged = true;
        }
        if (listenerChanged) {
            paymentSkuItem.setListener(currentListener);
        }
    }

    @Override
    public void unbind(PaymentSkuItem paymentSkuItem) {
        super.unbind(paymentSkuItem);
        paymentSkuItem.setListener(null);
        paymentSkuItem.setLimitFinishListener(null);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, PaymentSkuItem paymentSkuItem) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
                paymentSkuItem);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, PaymentSkuItem paymentSkuItem) {
        super.onVisibilityStateChanged(visibilityState, paymentSkuItem);
    }

    @Override
    public EpoxyModel reset() {
        this.requiredFields.clear();
        this.product = null;
        this.realIndex = 0;
        this.listener = null;
        this.limitFinishListener = null;
        super.reset();
        return this;
    }

    public PaymentSkuItemModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public int hashCode() {
        int hashCode = ((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31;
        int hashCode3 = hashCode + (this.product != null ? this.product.hashCode() : 0);
        int hashCode4 = this.realIndex;
        int hashCode5 = (((hashCode3 * 31) + hashCode4) * 31)
                + (this.listener != null ? 1 : 0);
        return (hashCode5 * 31) + (this.limitFinishListener != null ? 1 : 0);
    }

    @Override
    public String toString() {
        return "PaymentSkuItemModel_{product_SkuWrapper=" + this.product + ", realIndex_Int=" + this.realIndex + "}" + super.toString();
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * Sets a string id and returns the builder type so builder calls can keep chaining.
     */
    public PaymentSkuItemModelBuilder setStringId(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence charSequence, CharSequence... charSequences) {
        super.id(charSequence, charSequences);
        return this;
    }

    @Override
    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence charSequence, long id) {
        super.id(charSequence, id);
        return this;
    }

    @Override
    public EpoxyModel id(Number... numArr) {
        super.id(numArr);
        return this;
    }

    @Override
    public EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * show and hide only change the base visibility flag and return this for chaining.
     */
    public EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    public EpoxyModel hide() {
        super.hide();
        return this;
    }


}
