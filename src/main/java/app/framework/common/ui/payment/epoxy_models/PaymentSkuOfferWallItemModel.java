/*
 * Builds a PaymentSkuOfferWallItem view in code for an Epoxy list and gives it an index and one
 * no-argument callback. This model has no required values, so addTo never throws. useDefaultId
 * gives a fixed string id that every model using it shares. Binding hands the callback to the
 * view, and handlePostBind then calls render. The two-argument bind swaps the callback only when
 * its nullness changes, unbind clears it, and equals and hashCode compare the callback by nullness
 * alone.
 */
package app.framework.common.ui.payment.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PaymentSkuOfferWallItemModel
        extends EpoxyModel<PaymentSkuOfferWallItem>
        implements GeneratedModel, PaymentSkuOfferWallItemModelBuilder {

    /**
     * Part of equals and hashCode only; bind does not pass it to the view.
     */
    public int realIndex = 0;
    /**
     * Given to the view on bind and cleared on unbind; equality checks only whether it is null.
     */
    public Function0<Unit> listener = null;
    
    public PaymentSkuOfferWallItemModel() {
    }

    /**
     * Each model set up this way gets the same string id, "paymentSkuOfferWallItem".
     */
    public PaymentSkuOfferWallItemModelBuilder useDefaultId() {
        super.id("paymentSkuOfferWallItem");
        return this;
    }

    public PaymentSkuOfferWallItemModelBuilder setRealIndex(int realIndex) {
        // onMutation first so Epoxy can reject changes after the model has been added.
        onMutation();
        this.realIndex = realIndex;
        return this;
    }

    public PaymentSkuOfferWallItemModelBuilder setListener(Function0 noArgAction) {
        onMutation();
        this.listener = noArgAction;
        return this;
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        PaymentSkuOfferWallItem paymentSkuOfferWallItem = new PaymentSkuOfferWallItem(
                viewGroup.getContext());
        paymentSkuOfferWallItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return paymentSkuOfferWallItem;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        boolean sameType = obj instanceof PaymentSkuOfferWallItemModel;
        if (!sameType) {
            return false;
        }
        PaymentSkuOfferWallItemModel model = (PaymentSkuOfferWallItemModel) obj;
        if (!super.equals(obj)) {
            return false;
        }
        model.getClass();
        if (this.realIndex != model.realIndex) {
            return false;
        }
        Function0<Unit> noArgAction = this.listener;
        if ((noArgAction == null) == (model.listener == null)) {
            return true;
        }
        return false;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(Object obj, int position) {
        super.validateStateHasNotChangedSinceAdded(
                "The model was changed during the bind call.", position);
        ((PaymentSkuOfferWallItem) obj).render();
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int position) {
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(PaymentSkuOfferWallItem paymentSkuOfferWallItem) {
        super.bind(paymentSkuOfferWallItem);
        paymentSkuOfferWallItem.setListener(this.listener);
    }

    @Override
    public void bind(PaymentSkuOfferWallItem paymentSkuOfferWallItem, EpoxyModel previouslyBoundModel) {
        if (!(previouslyBoundModel instanceof PaymentSkuOfferWallItemModel)) {
            super.bind(paymentSkuOfferWallItem);
            paymentSkuOfferWallItem.setListener(this.listener);
            return;
        }
        PaymentSkuOfferWallItemModel paymentSkuOfferWallItemModel = (PaymentSkuOfferWallItemModel) previouslyBoundModel;
        super.bind(paymentSkuOfferWallItem);
        if (this.realIndex != paymentSkuOfferWallItemModel.realIndex) {
            paymentSkuOfferWallItem.getClass();
        }
        Function0<Unit> noArgAction = this.listener;
        if ((noArgAction == null) != (paymentSkuOfferWallItemModel.listener == null)) {
            paymentSkuOfferWallItem.setListener(noArgAction);
        }
    }

    @Override
    public void unbind(PaymentSkuOfferWallItem paymentSkuOfferWallItem) {
        super.unbind(paymentSkuOfferWallItem);
        paymentSkuOfferWallItem.setListener(null);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, PaymentSkuOfferWallItem paymentSkuOfferWallItem) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth,
                paymentSkuOfferWallItem);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, PaymentSkuOfferWallItem paymentSkuOfferWallItem) {
        super.onVisibilityStateChanged(visibilityState, paymentSkuOfferWallItem);
    }

    @Override
    public EpoxyModel reset() {
        this.realIndex = 0;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public PaymentSkuOfferWallItemModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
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
        int hashCode4 = this.realIndex;
        int hashCode5 = ((hashCode + hashCode4) * 31)
                + (this.listener != null ? 1 : 0);
        return hashCode5;
    }

    @Override
    public String toString() {
        return "PaymentSkuOfferWallItemModel_{realIndex_Int=" + this.realIndex + "}" + super.toString();
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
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

    @Override
    public EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }


}
