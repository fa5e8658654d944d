/*
 * Epoxy model that binds a PaymentChannel into the payment_item_channel_dialog layout, along with
 * a listener, an int type and two flags. Each chainable setter calls onMutation before writing its
 * field, so a change after the model is added to a controller is reported. equals and hashCode
 * cover all five fields, so Epoxy's diff rebinds the row only when one of them changes. addTo
 * records the model for debug validation. The pre-bind and post-bind hooks then check that its
 * hashCode still matches that record. reset returns every field to null, 0 or false.
 */
package app.framework.common.ui.payment.epoxy_models;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.novanovel.app.R;

import java.util.Objects;

import app.model.PaymentChannel;

public class PaymentChannelDialogItem_ extends PaymentChannelDialogItem implements GeneratedModel<ViewBindingHolder> {
    /**
     * super.addTo must run first to put the model in the controller. addWithDebugValidation then
     * records its state, so the bind hooks can detect later changes.
     */
    @Override
    public final void addTo(EpoxyController modelCollector) {
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PaymentChannelDialogItem_)) {
            return false;
        }
        // Epoxy's own state (id, view type and shown flag) is compared first. Two models with the
        // same channel but different ids are therefore still unequal.
        if (!super.equals(o)) {
            return false;
        }
        PaymentChannelDialogItem_ that = (PaymentChannelDialogItem_) o;
        Objects.requireNonNull(that);
        // A listener that does not override equals compares by identity. Passing a fresh lambda on
        // each build makes the model unequal, and Epoxy then rebinds the row.
        if (this.onChannelSelected != null ? !this.onChannelSelected.equals(that.onChannelSelected) : that.onChannelSelected != null) {
            return false;
        }
        PaymentChannel paymentChannel = this.paymentChannel;
        if (paymentChannel == null ? that.paymentChannel != null : !paymentChannel.equals(that.paymentChannel)) {
            return false;
        }
        if (this.type != that.type) {
            return false;
        }
        if (this.selected != that.selected) {
            return false;
        }
        return this.hideSelectedIcon == that.hideSelectedIcon;
    }

    @Override
    public final void handlePostBind(ViewBindingHolder holder, int position) {
        // Runs after binding, and throws if the bind code changed any field that feeds hashCode.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final int hashCode() {
        // The base hash goes through the helper first, then each field is folded in with the
        // factor 31, in the same order that equals checks them. int arithmetic wraps silently on
        // overflow.
        int result = androidx.emoji2.text.flatbuffer.d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        kotlin.jvm.functions.Function1 onChannelSelected = this.onChannelSelected;
        int result2 = (result + (onChannelSelected != null ? onChannelSelected.hashCode() : 0)) * 31;
        PaymentChannel paymentChannel = this.paymentChannel;
        // Example: with result2 = 0, no channel, type 2, selected true and hideSelectedIcon false,
        // the result is ((0*31 + 2)*31 + 1)*31 + 0 = 1953.
        return ((((((result2 + (paymentChannel != null ? paymentChannel.hashCode() : 0)) * 31) + this.type) * 31) + (this.selected ? 1 : 0)) * 31) + (this.hideSelectedIcon ? 1 : 0);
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
        // Runs before binding, and throws if a field changed between the controller adding the
        // model and the bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final EpoxyModel<ViewBindingHolder> reset() {
        // This class's fields are cleared before super.reset, so a reused model starts from null,
        // 0 and false.
        this.onChannelSelected = null;
        this.paymentChannel = null;
        this.type = 0;
        this.selected = false;
        this.hideSelectedIcon = false;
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
        // The labels differ from the field names: type prints as orderType and hideSelectedIcon
        // prints as onlyOneChannel.
        return "PaymentChannelDialogItem_{paymentChannel=" + this.paymentChannel + ", orderType=" + this.type + ", selected=" + this.selected + ", onlyOneChannel=" + this.hideSelectedIcon + "}" + super.toString();
    }

    @Override
    public final void unbind(ViewBindingHolder child) {
        super.unbind(child);
    }

    /**
     * Same as id(CharSequence), but returns the concrete type, so a caller can keep chaining the
     * setters below.
     */
    public final PaymentChannelDialogItem_ withId(CharSequence key) {
        super.id(key);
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
        // This layout is inflated unless layout(int) sets a different one.
        return R.layout.payment_item_channel_dialog;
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

    // The setters the checkout sheet's controller calls.
    public final PaymentChannelDialogItem_ channel(PaymentChannel channel) {
        // onMutation must come before each write, so a change to a model that is already added
        // gets reported instead of slipping past the diff.
        onMutation();
        this.paymentChannel = channel;
        return this;
    }

    /** 4 (View.INVISIBLE) hides the channel's badge. */
    public final PaymentChannelDialogItem_ labelVisibility(int visibility) {
        onMutation();
        this.type = visibility;
        return this;
    }

    public final PaymentChannelDialogItem_ channelSelected(boolean selected) {
        onMutation();
        this.selected = selected;
        return this;
    }

    /** With a single channel there is no choice, so no check mark is shown. */
    public final PaymentChannelDialogItem_ singleChannel(boolean singleChannel) {
        onMutation();
        this.hideSelectedIcon = singleChannel;
        return this;
    }

    public final PaymentChannelDialogItem_ onChannelClick(kotlin.jvm.functions.Function1<? super String, kotlin.Unit> listener) {
        onMutation();
        this.onChannelSelected = listener;
        return this;
    }
}
