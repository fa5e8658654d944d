/*
 * Epoxy model for the row inflated from end_book_recommend_layout, holding a single EndPageBook.
 * setBook stores it after onMutation, addTo adds the model to a controller and records its state,
 * and the pre-bind and post-bind hooks compare that record with the current state. equals and
 * hashCode depend on book, which lets those hooks notice a book replaced after adding; reset sets
 * book back to null.
 */
package app.framework.common.ui.reader.end.epoxy_model;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import app.model.EndPageBook;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.novanovel.app.R;

public class EndBookRecommendItem_ extends EndBookRecommendItem implements GeneratedModel<ViewBindingHolder>, EndBookRecommendItemBuilder {

    /**
     * onMutation precedes the write so Epoxy can reject edits made after the model was added; the
     * builder is returned for chaining.
     */
    public final EndBookRecommendItemBuilder setBook(EndPageBook book) {
        onMutation();
        this.book = book;
        return this;
    }

    /** Assigns the fixed model id "endBookRecommendItem". */
    public final EndBookRecommendItemBuilder withDefaultId() {
        super.id("endBookRecommendItem");
        return this;
    }

    /**
     * Registers first and validates second, so the recorded state is the one the controller
     * actually holds.
     */
    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    /**
     * Like the id, layout and span overrides that follow, this only calls the base method and
     * hands back this model.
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
     * After the type check and the inherited comparison, equality comes down to book.equals, with
     * two null books counting as equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EndBookRecommendItem_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        EndBookRecommendItem_ that = (EndBookRecommendItem_) o;

        return book != null ? book.equals(that.book) : that.book == null;
    }

    /**
     * The result is the base-derived value plus book's hash; for example, a base value of 100 and
     * a book hash of 7 give 107, and a null book leaves 100.
     */
    @Override
    public final int hashCode() {
        int result = androidx.emoji2.text.flatbuffer.d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        result = result + (book != null ? book.hashCode() : 0);
        return result;
    }

    /**
     * Includes book in the text, followed by the inherited description.
     */
    @Override
    public final String toString() {
        return "EndBookRecommendItem_{" +
                "book=" + book +
                "}" + super.toString();
    }

    @Override
    public final void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    /**
     * Fails if binding itself changed the model, since the state must equal the one recorded when
     * it was added.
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
        return R.layout.end_book_recommend_layout;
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
     * book is cleared first, then the base reset runs.
     */
    @Override
    public final EpoxyModel reset() {
        this.book = null;
        super.reset();
        return this;
    }
}
