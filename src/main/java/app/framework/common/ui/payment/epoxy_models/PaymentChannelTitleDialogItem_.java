/*
 * Epoxy model for the payment_item_channel_dialog_title layout whose only state is the boolean
 * currentMode, set through onlyOneChannel. equals and hashCode include currentMode, so flipping it
 * makes Epoxy's diff rebind the row. addTo records the model for debug validation, and the
 * pre-bind and post-bind hooks throw if its hashCode has changed since then. withDefaultId gives a
 * fixed string id, so every model built with it shares that id. reset sets currentMode back to
 * false.
 */
package app.framework.common.ui.payment.epoxy_models;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.novanovel.app.R;

import java.util.Objects;

public class PaymentChannelTitleDialogItem_ extends PaymentChannelTitleDialogItem implements GeneratedModel<ViewBindingHolder>, PaymentChannelTitleDialogItemBuilder {
    @Override
    public final void addTo(EpoxyController modelCollector) {
        // super.addTo adds the model first. addWithDebugValidation then records its state for the
        // bind checks.
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PaymentChannelTitleDialogItem_)) {
            return false;
        }
        // Epoxy's base state (id, view type and shown flag) must match before currentMode is
        // compared.
        if (!super.equals(o)) {
            return false;
        }
        PaymentChannelTitleDialogItem_ that = (PaymentChannelTitleDialogItem_) o;
        Objects.requireNonNull(that);
        // Beyond the base state, only currentMode is compared, so the row rebinds only when the
        // flag flips or the base state changes.
        return this.currentMode == that.currentMode;
    }

    @Override
    public final void handlePostBind(ViewBindingHolder holder, int position) {
        // Throws if binding changed currentMode or other hashed state.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final int hashCode() {
        // Adds 1 when currentMode is true, so for the same base value the two modes hash exactly 1
        // apart. For example, a folded base of 930 gives 930 or 931.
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
        // Throws if currentMode changed after addTo and before this bind.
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
        return "PaymentChannelTitleDialogItem_{onlyOneChannel=" + this.currentMode + "}" + super.toString();
    }

    @Override
    public final void unbind(ViewBindingHolder child) {
        super.unbind(child);
    }

    public final PaymentChannelTitleDialogItemBuilder onlyOneChannel(boolean onlyOneChannel) {
        // onMutation runs before the write, so setting the flag on an already-added model is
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
        return R.layout.payment_item_channel_dialog_title;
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

    public final PaymentChannelTitleDialogItemBuilder withDefaultId() {
        // The id is the same fixed string on each call, so any two models using it in one build
        // share an id.
        super.id("paymentChannelTitleDialogItem");
        return this;
    }
}
