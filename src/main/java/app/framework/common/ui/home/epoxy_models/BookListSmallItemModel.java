/*
 * Epoxy model that builds a BookListSmallItem in code and copies a book, its recommendation,
 * sensor data and three callbacks onto it when bound. Controllers set it up through chained
 * setters, and addTo then requires book, recommend and sensor data. On a rebind with a previous
 * model of this class, only the values that changed are pushed to the recycled view, and unbind
 * removes the callbacks. Visibility state changes are passed to the view's callbacks, and equals
 * and hashCode decide when Epoxy sees a row as changed.
 */
package app.framework.common.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import app.framework.common.ui.home.ItemSensorData;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.Unit;
import app.model.Book;
import app.model.StoreRecommend;

import java.util.BitSet;

/**
 * Implements the builder interface so that setters can be chained; realPos is stored and compared,
 * but no bind path passes it to the view.
 */
public final class BookListSmallItemModel extends EpoxyModel implements GeneratedModel, BookListSmallItemModelBuilder {
    public StoreRecommend recommend;

    public ItemSensorData sensorData;

    /**
     * Stays 0 unless setRealPos or currentPage is called; equals and hashCode read it, and bind
     * does not.
     */
    public int realPos = 0;

    public Book book;

    /**
     * Null by default; onVisibilityStateChanged calls the view's copy only when it is non-null.
     */
    public Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener = null;

    public Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener = null;

    public Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> listener = null;

