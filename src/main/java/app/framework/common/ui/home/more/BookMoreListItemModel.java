/*
 * Describes one BookMoreListItem row for an Epoxy list. The builder-style setters store a book,
 * its ItemSensorData and three optional callbacks, and each setter calls onMutation, so a model
 * that is already added cannot change unnoticed. addTo requires that book and sensorData were both
 * assigned, which it tracks in assignedAttributes. Epoxy builds the view in code, calls
 * handlePreBind, then one of the bind overloads, then handlePostBind (which runs afterPropsSet),
 * and calls unbind when the view is recycled. For two visibility states, Epoxy's visibility events
 * are forwarded to the view's visibleChangeListener.
 */
package app.framework.common.ui.home.more;

import android.view.View;
import android.view.ViewGroup;

import app.framework.common.ui.home.ItemSensorData;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;

import java.util.BitSet;

import kotlin.Unit;

import app.model.Book;

/**
 * Implements BookMoreListItemModelBuilder, so the attribute setters return the builder type and
 * can be chained. The id, show, hide and spanSizeOverride overrides return this as an EpoxyModel
 * after delegating to the superclass.
 */
public final class BookMoreListItemModel extends EpoxyModel implements GeneratedModel, BookMoreListItemModelBuilder {

    /**
     * Copied onto the view's public book field during bind. It takes part in equals and hashCode,
     * so a different book makes Epoxy rebind the row.
     */
    public Book book;

    public ItemSensorData sensorData;

    // Bit 0: book set, bit 1: sensorData set
    public final BitSet assignedAttributes = new BitSet(6);

    /**
     * Callback taking the book and sensor data. It is handed to the view through setListener and
     * set back to null in unbind.
     */
    public Function2<? super Book, ? super ItemSensorData, Unit> listener = null;

    /**
     * Receives a visibility flag together with the view's book and sensor data. It is only invoked
     * from onVisibilityStateChanged; bind merely stores it on the view.
     */
    public Function3<? super Boolean, ? super Book, ? super ItemSensorData, Unit> visibleChangeListener = null;

    public Function1<? super String, Unit> itemClickListener = null;

    /**
     * Optional attribute: unlike book and sensorData it sets no bit in assignedAttributes, so
     * addTo accepts a model that never calls it.
     */
    public final BookMoreListItemModelBuilder itemClickListener(Function1<? super String, Unit> itemClickListener) {
        onMutation();
        this.itemClickListener = itemClickListener;
        return this;
    }

    /**
     * The bit is set even for a null argument, so sensorData(null) still passes the check in
     * addTo.
     */
    public final BookMoreListItemModelBuilder sensorData(ItemSensorData sensorData) {
        assignedAttributes.set(1);
        onMutation();
        this.sensorData = sensorData;
        return this;
    }

