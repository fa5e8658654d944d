/*
 * Epoxy model for the payment_item_channel_title layout, holding one boolean, currentMode, which
 * the onlyOneChannel setter writes. equals and hashCode include currentMode, so Epoxy's diff
 * rebinds the row when the flag flips. addTo records the model for debug validation, and the
 * pre-bind and post-bind hooks throw if its hashCode has changed since that point. withDefaultId
 * assigns a fixed id, and spanSize forwards to spanSizeOverride so the call can be chained. reset
 * sets currentMode back to false.
 */
package app.framework.common.ui.payment.epoxy_models;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.novanovel.app.R;

import java.util.Objects;

public class PaymentChannelTitleItem_ extends PaymentChannelTitleItem implements GeneratedModel<ViewBindingHolder>, PaymentChannelTitleItemBuilder {
    @Override
    public final void addTo(EpoxyController modelCollector) {
        // The model must be added before addWithDebugValidation records its state for the bind
        // checks.
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PaymentChannelTitleItem_)) {
            return false;
        }
        // Epoxy's base state (id, view type and shown flag) is compared before currentMode.
        if (!super.equals(o)) {
            return false;
        }
        PaymentChannelTitleItem_ that = (PaymentChannelTitleItem_) o;
        Objects.requireNonNull(that);
        // currentMode is the only field compared here, so it alone decides whether an otherwise
        // matching row is rebound.
        return this.currentMode == that.currentMode;
    }

    @Override
    public final void handlePostBind(ViewBindingHolder holder, int position) {
        // Throws if binding changed currentMode or other hashed state.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final int hashCode() {
        // Adds 1 when currentMode is true. For the same folded base, say 500, the hash is 500 in
        // one mode and 501 in the other.
        return androidx.emoji2.text.flatbuffer.d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + (this.currentMode ? 1 : 0);
    }

    @Override
    public final EpoxyModel<ViewBindingHolder> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder child) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, child);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, ViewBindingHolder child) {
        super.onVisibilityStateChanged(visibilityState, child);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ViewBindingHolder holder, int position) {
        // Throws if currentMode changed between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final EpoxyModel<ViewBindingHolder> reset() {
        // currentMode is cleared before super.reset, so a reused model starts in the false mode.
        this.currentMode = false;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel<ViewBindingHolder> show() {
        super.show();
        return this;
    }

    @Override
    public final String toString() {
        // currentMode is printed under the label onlyOneChannel.
        return "PaymentChannelTitleItem_{onlyOneChannel=" + this.currentMode + "}" + super.toString();
    }

    @Override
    public final void unbind(ViewBindingHolder child) {
        super.unbind(child);
    }

    public final PaymentChannelTitleItemBuilder onlyOneChannel(boolean onlyOneChannel) {
        // onMutation runs before the write, so setting the flag after the model was added is
        // reported.
        onMutation();
        this.currentMode = onlyOneChannel;
        return this;
    }

    @Override
    public final EpoxyModel<ViewBindingHolder> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel<ViewBindingHolder> id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel<ViewBindingHolder> id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel<ViewBindingHolder> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel<ViewBindingHolder> id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.payment_item_channel_title;
    }

    @Override
    public final EpoxyModel<ViewBindingHolder> id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel<ViewBindingHolder> hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel<ViewBindingHolder> layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public final EpoxyModel<ViewBindingHolder> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    public final PaymentChannelTitleItemBuilder withDefaultId() {
        // Always the same string, so every model given this id shares it within a build.
        super.id("paymentChannelTitleItem");
        return this;
    }

    public final PaymentChannelTitleItemBuilder spanSize(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        // Forwards to spanSizeOverride but returns the builder interface, so a caller can keep
        // chaining; the callback decides the row's span in a grid layout.
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }
}