    /**
     * The view comes from buildView, so there is no layout resource to return and this always
     * throws.
     */
    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        // The object is the BookListSmallItem made by buildView, so the cast holds for views this
        // model creates.
        BookListSmallItem view = (BookListSmallItem) object;
        // The book's id and name are read in every state but not used.
        switch (visibilityState) {
            case 0:
            case 1:
            case 2: {
                String bookName = view.getBook().getName();
                int bookId = view.getBook().getId();
                break;
            }
            // States 3 and 4 call the view's full-visibility callback with false and true, passing
            // the view's own sensor data, so the callback that bind placed on the view is the one
            // used.
            case 3: {
                if (view.getFullVisibleChangeListener() != null) {
                    view.getFullVisibleChangeListener().invoke(Boolean.FALSE, view.getSensorData());
                }
                String bookName = view.getBook().getName();
                int bookId = view.getBook().getId();
                break;
            }
            case 4: {
                if (view.getFullVisibleChangeListener() != null) {
                    view.getFullVisibleChangeListener().invoke(Boolean.TRUE, view.getSensorData());
                }
                String bookName = view.getBook().getName();
                int bookId = view.getBook().getId();
                break;
            }
            // States 5 and 6 call the plain visibility callback with true and false; states 0 to 2
            // and any other value call no callback.
            case 5: {
                if (view.getVisibleChangeListener() != null) {
                    view.getVisibleChangeListener().invoke(Boolean.TRUE, view.getSensorData());
                }
                String bookName = view.getBook().getName();
                int bookId = view.getBook().getId();
                break;
            }
            case 6: {
                if (view.getVisibleChangeListener() != null) {
                    view.getVisibleChangeListener().invoke(Boolean.FALSE, view.getSensorData());
                }
                String bookName = view.getBook().getName();
                int bookId = view.getBook().getId();
                break;
            }
            default:
                break;
        }
        // The callbacks run before the base class handles the same state.
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleTop, int visibleBottom, Object object) {
        BookListSmallItem view = (BookListSmallItem) object;
        String bookName = view.getBook().getName();
        int bookId = view.getBook().getId();
        System.identityHashCode(view);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, view);
    }

    @Override
    public final void bind(Object object) {
        // Delegates to the typed overload, which is also the full-bind fallback for a rebind.
        bind((BookListSmallItem) object);
    }

    public final void bind(BookListSmallItem view) {
        // The base bind runs first, then every field except realPos is written to the view; book,
        // sensorData and recommend are assigned directly, and the callbacks go through setters.
        super.bind(view);
        view.setVisibleChangeListener(visibleChangeListener);
        view.setFullVisibleChangeListener(fullVisibleChangeListener);
        view.book = book;
        view.sensorData = sensorData;
        view.setListener(listener);
        view.recommend = recommend;
    }

    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        BookListSmallItem view = (BookListSmallItem) object;
        // A first bind or a previous model of another class has no values to compare against, so
        // the full bind runs.
        if (!(previousModel instanceof BookListSmallItemModel)) {
            bind(view);
        } else {
            BookListSmallItemModel that = (BookListSmallItemModel) previousModel;
            super.bind(view);

            // A callback is sent again only when it switches between null and non-null; if both
            // models hold a callback, the view keeps the one it already has.
            if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
                view.setVisibleChangeListener(visibleChangeListener);
            }
            if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
                view.setFullVisibleChangeListener(fullVisibleChangeListener);
            }
            
            // Null-safe comparison: the new book is written when it differs, including a change to
            // or from null.
            if (book != null ? !book.equals(that.book) : that.book != null) {
                view.book = book;
            }
            if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) {
                view.sensorData = sensorData;
            }

            if ((listener == null) != (that.listener == null)) {
                view.setListener(listener);
            }
            if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) {
                view.recommend = recommend;
            }
            if (realPos != that.realPos) {
                // realPos is not applied to this view.
            }
        }
    }

    @Override
    public final void unbind(Object object) {
        // Only the callbacks are cleared; book, sensorData and recommend stay on the view until
        // the next bind overwrites them.
        BookListSmallItem view = (BookListSmallItem) object;
        super.unbind(view);
        view.setVisibleChangeListener(null);
        view.setFullVisibleChangeListener(null);
        view.setListener(null);
    }

    @Override
    public final void handlePostBind(Object object, int position) {
        BookListSmallItem view = (BookListSmallItem) object;
        // The check fails if the model was mutated during bind, and the value animation restarts
        // after every bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        view.startValueAnimation();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BookListSmallItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        // Data fields are compared with equals and callbacks only by being null or not, so two
        // models with different non-null lambdas are still equal.
        BookListSmallItemModel that = (BookListSmallItemModel) o;
        
        if (book != null ? !book.equals(that.book) : that.book != null) {
            return false;
        }
        if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) {
            return false;
        }
        if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) {
            return false;
        }
        // Models that differ only in realPos (for example 2 and 3) are unequal, so Epoxy rebinds
        // the row, although the partial bind has nothing to apply for it.
        if (realPos != that.realPos) {
            return false;
        }
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            return false;
        }
        if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
            return false;
        }
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = androidx.emoji2.text.flatbuffer.d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        // Each data field is folded in as (result + hash) * 31, with null counting as 0, and the
        // sensorData step also adds realPos.
        result = (result + (book != null ? book.hashCode() : 0)) * 31;
        result = (result + (recommend != null ? recommend.hashCode() : 0)) * 31;
        result = (result + (sensorData != null ? sensorData.hashCode() : 0)) * 31 + realPos;
        // Each callback adds one bit: with the value before this line as h, all three set gives
        // ((31h+1)*31+1)*31+1 = 29791h + 993, and none set gives 29791h. This matches the
        // nullness-only test in equals.
        result = 31 * result + (visibleChangeListener != null ? 1 : 0);
        result = 31 * result + (fullVisibleChangeListener != null ? 1 : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        // The callbacks are left out; only the data fields and realPos are printed, followed by
        // the base model's text.
        return "BookListSmallItemModel_{" +
                "book_Book=" + book +
                ", recommend_StoreRecommend=" + recommend +
                ", sensorData_ItemSensorData=" + sensorData +
                ", realPos_Int=" + realPos +
                "}" + super.toString();
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object object, int position) {
        BookListSmallItem view = (BookListSmallItem) object;
        // Runs before bind, so a change made after addTo and before binding is reported here
        // rather than during the bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        View v = new BookListSmallItem(parent.getContext());
        // The row fills the parent's width and wraps its content in height.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The item takes every span, so with totalSpanCount 4 this returns 4 and the item fills a
        // whole grid line.
        return totalSpanCount;
    }

    /**
     * Bits 0, 1 and 2 mark book, recommend and sensorData as set; the other setters mark nothing,
     * so those values are optional.
     */
    public final BitSet assignedFields = new BitSet(7);

    @Override
    public final void addTo(EpoxyController controller) {
        // The base add and debug validation run before the required-field checks, which report the
        // first missing value in the order book, sensorData, recommend.
        super.addTo(controller);
        addWithDebugValidation(controller);

        if (!assignedFields.get(0)) {
            throw new IllegalStateException("A value is required for book");
        }

        if (!assignedFields.get(2)) {
            throw new IllegalStateException("A value is required for sensorData");
        }

        if (!assignedFields.get(1)) {
            throw new IllegalStateException("A value is required for recommend");
        }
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
    public final BookListSmallItemModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence id, CharSequence[] otherIds) {
        super.id(id, otherIds);
        return this;
    }

    @Override
    public final EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel reset() {
        // Clearing the bits means addTo fails again until book, recommend and sensorData are set
        // once more.
        assignedFields.clear();
        book = null;
        recommend = null;
        sensorData = null;
        realPos = 0;
        visibleChangeListener = null;
        fullVisibleChangeListener = null;
        listener = null;
        super.reset();
        return this;
    }

    /**
     * Set the full visible listener of this model
     */
    public final BookListSmallItemModelBuilder setFullVisibleChangeListener(Function2 fullVisibleChangeListener) {
        // Each setter calls onMutation before it assigns, so Epoxy can reject changes to a model
        // that has already been added.
        onMutation();
        this.fullVisibleChangeListener = fullVisibleChangeListener;
        return this;
    }

    /**
     * Set the visible listener of this model
     */
    public final BookListSmallItemModelBuilder setVisibleChangeListener(Function2 visibleChangeListener) {
        onMutation();
        this.visibleChangeListener = visibleChangeListener;
        return this;
    }

    /**
     * Set the real pos of this model
     */
    public final BookListSmallItemModelBuilder setRealPos(int realPos) {
        onMutation();
        this.realPos = realPos;
        return this;
    }

    /**
     * Set the book of this model
     */
    public final BookListSmallItemModelBuilder setBook(Book book) {
        // Marks book as supplied for addTo; passing null still sets the bit.
        assignedFields.set(0);
        onMutation();
        this.book = book;
        return this;
    }

    /**
     * Set the sensor data of this model
     */
    public final BookListSmallItemModelBuilder setSensorData(ItemSensorData sensorData) {
        assignedFields.set(2);
        onMutation();
        this.sensorData = sensorData;
        return this;
    }

    /**
     * Set the listener of this model
     */
    public final BookListSmallItemModelBuilder setListener(Function4 listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    /**
     * Set the recommend of this model
     */
    public final BookListSmallItemModelBuilder setRecommend(StoreRecommend recommend) {
        assignedFields.set(1);
        onMutation();
        this.recommend = recommend;
        return this;
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    /**
     * Set the id str of this model
     */
    public final BookListSmallItemModelBuilder setIdText(CharSequence idText) {
        // Sets the id through the base class and marks no required field.
        super.id(idText);
        return this;
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    /**
     * Does the same as spanSizeOverride below; the two differ only in return type, for the builder
     * interface.
     */
    public final BookListSmallItemModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public final BookListSmallItemModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    // The setters under the names the store controllers call them by.
    public BookListSmallItemModel book(Book book) {
        // Each alias forwards to its set method, so required bits and onMutation still apply, and
        // it returns the concrete type for further chaining.
        setBook(book);
        return this;
    }

    public BookListSmallItemModel recommend(StoreRecommend recommend) {
        setRecommend(recommend);
        return this;
    }

    public BookListSmallItemModel itemData(ItemSensorData data) {
        setSensorData(data);
        return this;
    }

    /**
     * The position is kept as realPos, which affects equality only.
     */
    public BookListSmallItemModel currentPage(int position) {
        setRealPos(position);
        return this;
    }

    public BookListSmallItemModel onItemClicked(Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> listener) {
        setListener(listener);
        return this;
    }

    public BookListSmallItemModel onItemVisibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> listener) {
        setVisibleChangeListener(listener);
        return this;
    }

    public BookListSmallItemModel onItemFullVisibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> listener) {
        setFullVisibleChangeListener(listener);
        return this;
    }
}