    public final BookMoreListItemModelBuilder visibleChangeListener(Function3<? super Boolean, ? super Book, ? super ItemSensorData, Unit> visibleChangeListener) {
        onMutation();
        this.visibleChangeListener = visibleChangeListener;
        return this;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Validation runs after the model has been added. Example: if only book(b) was called, the
        // bits are {0}, get(0) passes, get(1) is false and the sensorData exception is thrown.
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for book");
        }
        if (!assignedAttributes.get(1)) {
            throw new IllegalStateException("A value is required for sensorData");
        }
    }

    @Override
    public final void bind(Object o) {
        bind((BookMoreListItem) o);
    }

    /**
     * Full bind: pushes every field onto the view regardless of what was bound before. It is used
     * for a fresh view or when the previous model was of another class.
     */
    public final void bind(BookMoreListItem view) {
        super.bind(view);
        view.setMFlItemClick(itemClickListener);
        view.setVisibleChangeListener(visibleChangeListener);
        view.book = book;
        view.sensorData = sensorData;
        view.setListener(listener);
    }

    @Override
    public final View buildView(ViewGroup group) {
        // The view is created in code, which is why getDefaultLayout and layout throw. The params
        // are MATCH_PARENT (-1) wide and WRAP_CONTENT (-2) high.
        View view = new BookMoreListItem(group.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    /**
     * Equality drives Epoxy's diffing: book and sensorData are compared by value, but the three
     * callbacks are compared only by whether they are null.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BookMoreListItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        BookMoreListItemModel that = (BookMoreListItemModel) o;
        if (book != null ? !book.equals(that.book) : that.book != null) {
            return false;
        }
        if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) {
            return false;
        }
        // Two different non-null listeners count as equal, so replacing one lambda with another
        // does not by itself mark the row as changed.
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            return false;
        }
        return (itemClickListener == null) == (that.itemClickListener == null);
    }

    @Override
    public final void handlePostBind(Object o, int position) {
        BookMoreListItem item = (BookMoreListItem) o;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after bind has pushed every property, so afterPropsSet sees the complete state. The
        // validation above rejects setter calls made while binding.
        item.afterPropsSet();
    }

    @Override
    public final int hashCode() {
        int result = androidx.emoji2.text.flatbuffer.d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        // Each field is folded in by adding its hash and multiplying by 31. The callbacks below
        // add 1 or 0, which keeps hashCode consistent with equals comparing them only by nullness.
        result = (result + (book != null ? book.hashCode() : 0)) * 31;
        // realPos is always 0
        result = (result + (sensorData != null ? sensorData.hashCode() : 0)) * 31 + 0;
        // Example: if listener is the only non-null callback, the last three steps add 1, 0 and 0
        // between the multiplications by 31.
        result = result * 31 + (listener != null ? 1 : 0);
        result = result * 31 + (visibleChangeListener != null ? 1 : 0);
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
        BookMoreListItem view = (BookMoreListItem) o;
        // getName is called on the view's book, so the view must already hold a book when Epoxy
        // reports visibility.
        String name = view.getBook().getName();
        System.identityHashCode(view);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, view);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object o) {
        BookMoreListItem view = (BookMoreListItem) o;
        // States 5 and 6 notify the listener with true and false respectively
        switch (visibilityState) {
            case 0: {
                String name = view.getBook().getName();
                break;
            }
            case 1: {
                String name = view.getBook().getName();
                break;
            }
            case 2: {
                String name = view.getBook().getName();
                break;
            }
            case 3: {
                String name = view.getBook().getName();
                break;
            }
            case 4: {
                String name = view.getBook().getName();
                break;
            }
            case 5: {
                // Reads the callback from the view rather than from the model field, so it uses
                // whatever the last bind or unbind left there. After unbind it is null and nothing
                // is invoked.
                Function3 visibleChangeListener = view.getVisibleChangeListener();
                if (visibleChangeListener != null) {
                    visibleChangeListener.invoke(Boolean.TRUE, view.getBook(), view.getSensorData());
                }
                String name = view.getBook().getName();
                break;
            }
            case 6: {
                Function3 visibleChangeListener1 = view.getVisibleChangeListener();
                if (visibleChangeListener1 != null) {
                    visibleChangeListener1.invoke(Boolean.FALSE, view.getBook(), view.getSensorData());
                }
                String name = view.getBook().getName();
                break;
            }
            default:
                break;
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object o, int position) {
        BookMoreListItem item = (BookMoreListItem) o;
        // Runs before either bind overload and throws if a setter changed the model after addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public final EpoxyModel reset() {
        // Clearing the bits means a reused model must have book and sensorData set again before
        // the next addTo succeeds.
        assignedAttributes.clear();
        book = null;
        sensorData = null;
        listener = null;
        visibleChangeListener = null;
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
        return new StringBuilder("BookMoreListItemModel_{book_Book=").append(book)
                .append(", sensorData_ItemSensorData=").append(sensorData).append(", realPos_Int=").append(0).append("}")
                .append(super.toString()).toString();
    }

    @Override
    public final void unbind(Object o) {
        BookMoreListItem item = (BookMoreListItem) o;
        // Detaches all three callbacks so that a recycled view keeps no reference to them. book
        // and sensorData stay on the view until the next bind overwrites them.
        super.unbind(item);
        item.setListener(null);
        item.setVisibleChangeListener(null);
        item.setMFlItemClick(null);
    }

    /**
     * Required attribute: bit 0 is set even when book is null, so book(null) counts as assigned.
     */
    public final BookMoreListItemModelBuilder book(Book book) {
        assignedAttributes.set(0);
        onMutation();
        this.book = book;
        return this;
    }

    public final BookMoreListItemModelBuilder listener(Function2<? super Book, ? super ItemSensorData, Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    // Only rebinds what differs from the previously bound model
    @Override
    public final void bind(Object o, EpoxyModel previouslyBoundModel) {
        BookMoreListItem item = (BookMoreListItem) o;
        // With no previous model of this class there is nothing to diff against, so every field is
        // bound.
        if (!(previouslyBoundModel instanceof BookMoreListItemModel)) {
            bind(item);
        } else {
            BookMoreListItemModel that = (BookMoreListItemModel) previouslyBoundModel;
            super.bind(item);
            // Callbacks are re-set only when their nullness differs, matching equals. A non-null
            // callback replaced by another non-null one leaves the old instance on the view.
            if ((itemClickListener == null) != (that.itemClickListener == null)) {
                item.setMFlItemClick(itemClickListener);
            }
            if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
                item.setVisibleChangeListener(visibleChangeListener);
            }
            // Example: if the previous book equals this one, item.book is left untouched; if the
            // previous book was null and this one is not, it is assigned.
            if (book != null ? !book.equals(that.book) : that.book != null) {
                item.book = book;
            }
            if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) {
                item.sensorData = sensorData;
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
        // Returning the full span count makes the row take a whole line in a grid layout.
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
     * Sets the id like id(key) but returns the builder type, so it can sit in the middle of a
     * setter chain.
     */
    public final BookMoreListItemModelBuilder withId(CharSequence key) {
        super.id(key);
        return this;
    }
}
