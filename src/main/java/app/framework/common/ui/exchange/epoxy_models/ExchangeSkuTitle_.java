/*
 * Epoxy model for the SKU section title, inflated from a fixed layout and holding no data of its
 * own. Its overrides return this so calls chain, and addTo registers the model with debug
 * validation. The bind hooks then check that the model was not changed after it was added. With no
 * fields, equality and hashing depend only on the superclass.
 */
package app.framework.common.ui.exchange.epoxy_models;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.novanovel.app.R;

import java.util.Objects;

public class ExchangeSkuTitle_ extends ExchangeSkuTitle implements GeneratedModel<ViewBindingHolder>, ExchangeSkuTitleBuilder {
    @Override
    public void addTo(EpoxyController controller) {
        // super.addTo adds the model first, then addWithDebugValidation records its state for the
        // checks in handlePreBind and handlePostBind.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public int getDefaultLayout() {
        // The title layout; layout(int) can still swap it, since this model, unlike the SKU row,
        // is inflated from a resource.
        return R.layout.exchange_fragment_sku_title;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ViewBindingHolder holder, int position) {
        // Throws with this message and the position if the model's state changed between addTo and
        // binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Calls spanSizeOverride but returns the builder type so chaining through
     * ExchangeSkuTitleBuilder continues.
     */
    public ExchangeSkuTitleBuilder applySpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    // Assigns the fixed id used for the single SKU title row.
    public ExchangeSkuTitleBuilder useDefaultId() {
        super.id("exchangeSkuTitle");
        return this;
    }

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        // Only delegates; there is nothing to detach because the model binds no callback.
        super.unbind(viewBindingHolder);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder viewBindingHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, viewBindingHolder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder viewBindingHolder) {
        super.onVisibilityStateChanged(visibilityState, viewBindingHolder);
    }

    @Override
    public EpoxyModel<ViewBindingHolder> reset() {
        // There are no fields to clear, so reset only delegates.
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ExchangeSkuTitle_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ExchangeSkuTitle_ exchangeSkuTitle_ = (ExchangeSkuTitle_) obj;
        // Beyond the superclass check there is nothing left to compare, so any two instances that
        // pass it are equal.
        Objects.requireNonNull(exchangeSkuTitle_);
        return true;
    }

    @Override
    public int hashCode() {
        // Each zero term adds nothing, so the result is the superclass hash times 31 to the
        // fourth, with int overflow wrapping; a superclass hash of 1 gives 923521.
        return (((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0;
    }

    @Override
    public String toString() {
        // The empty braces reflect that the model has no fields.
        StringBuilder sb = new StringBuilder("ExchangeSkuTitle_{}");
        sb.append(super.toString());
        return sb.toString();
    }
}
