/*
 * Epoxy model for the row inflated from end_book_coupon, carrying a DedicatedData value and a
 * no-argument callback. Setters run onMutation before assigning. addTo registers the model and
 * then records its state for debug validation, and the pre-bind and post-bind hooks compare the
 * current state to that record. That check relies on hashCode, so equals and hashCode fold in both
 * fields, while reset clears them so the instance can be reused.
 */
package app.framework.common.ui.reader.end.epoxy_model;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import app.model.DedicatedData;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.novanovel.app.R;

import kotlin.jvm.functions.Function0;

public class EndBookCouponItem_ extends EndBookCouponItem implements GeneratedModel<ViewBindingHolder>, EndBookCouponItemBuilder {

    /**
     * Returns the builder so calls chain; onMutation runs first so Epoxy can object when a model
     * already added to a controller is changed.
     */
    public final EndBookCouponItemBuilder setDedicatedData(DedicatedData dedicatedData) {
        onMutation();
        this.dedicatedData = dedicatedData;
        return this;
    }

    public final EndBookCouponItemBuilder setCallback(Function0 callback) {
        onMutation();
        this.callback = callback;
        return this;
    }

    /** Assigns the fixed model id "endBookCouponItem". */
    public final EndBookCouponItemBuilder withDefaultId() {
        super.id("endBookCouponItem");
        return this;
    }

    /**
     * Adds the model first, then snapshots its state; a later setter call that changes
     * dedicatedData or callback will then fail the bind-time validation.
     */
    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    /**
     * This override and the id, layout and span overrides below only delegate to the base model
     * and return this instance, keeping the chain on this model.
     */
    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final EpoxyModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * Fields are compared only after the inherited comparison passes; callback is compared with
     * equals, so two otherwise equal models holding different function instances are not equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EndBookCouponItem_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        EndBookCouponItem_ that = (EndBookCouponItem_) o;

        if (dedicatedData != null ? !dedicatedData.equals(that.dedicatedData) : that.dedicatedData != null) {
            return false;
        }
        if (callback != null ? !callback.equals(that.callback) : that.callback != null) {
            return false;
        }

        return true;
    }

    /**
     * Starts from a value derived from the inherited hash, adds dedicatedData's hash, then
     * multiplies by 31 and adds callback's hash; with both fields null and a starting value h, the
     * result is 31 * h.
     */
    @Override
    public final int hashCode() {
        int result = androidx.emoji2.text.flatbuffer.d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        result = result + (dedicatedData != null ? dedicatedData.hashCode() : 0);
        result = 31 * result + (callback != null ? callback.hashCode() : 0);
        return result;
    }

    /**
     * Only dedicatedData is printed; callback is left out of the text.
     */
    @Override
    public final String toString() {
        return "EndBookCouponItem_{" +
                "dedicatedData=" + dedicatedData +
                "}" + super.toString();
    }

    @Override
    public final void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    /**
     * Runs after binding and fails if the model's state differs from the one recorded when it was
     * added.
     */
    @Override
    public final void handlePostBind(ViewBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, ViewBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.end_book_coupon;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
            ViewBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    /**
     * Nulls both fields before the base reset, returning the model to its unset state.
     */
    @Override
    public final EpoxyModel reset() {
        this.dedicatedData = null;
        this.callback = null;
        super.reset();
        return this;
    }
}
