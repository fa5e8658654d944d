/*
 * Epoxy model that builds a LibraryRecommendItem view in code and copies a book, its
 * recommendation, its sensor data and three optional callbacks onto that view. Builder setters
 * record each required value in assignedFields and call onMutation. addTo refuses the model when
 * book, recommend or sensorData was never set. On bind the values and callbacks are copied to the
 * view, and on unbind the callbacks are cleared. Epoxy visibility states are turned into calls to
 * the view's visibility callbacks. equals and hashCode compare data by value but callbacks only by
 * whether they are set.
 */
package app.framework.common.ui.library;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.framework.common.ui.home.ItemSensorData;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Unit;

import app.model.Book;
import app.model.Recommend;

/**
 *
 * Model representation of {@link LibraryRecommendItem}.
 */
public final class LibraryRecommendItemModel extends EpoxyModel<LibraryRecommendItem> implements GeneratedModel<LibraryRecommendItem>, LibraryRecommendItemModelBuilder {

    /**
     * Storage for property values of this model
     */
    public Book book;
    /**
     * Required; set through recommend(), which marks bit 1.
     */
    public Recommend recommend;
    /**
     * Required; set through sensorData(), which marks bit 2.
     */
    public ItemSensorData sensorData;

    /**
     * Bit 0 marks book, bit 1 recommend and bit 2 sensorData; no other bit is set here, and 7 is
     * only the initial capacity.
     */
    public final BitSet assignedFields = new BitSet(7);
    /**
     * Optional; passed to the view by setListener and compared only for null-ness.
     */
    public Function2<? super Book, ? super Recommend, Unit> listener;
    /**
     * Optional; the view calls it with true or false and its sensor data from
     * onVisibilityStateChanged.
     */
    public Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener;
    /**
     * Optional; receives a visibility flag, the book id and the recommend id as strings.
     */
    public Function3<? super Boolean, ? super String, ? super String, Unit> fullVisibleChangeListener;


    /**
     * The checks run after the model has been handed to the controller, and the first missing
     * value in the order book, sensorData, recommend is the one reported.
     */
    @Override
    public void addTo(EpoxyController modelCollector) {
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);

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


