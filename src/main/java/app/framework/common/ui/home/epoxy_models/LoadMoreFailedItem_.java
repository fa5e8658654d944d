/*
 * An Epoxy model for the row shown when loading more items fails, inflated from a fixed layout
 * resource and held in a ViewBindingHolder. It adds no properties, so equals and hashCode come
 * from the superclass plus a type check, and the checks before and after bind only confirm that
 * nothing changed. Its id helpers use two spellings: withLoadMoreFailedId() starts with a
 * lowercase letter, withDefaultId() and assignId() with an uppercase one, so models given
 * different helpers do not share an id.
 */
package app.framework.common.ui.home.epoxy_models;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.novanovel.app.R;

public class LoadMoreFailedItem_ extends LoadMoreFailedItem
        implements GeneratedModel<ViewBindingHolder>, LoadMoreFailedItemBuilder {

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Debug validation runs after the model has been handed to the controller.
        addWithDebugValidation(controller);
    }

    @Override
    public int getDefaultLayout() {
        // The layout this model inflates by default; layout() below may replace it.
        return R.layout.base_load_failed;
    }

    public LoadMoreFailedItemBuilder withLoadMoreFailedId() {
        // Fixed id string; every model given this id compares as the same item, so a controller
        // should add at most one.
        super.id("loadMoreFailedItem");
        return this;
    }

    public LoadMoreFailedItemBuilder withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // A plain LoadMoreFailedItem that is not of this subclass never equals this model.
        if (!(o instanceof LoadMoreFailedItem_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The zero terms add nothing, so the result is super.hashCode() times 31 to the fourth; a
        // super hash of 3 gives 2770563.
        return (((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0;
    }

    @Override
    public String toString() {
        return "LoadMoreFailedItem_{}" + super.toString();
    }

    @Override
    public void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, ViewBindingHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ViewBindingHolder holder, int position) {
        // Fails if the model changed between being added and being bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        // Fails if binding changed the model's state.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(CharSequence key1, CharSequence[] keys2) {
        super.id(key1, keys2);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(Number... keys) {
        super.id(keys);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> layout(int layoutRes) {
        // An explicit layout is accepted and passed to the superclass.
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
    public EpoxyModel<ViewBindingHolder> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> reset() {
        // Only superclass state is reset; this class adds none of its own.
        super.reset();
        return this;
    }

    /** The model's one fixed id, under the name the controllers call it by. */
    public LoadMoreFailedItem_ withDefaultId() {
        // Differs in case from the withLoadMoreFailedId() string, so the two give different ids.
        super.id("LoadMoreFailedItem");
        return this;
    }

    public LoadMoreFailedItem_ assignId() {
        // Same as withDefaultId().
        return withDefaultId();
    }
}
