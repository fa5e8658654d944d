/*
 * Epoxy model for the row inflated from end_book_gift_vote_layout, whose only own state is the
 * one-argument onVote function. setOnVote marks a mutation before storing it, addTo registers the
 * model and snapshots it, and the bind hooks check that the snapshot still matches. equals,
 * hashCode and reset each take onVote into account, so replacing the function after adding makes
 * validation fail.
 */
package app.framework.common.ui.reader.end.epoxy_model;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.novanovel.app.R;

import kotlin.jvm.functions.Function1;

public class EndBookGiftShareItem_ extends EndBookGiftShareItem implements GeneratedModel<ViewBindingHolder>, EndBookGiftShareItemBuilder {

    /**
     * Calls onMutation before the assignment so a change after the model has been added can be
     * caught; returns the builder for chaining.
     */
    public final EndBookGiftShareItemBuilder setOnVote(Function1 onVote) {
        onMutation();
        this.onVote = onVote;
        return this;
    }

    /** Assigns the fixed model id "endBookGiftShareItem". */
    public final EndBookGiftShareItemBuilder withDefaultId() {
        super.id("endBookGiftShareItem");
        return this;
    }

    /**
     * The order matters: the model must be in the controller before its state is recorded for the
     * bind-time checks.
     */
    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    /**
     * These show, hide, id, layout and span overrides forward to the base model and return this
     * same instance.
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
     * onVote is compared with equals, so distinct function objects make two models unequal even
     * when everything inherited matches.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EndBookGiftShareItem_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        EndBookGiftShareItem_ that = (EndBookGiftShareItem_) o;

        return onVote != null ? onVote.equals(that.onVote) : that.onVote == null;
    }

    /**
     * With a single field, no final multiply by 31 is applied: the result is the base value h plus
     * onVote's hash, or just h when onVote is null.
     */
    @Override
    public final int hashCode() {
        int result = androidx.emoji2.text.flatbuffer.d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        result = result + (onVote != null ? onVote.hashCode() : 0);
        return result;
    }

    /**
     * Prints no field of its own, only braces followed by the inherited text.
     */
    @Override
    public final String toString() {
        return "EndBookGiftShareItem_{" +
                "}" + super.toString();
    }

    @Override
    public final void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public final void handlePostBind(ViewBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Runs before binding and fails with the given message when the state recorded at add time no
     * longer matches.
     */
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyHolder, ViewBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.end_book_gift_vote_layout;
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
     * Clears onVote before the base reset so a reused model carries no stale function.
     */
    @Override
    public final EpoxyModel reset() {
        this.onVote = null;
        super.reset();
        return this;
    }
}
