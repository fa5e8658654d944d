/*
 * Spacer row for search results, an Epoxy model over a plain View with no data of its own. Because
 * it has no fields, equality and hashing depend only on the base model, and setDefaultId gives it
 * a fixed string id.
 */
package app.framework.common.ui.search;

import android.view.View;

import app.framework.common.ui.bookdetail.epoxy_models.DetailBaseEpoxyModel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.novanovel.app.R;

import java.util.Objects;

/**
 * The visibility and unbind overrides cast the holder object to View before delegating, so a
 * holder of any other type would throw ClassCastException.
 */
public final class SearchBookSpaceItemEpoxy extends DetailBaseEpoxyModel implements GeneratedModel, SearchBookSpaceItemModel {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchBookSpaceItemEpoxy)) {
            return false;
        }
        // With no fields to compare, a matching base model settles equality.
        if (super.equals(obj)) {
            Objects.requireNonNull((SearchBookSpaceItemEpoxy) obj);
            return true;
        }
        return false;
    }

    @Override
    public final void handlePostBind(Object object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final int hashCode() {
        // Four rounds of times 31 plus 0 on the base hash; a base hash of 1 gives 31^4 = 923521,
        // and the int result wraps on overflow.
        return (((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float heightPercent, float widthPercent, int heightPx, int widthPx, Object object) {
        super.onVisibilityChanged(heightPercent, widthPercent, heightPx, widthPx, (View) object);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        super.onVisibilityStateChanged(visibilityState, (View) object);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final EpoxyModel reset() {
        super.reset();
        return this;
    }

    /**
     * Every instance that calls this gets the same id string, so two spacers added to one
     * controller would share an id.
     */
    public final SearchBookSpaceItemModel setDefaultId() {
        super.id("searchBookSpaceItem");
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The base addTo runs first, then addWithDebugValidation, matching the other models here.
        addWithDebugValidation(controller);
    }

    @Override
    public final void unbind(Object object) {
        super.unbind((View) object);
    }

    @Override
    public final int getDefaultLayout() {
        // Layout inflated for the spacer when no other layout is set.
        return R.layout.search_book_item_space;
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final String toString() {
        // The description names SearchBookSpaceItem_ with empty braces, then appends the base
        // model's text.
        StringBuilder sb = new StringBuilder("SearchBookSpaceItem_{}");
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel hide() {
        // Forwards to the base and returns this instance so a chain can continue.
        super.hide();
        return this;
    }
}
