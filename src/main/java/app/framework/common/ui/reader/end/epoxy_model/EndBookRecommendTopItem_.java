/*
 * Epoxy model for the row inflated from layout_end_adapter, holding an EndPageBook and a
 * no-argument onClick function, both set through the EndBookItemModelBuilder methods info and
 * onClick. Each setter marks a mutation before writing, addTo records the model's state after
 * adding it, and the bind hooks check that the state is unchanged. Unlike the other end-page
 * models here, it has no fixed default id; key assigns one from a string.
 */
package app.framework.common.ui.reader.end.epoxy_model;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import app.model.EndPageBook;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.novanovel.app.R;

import kotlin.jvm.functions.Function0;

public class EndBookRecommendTopItem_ extends EndBookRecommendTopItem implements GeneratedModel<ViewBindingHolder>, EndBookItemModelBuilder {

    /**
     * Stores the book after onMutation, so a change made once the model is in a controller is
     * reported; returns the builder.
     */
    @Override
    public final EndBookItemModelBuilder info(EndPageBook endPageBook) {
        onMutation();
        this.endPageBook = endPageBook;
        return this;
    }

    /**
     * Adding precedes the state snapshot that handlePreBind and handlePostBind later compare
     * against.
     */
    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    /**
     * These overrides, through id(Number...), forward to the base model and return this instance.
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

    /**
     * Builder-facing alias for id(CharSequence): the key becomes the model id, so two models given
     * the same key share an id.
     */
    @Override
    public final EndBookItemModelBuilder key(CharSequence key) {
        super.id(key);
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
     * Both endPageBook and onClick must match by equals after the inherited check; a fresh
     * function instance therefore breaks equality.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EndBookRecommendTopItem_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        EndBookRecommendTopItem_ that = (EndBookRecommendTopItem_) o;

        if (endPageBook != null ? !endPageBook.equals(that.endPageBook) : that.endPageBook != null) {
            return false;
        }
        return onClick != null ? onClick.equals(that.onClick) : that.onClick == null;
    }

    /**
     * Adds endPageBook's hash to the base-derived value, then applies 31 * result plus onClick's
     * hash; with base h, a book hash b and a null onClick, this gives 31 * (h + b).
     */
    @Override
    public final int hashCode() {
        int result = androidx.emoji2.text.flatbuffer.d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        result = result + (endPageBook != null ? endPageBook.hashCode() : 0);
        result = 31 * result + (onClick != null ? onClick.hashCode() : 0);
        return result;
    }

    /**
     * onClick is left out; only endPageBook and the inherited text appear.
     */
    @Override
    public final String toString() {
        return "EndBookRecommendTopItem_{" +
                "endPageBook=" + endPageBook +
                "}" + super.toString();
    }

    @Override
    public final void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    /**
     * Fails with the given message if the state changed while binding, compared to the snapshot
     * taken in addTo.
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
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth,
            ViewBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    /**
     * Both fields are nulled before the base reset, so a reset model has neither book nor click
     * handler.
     */
    @Override
    public final EpoxyModel reset() {
        this.endPageBook = null;
        this.onClick = null;
        super.reset();
        return this;
    }

    /**
     * Same pattern as info: onMutation, then store the function, then return the builder.
     */
    @Override
    public final EndBookItemModelBuilder onClick(Function0 onClick) {
        onMutation();
        this.onClick = onClick;
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.layout_end_adapter;
    }
}
