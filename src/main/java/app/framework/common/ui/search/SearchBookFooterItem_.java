/*
 * Epoxy model for the footer row beneath search-by-name results, adding equality, hashing and
 * fluent overrides to SearchBookFooterItem. It has no setters of its own. Its bind hooks check
 * that the model was not changed after being added, and each id, show, hide, layout and span
 * override delegates to the base and returns this instance.
 */
package app.framework.common.ui.search;

import androidx.constraintlayout.core.widgets.analyzer.e_2;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.novanovel.app.R;

import java.util.Objects;

/**
 * Epoxy model for the footer under name results. Equality and hash cover the base model and the
 * book name shown in the hint.
 */
public class SearchBookFooterItem_ extends SearchBookFooterItem implements GeneratedModel {

    /**
     * Checks run cheapest first: identity, then type, then the base model, and only then the name,
     * which Objects.equals treats as equal when both are null.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchBookFooterItem_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        Objects.requireNonNull((SearchBookFooterItem_) obj);
        return Objects.equals(bookName, ((SearchBookFooterItem_) obj).bookName);
    }

    @Override
    public final void handlePostBind(Object object, int position) {
        // Runs after binding and checks that the bind call itself did not change the model; the
        // position is passed along with the message.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final int hashCode() {
        // Five steps of times 31 plus 0, then times 31 plus the name's hash (0 when null), in
        // step with equals.
        return (((((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + Objects.hashCode(bookName);
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float heightPercent, float widthPercent, int heightPx, int widthPx, ViewBindingHolder holder) {
        super.onVisibilityChanged(heightPercent, widthPercent, heightPx, widthPx, holder);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
        // Same check as after binding but with its own message, so a failure shows whether the
        // change happened before or during bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final EpoxyModel reset() {
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // The base addTo runs before addWithDebugValidation, the same order as the other models in
        // this package.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public final int getDefaultLayout() {
        // Footer layout resource, separate from the name row's layout.
        return R.layout.search_item_book_by_name_footer;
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

    /**
     * Like every id overload here, it only forwards to the base and hands back this same instance.
     */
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
        return e_2.f("SearchBookFooterItem_{bookName=", null, "}").append(super.toString()).toString();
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
        // Hiding goes through the base model; the override keeps the chained result as this
        // instance.
        super.hide();
        return this;
    }
}
