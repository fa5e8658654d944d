/*
 * Epoxy model that builds a BookRankingSmallItem in code and binds a book, its recommendation,
 * sensor data and three callbacks to it, with realPos shown on the view as its rank. Controllers
 * chain book, recommend, itemData and the callback setters, and addTo rejects the model unless the
 * first three were called. On a rebind with a previous model of this class, only the values that
 * differ are pushed, including a rank change, and unbind removes the callbacks. The view's
 * visibility callbacks receive state changes with its sensor data, and the value animation
 * restarts after every bind.
 */
package app.framework.common.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import app.framework.common.ui.home.ItemSensorData;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.Unit;
import app.model.Book;
import app.model.StoreRecommend;

import java.util.BitSet;

/**
 * Implements no builder interface; chaining goes through its own setters, which return this
 * concrete type.
 */
public final class BookRankingSmallItemModel extends EpoxyModel implements GeneratedModel {
    public StoreRecommend recommend;

    public ItemSensorData sensorData;

    /**
     * Used as the rank on the view; if currentPage is never called it stays 0 and bind passes 0 to
     * setRank.
     */
    public int realPos = 0;

    public Book book;

    public Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener = null;

    public Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener = null;

    /**
     * Unlike the list item's callback, this one takes no String argument.
     */
    public Function3<? super Book, ? super StoreRecommend, ? super ItemSensorData, Unit> listener = null;

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object object) {
        // The object is the BookRankingSmallItem created by buildView.
        BookRankingSmallItem view = (BookRankingSmallItem) object;
        // The book's id and name are read in every state but not used.
        switch (visibilityState) {
            case 0:
            case 1:
            case 2: {
                String bookName = view.getBook().getName();
                int bookId = view.getBook().getId();
                break;
            }
            // States 3 and 4 give the full-visibility callback false and true; states 5 and 6
            // below give the plain callback true and false, each with the view's sensor data.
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
        // The base class sees the state only after any callback has run.
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleTop, int visibleBottom, Object object) {
        BookRankingSmallItem view = (BookRankingSmallItem) object;
        String bookName = view.getBook().getName();
        int bookId = view.getBook().getId();
        System.identityHashCode(view);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, view);
    }

    @Override
    public final void bind(Object object) {
        bind((BookRankingSmallItem) object);
    }

    public final void bind(BookRankingSmallItem view) {
        // Full bind writes every field to the view and always sets the rank, even when realPos is
        // 0.
        super.bind(view);
        view.setVisibleChangeListener(visibleChangeListener);
        view.setFullVisibleChangeListener(fullVisibleChangeListener);
        view.book = book;
        view.sensorData = sensorData;
        view.setListener(listener);
        view.recommend = recommend;
        view.setRank(realPos);
    }

    @Override
    public final void bind(Object object, EpoxyModel previousModel) {
        BookRankingSmallItem view = (BookRankingSmallItem) object;
        // With no comparable previous model, the full bind is the only choice.
        if (!(previousModel instanceof BookRankingSmallItemModel)) {
            bind(view);
        } else {
            BookRankingSmallItemModel that = (BookRankingSmallItemModel) previousModel;
            super.bind(view);

            // Callbacks are sent again only when one side is null and the other is not; two
            // different non-null callbacks leave the view's current one in place.
            if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
                view.setVisibleChangeListener(visibleChangeListener);
            }
            if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
                view.setFullVisibleChangeListener(fullVisibleChangeListener);
            }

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
            // A rank going from 4 to 5 calls setRank(5); an unchanged rank skips the call.
            if (realPos != that.realPos) {
                view.setRank(realPos);
            }
        }
    }

    @Override
    public final void unbind(Object object) {
        BookRankingSmallItem view = (BookRankingSmallItem) object;
        // The callbacks are dropped so that a recycled view does not call into this model's
        // callers; the data fields stay until the next bind.
        super.unbind(view);
        view.setVisibleChangeListener(null);
        view.setFullVisibleChangeListener(null);
        view.setListener(null);
    }

    @Override
    public final void handlePostBind(Object object, int position) {
        BookRankingSmallItem view = (BookRankingSmallItem) object;
        // Runs after each bind and fails if the model changed during it, then restarts the view's
        // value animation.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        view.startValueAnimation();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BookRankingSmallItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        BookRankingSmallItemModel that = (BookRankingSmallItemModel) o;

        if (book != null ? !book.equals(that.book) : that.book != null) {
            return false;
        }
        if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) {
            return false;
        }
        if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) {
            return false;
        }
        // A rank difference alone makes the models unequal, which makes Epoxy rebind and the
        // partial bind update the rank.
        if (realPos != that.realPos) {
            return false;
        }
        // Callbacks count only as present or absent, matching the partial bind and hashCode.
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
        // Same folding as in equals: null counts as 0, realPos is added after sensorData, and each
        // non-null callback adds one bit, for example 29791h + 993 when all three are set.
        result = (result + (book != null ? book.hashCode() : 0)) * 31;
        result = (result + (recommend != null ? recommend.hashCode() : 0)) * 31;
        result = (result + (sensorData != null ? sensorData.hashCode() : 0)) * 31 + realPos;
        result = 31 * result + (visibleChangeListener != null ? 1 : 0);
        result = 31 * result + (fullVisibleChangeListener != null ? 1 : 0);
        result = 31 * result + (listener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        // Callbacks are not printed.
        return "BookRankingSmallItemModel_{" +
                "book_Book=" + book +
                ", recommend_StoreRecommend=" + recommend +
                ", sensorData_ItemSensorData=" + sensorData +
                ", realPos_Int=" + realPos +
                "}" + super.toString();
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, Object object, int position) {
        BookRankingSmallItem view = (BookRankingSmallItem) object;
        // Catches a mutation between addTo and bind before the view is touched.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        View v = new BookRankingSmallItem(parent.getContext());
        // Unlike the list row, the width wraps its content, although the default span still covers
        // the whole grid line.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // For example, with 3 total spans this returns 3.
        return totalSpanCount;
    }

    /**
     * Only bits 0 to 2 are set by the setters below.
     */
    public final BitSet assignedFields = new BitSet(7);

    @Override
    public final void addTo(EpoxyController controller) {
        // The model is handed to the base class before the checks, so a missing book, sensorData
        // or recommend throws only after that.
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
    public final BookRankingSmallItemModel id(CharSequence key) {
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
        // Clears the required-field bits along with the values, so the model must be configured
        // again before addTo.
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

    @Override
    public final EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final BookRankingSmallItemModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    /**
     * Sets the model id from the given text and returns the concrete type.
     */
    public final BookRankingSmallItemModel idText(CharSequence hashCodeStr) {
        super.id(hashCodeStr);
        return this;
    }

    public final BookRankingSmallItemModel fullSpan() {
        // Installs an override that always returns the total span count; this matches getSpanSize
        // but is stored on the model.
        super.spanSizeOverride((totalSpanCount, position, itemCount) -> totalSpanCount);
        return this;
    }

    // The setters the store controllers call; bits 0 to 2 of assignedFields as addTo reads them.
    public BookRankingSmallItemModel book(Book book) {
        assignedFields.set(0);
        onMutation();
        this.book = book;
        return this;
    }

    public BookRankingSmallItemModel recommend(StoreRecommend recommend) {
        assignedFields.set(1);
        onMutation();
        this.recommend = recommend;
        return this;
    }

    public BookRankingSmallItemModel itemData(ItemSensorData data) {
        // Assigns the sensorData field and marks bit 2, the bit addTo checks for sensorData.
        assignedFields.set(2);
        onMutation();
        this.sensorData = data;
        return this;
    }

    /**
     * Sets no bit, so the rank is optional and defaults to 0.
     */
    public BookRankingSmallItemModel currentPage(int position) {
        onMutation();
        this.realPos = position;
        return this;
    }

    public BookRankingSmallItemModel onItemClicked(Function3<? super Book, ? super StoreRecommend, ? super ItemSensorData, Unit> listener) {
        // onMutation runs before each assignment, so Epoxy can reject changes to a model that has
        // already been added.
        onMutation();
        this.listener = listener;
        return this;
    }

    public BookRankingSmallItemModel onItemVisibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> listener) {
        onMutation();
        this.visibleChangeListener = listener;
        return this;
    }

    public BookRankingSmallItemModel onItemFullVisibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> listener) {
        onMutation();
        this.fullVisibleChangeListener = listener;
        return this;
    }
}
