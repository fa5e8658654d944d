/*
 * Epoxy model for one book row in a ranking list; it creates a BookRankingNewItem view in code and
 * pushes its data onto it. A controller fills the book, position and callbacks through the
 * setters, each of which calls onMutation first, and addTo rejects the model if no book was set.
 * Epoxy calls bind, then handlePostBind, which checks the model was not altered and has the view
 * render through bindData; unbind strips the callbacks again. Visibility states 5 and 6 are
 * reported to the visible-change callback with the book id and position.
 */
package app.framework.common.ui.ranking.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import androidx.emoji2.text.flatbuffer.d_2;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.Objects;

import kotlin.Unit;

import app.model.RankBook;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BookRankingNewItemModel extends EpoxyModel implements GeneratedModel, BookRankingNewItemModelBuilder {
    /**
     * This is the only required attribute: setBook records bit 0, and addTo throws while that bit
     * is clear.
     */
    public RankBook book;
    /**
     * Callbacks are compared only by whether they are null, in equals, hashCode and the diffing
     * bind alike.
     */
    public Function1<? super String, Unit> clickListener = null;
    public Function2<? super RankBook, ? super Integer, Unit> listener = null;
    // tracks which required attributes have been set
    public final BitSet assignedAttributes = new BitSet(5);
    public Function3<? super String, ? super Boolean, ? super Integer, Unit> visibleChangeListener = null;
    /**
     * This is pushed to the view through setPosition. The visibility callback later reads the
     * position back from the view, not from this field.
     */
    public int realPos = 0;

    /**
     * The full bind copies every attribute onto the view unconditionally. It serves the first bind
     * and any rebind where the previous model was of another type.
     */
    public final void bind(BookRankingNewItem bookRankingNewItem) {
        super.bind(bookRankingNewItem);
        bookRankingNewItem.setMFlItemClick(this.clickListener);
        bookRankingNewItem.setVisibleChangeListener(this.visibleChangeListener);
        // The book is written straight into the view's field. bindData in handlePostBind is the
        // step that runs once all attributes are in place.
        bookRankingNewItem.book = this.book;
        bookRankingNewItem.setListener(this.listener);
        bookRankingNewItem.setPosition(this.realPos);
    }

    @Override
    public final void bind(Object obj) {
        bind((BookRankingNewItem) obj);
    }

    /**
     * When the previous model is also a BookRankingNewItemModel, only attributes that differ are
     * pushed, which spares the view redundant setter calls. Any other previous model falls back to
     * the full bind.
     */
    @Override
    public final void bind(Object obj, EpoxyModel model) {
        BookRankingNewItem bookRankingNewItem = (BookRankingNewItem) obj;
        if (!(model instanceof BookRankingNewItemModel)) {
            bind(bookRankingNewItem);
            return;
        }
        BookRankingNewItemModel bookRankingNewItemModel = (BookRankingNewItemModel) model;
        super.bind(bookRankingNewItem);
        // Because the check is on null-ness, swapping one non-null lambda for another is not
        // pushed to a view that is already bound.
        if ((this.clickListener == null) != (bookRankingNewItemModel.clickListener == null)) {
            bookRankingNewItem.setMFlItemClick(this.clickListener);
        }
        if ((this.visibleChangeListener == null) != (bookRankingNewItemModel.visibleChangeListener == null)) {
            bookRankingNewItem.setVisibleChangeListener(this.visibleChangeListener);
        }
        RankBook rankBook = this.book;
        // The book is compared with equals and null-aware. Both null means no change, while this
        // null and the previous set means the view's book is cleared.
        if (rankBook != null ? !rankBook.equals(bookRankingNewItemModel.book) : bookRankingNewItemModel.book != null) {
            bookRankingNewItem.book = this.book;
        }
        if ((this.listener == null) != (bookRankingNewItemModel.listener == null)) {
            bookRankingNewItem.setListener(this.listener);
        }
        int i = this.realPos;
        // Position is compared by value, e.g. realPos 4 against a previous 3 calls setPosition,
        // while 3 against 3 skips it.
        if (i != bookRankingNewItemModel.realPos) {
            bookRankingNewItem.setPosition(i);
        }
    }

    /**
     * This registers with the controller and runs Epoxy's debug validation first. It then throws
     * IllegalStateException if setBook was never called, e.g. after reset.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for book");
        }
    }

    /**
     * The state check compares the model against its state when added and throws if a setter ran
     * during bind. After that, bindData has the view build its content from the fields bind set.
     */
    @Override
    public final void handlePostBind(Object obj, int i) {
        BookRankingNewItem bookRankingNewItem = (BookRankingNewItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        bookRankingNewItem.bindData();
    }

    /**
     * The visibility percentages and visible sizes pass to the base model unchanged. Reading the
     * name expects the view's book to be non-null.
     */
    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        BookRankingNewItem bookRankingNewItem = (BookRankingNewItem) obj;
        String name = bookRankingNewItem.getBook().getName();
        System.identityHashCode(bookRankingNewItem);
        super.onVisibilityChanged(f, f2, i, i2, bookRankingNewItem);
    }

    /**
     * Only states 5 and 6 have an effect: they call the view's visible-change callback, if set,
     * with the book id as a string, a visible flag and the view's position. The other states only
     * read the book name, and the base handler runs after every state.
     */
    @Override
    public final void onVisibilityStateChanged(int i, Object obj) {
        BookRankingNewItem bookRankingNewItem = (BookRankingNewItem) obj;
        Objects.requireNonNull(bookRankingNewItem);
        switch (i) {
            case 0: {
                String name = bookRankingNewItem.getBook().getName();
                break;
            }
            case 1: {
                String name = bookRankingNewItem.getBook().getName();
                break;
            }
            case 2: {
                String name = bookRankingNewItem.getBook().getName();
                break;
            }
            case 3: {
                String name = bookRankingNewItem.getBook().getName();
                break;
            }
            case 4: {
                String name = bookRankingNewItem.getBook().getName();
                break;
            }
            case 5: {
                // Example: a book with id 1024 at view position 7 gives ("1024", true, 7) here,
                // and state 6 gives ("1024", false, 7).
                Function3 visibleListener = bookRankingNewItem.getVisibleChangeListener();
                if (visibleListener != null) {
                    visibleListener.invoke(String.valueOf(bookRankingNewItem.getBook().getBookId()), Boolean.TRUE,
                            bookRankingNewItem.getPosition());
                }
                String name = bookRankingNewItem.getBook().getName();
                break;
            }
            case 6: {
                Function3 visibleListener = bookRankingNewItem.getVisibleChangeListener();
                if (visibleListener != null) {
                    visibleListener.invoke(String.valueOf(bookRankingNewItem.getBook().getBookId()), Boolean.FALSE,
                            bookRankingNewItem.getPosition());
                }
                String name = bookRankingNewItem.getBook().getName();
                break;
            }
            default:
                break;
        }
        super.onVisibilityStateChanged(i, bookRankingNewItem);
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * Clearing the bits along with the fields means addTo throws again until setBook is called.
     */
    @Override
    public final EpoxyModel reset() {
        this.assignedAttributes.clear();
        this.book = null;
        this.realPos = 0;
        this.listener = null;
        this.clickListener = null;
        this.visibleChangeListener = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    /**
     * Only book and realPos are printed; the callbacks are left out.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BookRankingNewItemModel_{book_RankBook=");
        sb.append(this.book);
        sb.append(", realPos_Int=");
        sb.append(this.realPos);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }

    /**
     * All three callbacks are removed so a recycled view keeps none from this model. The book and
     * position stay until the next bind.
     */
    @Override
    public final void unbind(Object obj) {
        BookRankingNewItem bookRankingNewItem = (BookRankingNewItem) obj;
        super.unbind((Object) bookRankingNewItem);
        bookRankingNewItem.setListener(null);
        bookRankingNewItem.setMFlItemClick(null);
        bookRankingNewItem.setVisibleChangeListener(null);
    }

    /**
     * Returning 0 lets Epoxy derive the view type from the model class instead of a layout id.
     */
    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public final EpoxyModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    /**
     * The row is built in code at full parent width and wrapping height, with -1 as MATCH_PARENT
     * and -2 as WRAP_CONTENT. This is why layout() and getDefaultLayout() throw.
     */
    @Override
    public final View buildView(ViewGroup viewGroup) {
        View bookRankingNewItem = new BookRankingNewItem(viewGroup.getContext());
        bookRankingNewItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return bookRankingNewItem;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /**
     * This matches id(CharSequence) but returns the builder type for chaining.
     */
    public final BookRankingNewItemModelBuilder idText(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /**
     * i is the total span count, so in a grid each row takes a whole line.
     */
    @Override
    public final int getSpanSize(int i, int i2, int i3) {
        return i;
    }

    /**
     * Equality covers the base model, book by equals, realPos, and for each callback only whether
     * it is set. A model differing only in which non-null lambda it holds compares equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BookRankingNewItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        BookRankingNewItemModel bookRankingNewItemModel = (BookRankingNewItemModel) obj;
        Objects.requireNonNull(bookRankingNewItemModel);
        RankBook rankBook = this.book;
        if (rankBook != null ? !rankBook.equals(bookRankingNewItemModel.book) : bookRankingNewItemModel.book != null) {
            return false;
        }
        if (this.realPos != bookRankingNewItemModel.realPos) {
            return false;
        }
        if ((this.listener == null) != (bookRankingNewItemModel.listener == null)) {
            return false;
        }
        if ((this.clickListener == null) != (bookRankingNewItemModel.clickListener == null)) {
            return false;
        }
        return (this.visibleChangeListener == null) == (bookRankingNewItemModel.visibleChangeListener == null);
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    /**
     * After combining the base hash, book's hash (0 if null) and realPos are added with a multiply
     * by 31 between steps. Each callback then adds 1 if set and 0 if not, matching equals.
     */
    @Override
    public final int hashCode() {
        int a = d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        RankBook rankBook = this.book;
        return ((((((((a + (rankBook != null ? rankBook.hashCode() : 0)) * 31) + this.realPos) * 31) + (this.listener != null ? 1 : 0)) * 31) + (this.clickListener != null ? 1 : 0)) * 31) + (this.visibleChangeListener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel layout(int i) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * The bit is set before storing, and that bit is what addTo checks. onMutation runs before
     * each write so Epoxy's validation can catch changes to an already added model.
     */
    public final BookRankingNewItemModelBuilder setBook(RankBook rankBook) {
        this.assignedAttributes.set(0);
        onMutation();
        this.book = rankBook;
        return this;
    }

    /**
     * The optional attributes are set through here and the following setters, which leave
     * assignedAttributes untouched, so they may stay null.
     */
    public final BookRankingNewItemModelBuilder setClickListener(Function1 clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    public final BookRankingNewItemModelBuilder setListener(Function2 listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public final BookRankingNewItemModelBuilder setRealPos(int i) {
        onMutation();
        this.realPos = i;
        return this;
    }

    public final BookRankingNewItemModelBuilder setVisibleChangeListener(Function3 visibleChangeListener) {
        onMutation();
        this.visibleChangeListener = visibleChangeListener;
        return this;
    }

    // The setters under the names RankingController calls them by.
    public final BookRankingNewItemModel book(RankBook rankBook) {
        setBook(rankBook);
        return this;
    }

    /**
     * The row index is stored as realPos and reaches the view through setPosition during bind.
     */
    public final BookRankingNewItemModel position(int position) {
        setRealPos(position);
        return this;
    }

    /**
     * The two-argument callback is installed on the view at bind and removed at unbind.
     */
    public final BookRankingNewItemModel itemClickListener(Function2<? super RankBook, ? super Integer, Unit> listener) {
        setListener(listener);
        return this;
    }

    public final BookRankingNewItemModel idClickListener(Function1<? super String, Unit> clickListener) {
        setClickListener(clickListener);
        return this;
    }

    public final BookRankingNewItemModel visibleChangeListener(Function3<? super String, ? super Boolean, ? super Integer, Unit> listener) {
        setVisibleChangeListener(listener);
        return this;
    }
}
