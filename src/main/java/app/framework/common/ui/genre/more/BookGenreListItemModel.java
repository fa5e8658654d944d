/*
 * Epoxy model for one BookGenreListItem row, built in code rather than from a layout resource. It
 * holds a SearchBook and two optional callbacks, and copies them onto the view when Epoxy binds
 * it. Each setter calls onMutation and returns the builder so calls can chain. setBook also sets
 * bit 0 of requiredFields, which addTo checks, so a model added without a book throws. equals,
 * hashCode and the diffing bind compare the book by value but each callback only by whether it is
 * null, so replacing one non-null lambda with another does not count as a change.
 */
package app.framework.common.ui.genre.more;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.Objects;

import app.search.model.SearchBook;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class BookGenreListItemModel extends EpoxyModel implements GeneratedModel, BookGenreListItemModelBuilder {
    public SearchBook book;
    /**
     * Only bit 0, for the book, is set and read by the code here, and reset clears it.
     */
    public final BitSet requiredFields = new BitSet(5);
    /**
     * Compared only by whether it is null in equals, hashCode and the diffing bind.
     */
    public Function1<? super SearchBook, Unit> listener = null;
    public Function2<? super String, ? super String, Unit> flItemClick = null;

    /**
     * onMutation runs before the write so Epoxy can reject a change made after the model was added
     * to a controller.
     */
    public final BookGenreListItemModelBuilder setListener(Function1 listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public final void addTo(EpoxyController modelCollector) {
        // The base add runs before the book check, so a model without a book is added first and
        // the exception is thrown afterwards.
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
        if (!requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for book");
        }
    }

    @Override
    public final void bind(Object object) {
        bind((BookGenreListItem) object);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        View view = new BookGenreListItem(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row fills the parent's width and
        // sizes its height to its content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BookGenreListItemModel)) {
            return false;
        }
        // The base equality covers the base model state, such as the id, before this model's own
        // fields are compared.
        if (!super.equals(other)) {
            return false;
        }
        BookGenreListItemModel that = (BookGenreListItemModel) other;
        Objects.requireNonNull(that);
        SearchBook book = this.book;
        if (book != null ? !book.equals(that.book) : that.book != null) {
            return false;
        }
        // Two models holding different non-null listeners pass this check and count as equal.
        if ((listener == null ? 1 : 0) != (that.listener == null ? 1 : 0)) {
            return false;
        }
        return (flItemClick == null ? 1 : 0) == (that.flItemClick == null ? 1 : 0);
    }

    @Override
    public final void handlePostBind(Object object, int position) {
        BookGenreListItem item = (BookGenreListItem) object;
        // bind has already stored the book on the view, so bindBook can read it once validation
        // passes.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        item.bindBook();
    }

    @Override
    public final int hashCode() {
        // Beyond the super hash, every term here is a constant, so only the book and whether each
        // callback is present can change the result.
        int result = androidx.emoji2.text.flatbuffer.d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        SearchBook book = this.book;
        return ((((result + (book != null ? book.hashCode() : 0)) * 31 + 0) * 31 + (listener != null ? 1 : 0)) * 31 + (flItemClick == null ? 0 : 1)) * 31 + 0;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
        BookGenreListItem item = (BookGenreListItem) object;
        // The view is told about the visibility change before the base model's handling runs.
        item.debugLog();
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, item);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        BookGenreListItem item = (BookGenreListItem) object;
        item.notifyVisibility(visibilityState);
        super.onVisibilityStateChanged(visibilityState, item);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object object, int position) {
        BookGenreListItem item = (BookGenreListItem) object;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final EpoxyModel reset() {
        // Clearing the bits means a reused model has to be given a book again before addTo will
        // accept it.
        requiredFields.clear();
        book = null;
        listener = null;
        flItemClick = null;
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
        return new StringBuilder("BookGenreListItemModel_{book_SearchBook=")
                .append(book)
                .append(", realPos_Int=")
                .append(0)
                .append("}")
                .append(super.toString())
                .toString();
    }

    @Override
    public final void unbind(Object object) {
        BookGenreListItem item = (BookGenreListItem) object;
        super.unbind(item);
        // Clearing the callbacks keeps a recycled view from calling into lambdas that belong to
        // this model.
        item.setListener(null);
        item.setFlItemClick(null);
        item.setVisibleChangeListener(null);
    }

    public final void bind(BookGenreListItem item) {
        super.bind(item);
        // The book is only stored here; the view draws it in bindBook, which runs later in
        // handlePostBind.
        item.setVisibleChangeListener(null);
        item.setFlItemClick(flItemClick);
        item.book = book;
        item.setListener(listener);
    }

    public final BookGenreListItemModelBuilder setBook(SearchBook book) {
        requiredFields.set(0);
        onMutation();
        this.book = book;
        return this;
    }

    public final BookGenreListItemModelBuilder setFlItemClick(Function2 flItemClick) {
        onMutation();
        this.flItemClick = flItemClick;
        return this;
    }

    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        BookGenreListItem item = (BookGenreListItem) object;
        // Any other kind of previous model, including null, gets a full bind.
        if (!(previousModel instanceof BookGenreListItemModel)) {
            bind(item);
        } else {
            BookGenreListItemModel that = (BookGenreListItemModel) previousModel;
            super.bind(item);
            Objects.requireNonNull(that);
            Function2<? super String, ? super String, Unit> flItemClick = this.flItemClick;
            int none = 0;
            // The callback is pushed only when its null state differs, so a new non-null lambda
            // does not replace an old non-null one on the view.
            if ((flItemClick == null ? 1 : 0) != (that.flItemClick == null ? 1 : 0)) {
                item.setFlItemClick(flItemClick);
            }
            SearchBook book = this.book;
            // The book is compared with equals, and an equal book is not reassigned.
            if (book != null ? !book.equals(that.book) : that.book != null) {
                item.book = this.book;
            }
            Function1<? super SearchBook, Unit> listener = this.listener;
            if ((listener == null ? 1 : 0) != (that.listener == null ? 1 : none)) {
                item.setListener(listener);
            }
        }
    }

    @Override
    public final EpoxyModel id(Number[] numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean visible) {
        super.show(visible);
        return this;
    }

    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence sequence) {
        super.id(sequence);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence sequence, CharSequence[] sequences) {
        super.id(sequence, sequences);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence sequence, long id) {
        super.id(sequence, id);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        // The view comes from buildView, so there is no layout id to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int position, int spanCount, int index) {
        return position;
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

    public final BookGenreListItemModelBuilder withId(CharSequence sequence) {
        super.id(sequence);
        return this;
    }

    // The setters under the names GenreMoreController calls them by.
    public final BookGenreListItemModel book(SearchBook book) {
        // Going through setBook sets the required bit, so addTo accepts the model.
        setBook(book);
        return this;
    }

    public final BookGenreListItemModel listener(kotlin.jvm.functions.Function1<? super SearchBook, kotlin.Unit> listener) {
        setListener(listener);
        return this;
    }

    public final BookGenreListItemModel flItemClick(kotlin.jvm.functions.Function2<? super String, ? super String, kotlin.Unit> flItemClick) {
        setFlItemClick(flItemClick);
        return this;
    }
}
