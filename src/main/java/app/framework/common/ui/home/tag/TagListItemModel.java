/*
 * Epoxy model for a TagListItem row that shows one SearchBook. The setters store the book and two
 * optional callbacks and call onMutation, and addTo rejects a model whose book was never set. A
 * full bind pushes the book and callbacks onto the view and always clears its
 * visibleChangeListener, while the diffing bind updates only the fields that changed. Visibility
 * events go to the view itself, through logState and handleAction, rather than to a callback on
 * the model.
 */
package app.framework.common.ui.home.tag;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import java.util.BitSet;

import kotlin.Unit;

import app.search.model.SearchBook;

public final class TagListItemModel extends EpoxyModel implements GeneratedModel, TagListItemModelBuilder {

    public SearchBook book;

    // Bit 0: book set
    public final BitSet assignedAttributes = new BitSet(5);

    /**
     * Callback taking the bound SearchBook. equals, hashCode and the diffing bind compare it only
     * by nullness.
     */
    public Function1<? super SearchBook, Unit> listener = null;

    public Function2<? super String, ? super String, Unit> itemClickListener = null;

    /**
     * Takes a raw Function1, so the caller has to supply a function that accepts a SearchBook. It
     * is optional and sets no bit in assignedAttributes.
     */
    public final TagListItemModelBuilder listener(Function1 listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Only book is required, and book(null) still sets bit 0 and passes this check.
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for book");
        }
    }

    @Override
    public final void bind(Object o) {
        bind((TagListItem) o);
    }

    public final void bind(TagListItem view) {
        super.bind(view);
        // This model carries no visibility callback, so a full bind clears the view's
        // visibleChangeListener. The diffing bind never touches it.
        view.setVisibleChangeListener(null);
        view.setFlItemClick(itemClickListener);
        view.book = book;
        view.setListener(listener);
    }

    @Override
    public final View buildView(ViewGroup group) {
        // Width MATCH_PARENT (-1) and height WRAP_CONTENT (-2). The view is created in code, so
        // the layout-resource methods throw.
        View view = new TagListItem(group.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TagListItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TagListItemModel that = (TagListItemModel) o;
        if (book != null ? !book.equals(that.book) : that.book != null) {
            return false;
        }
        // Listeners count as equal when both are null or both are non-null, so swapping one lambda
        // for another does not show up as a change in Epoxy's diff.
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        return (itemClickListener == null) == (that.itemClickListener == null);
    }

    @Override
    public final void handlePostBind(Object o, int position) {
        TagListItem item = (TagListItem) o;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // afterPropsSet runs only after every property has reached the view, and the validation
        // rejects setter calls made during the bind.
        item.afterPropsSet();
    }

    @Override
    public final int hashCode() {
        int result = androidx.emoji2.text.flatbuffer.d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        // realPos is always 0
        result = (result + (book != null ? book.hashCode() : 0)) * 31 + 0;
        // Each callback adds 1 or 0 before the next multiplication by 31, which keeps hashCode
        // consistent with equals comparing callbacks by nullness.
        result = result * 31 + (listener != null ? 1 : 0);
        result = result * 31 + 0;
        result = result * 31 + (itemClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight, int totalViewVisibleWidth, Object o) {
        TagListItem view = (TagListItem) o;
        // Visibility changes are handled by the view; this model adds no state of its own before
        // calling the superclass.
        view.logState();
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, view);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object o) {
        TagListItem view = (TagListItem) o;
        // The raw Epoxy state value is passed unchanged to the view's handleAction.
        view.handleAction(visibilityState);
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object o, int position) {
        TagListItem item = (TagListItem) o;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public final EpoxyModel reset() {
        // Clears the book bit, so a recycled model has to call book() again before addTo.
        assignedAttributes.clear();
        book = null;
        listener = null;
        itemClickListener = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final String toString() {
        return new StringBuilder("TagListItemModel_{book_SearchBook=").append(book).append(", realPos_Int=")
                .append(0).append("}").append(super.toString()).toString();
    }

    @Override
    public final void unbind(Object o) {
        TagListItem item = (TagListItem) o;
        super.unbind(item);
        // Clears the callbacks so that a recycled view keeps no reference to them. The book field
        // stays on the view until the next bind.
        item.setListener(null);
        item.setVisibleChangeListener(null);
        item.setFlItemClick(null);
    }

    public final TagListItemModelBuilder book(SearchBook book) {
        assignedAttributes.set(0);
        onMutation();
        this.book = book;
        return this;
    }

    /**
     * Callback taking two strings, passed to the view through setFlItemClick. It is optional, like
     * listener.
     */
    public final TagListItemModelBuilder itemClickListener(Function2 itemClickListener) {
        onMutation();
        this.itemClickListener = itemClickListener;
        return this;
    }

    // Only rebinds what differs from the previously bound model
    @Override
    public final void bind(Object o, EpoxyModel previouslyBoundModel) {
        TagListItem item = (TagListItem) o;
        // With no previous TagListItemModel there is nothing to diff, so every field is bound.
        if (!(previouslyBoundModel instanceof TagListItemModel)) {
            bind(item);
        } else {
            TagListItemModel that = (TagListItemModel) previouslyBoundModel;
            super.bind(item);
            // Callbacks are replaced only when their nullness changes. A different non-null
            // callback leaves the view's existing one in place.
            if ((itemClickListener == null) != (that.itemClickListener == null)) {
                item.setFlItemClick(itemClickListener);
            }
            if (book != null ? !book.equals(that.book) : that.book != null) {
                item.book = book;
            }
            if ((listener == null) != (that.listener == null)) {
                item.setListener(listener);
            }
        }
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
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Full span: the row fills an entire line of a grid.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    /**
     * Sets the id but returns the builder type, so it can be chained with book and the listener
     * setters.
     */
    public final TagListItemModelBuilder withId(CharSequence key) {
        super.id(key);
        return this;
    }
}