    /**
     * Same as id(CharSequence), but typed to return the builder so calls can be chained.
     */
    public LibraryRecommendItemModelBuilder withTextId(@NonNull CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public View buildView(
            @NonNull ViewGroup
                    parent) {
        // The view is created from the parent's context, and -2 is WRAP_CONTENT in both
        // directions.
        LibraryRecommendItem libraryRecommendItem = new LibraryRecommendItem(parent.getContext());
        libraryRecommendItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return libraryRecommendItem;
    }

    @Override
    public void handlePostBind(LibraryRecommendItem object, int position) {
        // bindView runs after bind has copied the fields, so the view draws the values just set.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        object.bindView();
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, LibraryRecommendItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int getDefaultLayout() {
        // The view is always built by buildView, so there is no layout resource to give.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * book
     */
    public LibraryRecommendItemModelBuilder book(@NonNull Book book) {
        // The @NonNull annotation is not enforced at run time, so null is rejected here
        // explicitly.
        if (book == null) {
            throw new IllegalArgumentException("book cannot be null");
        }
        assignedFields.set(0);
        // onMutation runs before the field is written, so Epoxy can refuse a change to a model it
        // has already taken without leaving it half updated.
        onMutation();
        this.book = book;
        return this;
    }

    public LibraryRecommendItemModelBuilder recommend(@NonNull Recommend recommend) {
        // No null check here, so the bit is set whatever value is passed.
        assignedFields.set(1);
        onMutation();
        this.recommend = recommend;
        return this;
    }

    public LibraryRecommendItemModelBuilder sensorData(@NonNull ItemSensorData sensorData) {
        assignedFields.set(2);
        onMutation();
        this.sensorData = sensorData;
        return this;
    }


    /**
     * listener
     */
    public LibraryRecommendItemModelBuilder listener(
            @Nullable
                    Function2</* book */ Book, Recommend, Unit> listener) {
        // The callbacks have no bit, so leaving them null does not stop addTo.
        onMutation();
        this.listener = listener;
        return this;
    }

    public LibraryRecommendItemModelBuilder visibleChangeListener(@Nullable Function2</* visible */ Boolean, /* sensorData */ ItemSensorData, /* none */ Unit> visibleCallback) {
        onMutation();
        this.visibleChangeListener = visibleCallback;
        return this;
    }

    public LibraryRecommendItemModelBuilder fullVisibleChangeListener(@Nullable Function3</* fullVisible */ Boolean, /* book_id */ String, String, Unit> fullvisibleCallback) {
        onMutation();
        this.fullVisibleChangeListener = fullvisibleCallback;
        return this;
    }


    @Override
    public void bind(LibraryRecommendItem object) {
        super.bind(object);
        // Full bind: every value and callback is copied, including nulls.
        object.setVisibleChangeListener(visibleChangeListener);
        object.setFullVisibleChangeListener(fullVisibleChangeListener);
        object.book = book;
        object.sensorData = sensorData;
        object.setListener(listener);
        object.recommend = recommend;
    }

    @Override
    public void bind(LibraryRecommendItem object, EpoxyModel<?> previouslyBoundModel) {
        // A previous model of another type gives nothing to compare against, so a full bind is
        // done.
        if (!(previouslyBoundModel instanceof LibraryRecommendItemModel)) {
            bind(object);
            return;
        }
        LibraryRecommendItemModel that = (LibraryRecommendItemModel) previouslyBoundModel;
        super.bind(object);
        // Callbacks are compared only by null-ness: replacing one non-null lambda with another
        // leaves the view holding the old one.
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            object.setVisibleChangeListener(visibleChangeListener);
        }
        if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
            object.setFullVisibleChangeListener(fullVisibleChangeListener);
        }
        // Data fields are copied only when they differ by equals, and null counts as equal only to
        // null.
        if (book != null ? !book.equals(that.book) : that.book != null) {
            object.book = book;
        }
        if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null) {
            object.sensorData = sensorData;
        }
        if ((listener == null) != (that.listener == null)) {
            object.setListener(listener);
        }
        if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null) {
            object.recommend = recommend;
        }
    }


    @Override
    public void unbind(LibraryRecommendItem object) {
        super.unbind(object);
        // Only the callbacks are cleared; book, recommend and sensorData stay on the view.
        object.setListener(null);
        object.setVisibleChangeListener(null);
        object.setFullVisibleChangeListener(null);
    }


    @Override
    public int getViewType() {
        // A single fixed view type for every instance of this model.
        return 0;
    }

    @Override
    public EpoxyModel<LibraryRecommendItem> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<LibraryRecommendItem> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel<LibraryRecommendItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel<LibraryRecommendItem> spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public EpoxyModel<LibraryRecommendItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<LibraryRecommendItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel<LibraryRecommendItem> id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }


    @Override
    public EpoxyModel<LibraryRecommendItem> id(
            @NonNull CharSequence key1,
            @NonNull
                    CharSequence... otherKeys) {
        super.id(key1, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel<LibraryRecommendItem> id(@NonNull
                                               CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public EpoxyModel<LibraryRecommendItem> id(@Nullable
                                               Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel<LibraryRecommendItem> layout(
            @LayoutRes
                    int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes the item fill a whole row in a grid.
        return totalSpanCount;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, LibraryRecommendItem view) {
        // States are Epoxy's VisibilityState values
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
                // The callback is read from the view, so after unbind has cleared it this call is
                // skipped.
                if (view.fullVisibleChangeListener != null) {
                    view.fullVisibleChangeListener.invoke(false, String.valueOf(view.getBook().getId()), String.valueOf(view.getRecommend().getId()));
                }
                String name = view.getBook().getName();
                break;
            }
            case 4: {
                if (view.fullVisibleChangeListener != null) {
                    // The same call as state 3, but with true as the flag.
                    view.fullVisibleChangeListener.invoke(true, String.valueOf(view.getBook().getId()), String.valueOf(view.getRecommend().getId()));
                }
                String name = view.getBook().getName();
                break;
            }
            case 5: {
                if (view.visibleChangeListener != null) {
                    // States 5 and 6 report true and false with the view's sensor data; states 0
                    // to 2 call no callback.
                    view.visibleChangeListener.invoke(true, view.getSensorData());
                }
                String name = view.getBook().getName();
                int id = view.getBook().getId();
                break;
            }
            case 6: {
                if (view.visibleChangeListener != null) {
                    view.visibleChangeListener.invoke(false, view.getSensorData());
                }
                String name = view.getBook().getName();
                break;
            }
            default:
                break;
        }
        // The parent handler runs after the callbacks have been invoked.
        super.onVisibilityStateChanged(visibilityState, view);
    }


    @Override
    public void onVisibilityChanged(
            float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight,
            int visibleWidth,
            LibraryRecommendItem view) {
        String visible = view.getBook().getName();
        int id = System.identityHashCode(view);
        // The raw visibility measurements go to Epoxy unchanged.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public EpoxyModel<LibraryRecommendItem> reset() {
        // Clearing the bits means addTo throws again until book, recommend and sensorData are set
        // anew.
        assignedFields.clear();
        book = null;
        recommend = null;
        sensorData = null;
        listener = null;
        visibleChangeListener = null;
        fullVisibleChangeListener = null;
        super.reset();
        return this;
    }


    @Override
    public String toString() {
        // realPos is always printed as 0.
        return "LibraryRecommendItemModel_{"
                + "book_Book=" + book
                + ", recommend_Recommend=" + recommend
                + ", sensorData_ItemSensorData=" + sensorData
                + ", realPos_Int=" + 0
                + "}"
                + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LibraryRecommendItemModel)) return false;
        // The parent's equals has to match before any field is compared.
        if (!super.equals(o)) return false;
        LibraryRecommendItemModel that = (LibraryRecommendItemModel) o;
        // Two models with equal data whose listeners are different but both non-null compare as
        // equal.
        if (book != null ? !book.equals(that.book) : that.book != null) return false;
        if (recommend != null ? !recommend.equals(that.recommend) : that.recommend != null)
            return false;
        if (sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null)
            return false;
        //noinspection SimplifiableIfStatement
        if ((listener == null) != (that.listener == null)) return false;
        //noinspection SimplifiableIfStatement
        if ((visibleChangeListener == null) != (that.visibleChangeListener == null)) return false;
        //noinspection SimplifiableIfStatement
        if ((fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Kept in line with equals: callbacks add only 1 or 0, so different non-null lambdas give
        // the same hash.
        int result = super.hashCode();
        // Terms that are always zero
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        // A null field contributes 0, the same as an unset one.
        result = 31 * result + (book != null ? book.hashCode() : 0);
        result = 31 * result + (recommend != null ? recommend.hashCode() : 0);
        result = 31 * result + (sensorData != null ? sensorData.hashCode() : 0);
        result = 31 * result + 0;
        result = 31 * result + (listener != null ? 1 : 0);
        result = 31 * result + (visibleChangeListener != null ? 1 : 0);
        result = 31 * result + (fullVisibleChangeListener != null ? 1 : 0);
        return result;
    }
}
