/*
 * Epoxy list model for a book row in search-by-name results, extending SearchBookByNameItem with a
 * click handler, the book and its name. The fluent setters call onMutation before writing, which
 * is Epoxy's hook for flagging changes to a model already added to a controller, and the pre- and
 * post-bind hooks check the same rule at bind time. equals and hashCode cover the base model state
 * plus all three fields, which Epoxy uses to tell whether a row needs rebinding when a new model
 * list is built.
 */
package app.framework.common.ui.search;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import app.search.model.SearchBook;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.novanovel.app.R;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

/**
 * Only the three fields set here take part in equality; every id, show, hide, layout and span
 * override delegates to the base and returns this instance so calls can be chained.
 */
public class SearchBookByNameItem_ extends SearchBookByNameItem implements GeneratedModel, SearchBookByNameItemModel {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchBookByNameItem_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        SearchBookByNameItem_ item = (SearchBookByNameItem_) obj;
        Objects.requireNonNull(item);
        Function1<? super SearchBook, kotlin.Unit> onBookClick = this.onBookClick;
        // A null handler matches only another null; otherwise the handler's own equals decides, so
        // a new handler instance can make an otherwise identical row unequal.
        if (onBookClick == null ? item.onBookClick != null : !onBookClick.equals(item.onBookClick)) {
            return false;
        }
        SearchBook searchBook = this.book;
        if (searchBook == null ? item.book != null : !searchBook.equals(item.book)) {
            return false;
        }
        String bookName = this.bookName;
        String otherBookName = item.bookName;
        return bookName == null ? otherBookName == null : bookName.equals(otherBookName);
    }

    @Override
    public final void handlePostBind(Object object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final int hashCode() {
        // The base hash first goes through the flatbuffer helper with fixed 31 and 0 arguments,
        // then the three fields are folded in with times-31 steps in the order equals compares
        // them; null fields add 0, so with all three null the result is the helper's value times
        // 961.
        int hashCode = androidx.emoji2.text.flatbuffer.d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        Function1<? super SearchBook, kotlin.Unit> onBookClick = this.onBookClick;
        int result = (hashCode + (onBookClick != null ? onBookClick.hashCode() : 0)) * 31;
        SearchBook searchBook = this.book;
        result = (result + (searchBook != null ? searchBook.hashCode() : 0)) * 31;
        String bookName = this.bookName;
        return result + (bookName != null ? bookName.hashCode() : 0);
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
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final EpoxyModel reset() {
        // All three fields are cleared before the base reset, so a recycled model carries no stale
        // handler, book or name.
        this.onBookClick = null;
        this.book = null;
        this.bookName = null;
        super.reset();
        return this;
    }

    /**
     * Like the other setters, it calls onMutation before writing and returns the model interface
     * so setters chain.
     */
    public final SearchBookByNameItemModel setOnBookClick(Function1 function1) {
        onMutation();
        this.onBookClick = function1;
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
        addWithDebugValidation(controller);
    }

    @Override
    public final void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        // Row layout used when no layout is set through layout(int).
        return R.layout.search_item_book_by_name;
    }

    @Override
    public final EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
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
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    public final SearchBookByNameItemModel book(SearchBook searchBook) {
        onMutation();
        this.book = searchBook;
        return this;
    }

    public final SearchBookByNameItemModel bookName(String bookName) {
        onMutation();
        this.bookName = bookName;
        return this;
    }

    @Override
    public final String toString() {
        // The click handler is left out of the text; the base model's own description is appended
        // after the closing brace.
        StringBuilder sb = new StringBuilder("SearchBookByNameItem_{book=");
        sb.append(this.book);
        sb.append(", bookName=");
        sb.append(this.bookName);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    /**
     * Sets a string id like id(CharSequence) but returns the model interface type instead of
     * EpoxyModel, for use in interface-typed chains.
     */
    public final SearchBookByNameItemModel withId(CharSequence key) {
        super.id(key);
        return this;
    }
}
