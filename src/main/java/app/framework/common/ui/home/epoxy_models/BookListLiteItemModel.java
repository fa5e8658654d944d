/*
 * Builds and binds a full-width BookListLiteItem row from a book, a store recommendation, tracking
 * data and three callbacks, for an Epoxy controller. Setters record the required fields in a
 * bitset and call onMutation, and addTo refuses the model unless book, recommend and sensorData
 * were set. Binding copies fields onto the view, writing only changed ones when a previous model
 * of this class is given, and handlePostBind then calls bindData. Visibility state changes are
 * routed to the two visibility listeners with the view's sensor data, and reset clears everything
 * so the model can be reused.
 */
package app.framework.common.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.Objects;

import app.framework.common.ui.home.ItemSensorData;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.Unit;
import app.model.Book;
import app.model.StoreRecommend;

public final class BookListLiteItemModel extends EpoxyModel<BookListLiteItem>
        implements GeneratedModel<BookListLiteItem>,
        BookListLiteItemModelBuilder {
    /**
     * Bit 0 marks book, bit 1 recommend and bit 2 sensorData as set; addTo reads these bits and
     * reset clears them.
     */
    public final BitSet assignedAttributes = new BitSet(7);
    public Book book;

    public StoreRecommend recommend;

    public ItemSensorData sensorData;

    /**
     * Kept on the model and counted in equals and hashCode, but never copied to the view, so a
     * change here alone only makes the model differ.
     */
    public int realPos_Int = 0;

    /**
     * Called with true or false and the view's sensor data as partial visibility changes; only
     * whether it is null counts in equals, hashCode and the diffing bind.
     */
    public Function2<? super Boolean, ? super ItemSensorData, Unit> visibleListener_StoryItemVisibleListener = null;

    public Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleListener_StoryItemVisibleListener = null;

    /**
     * Click callback; as with the visibility listeners, only its null-ness is compared.
     */
    public Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> listener_ItemClickListener = null;

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // These checks run as the model is added, so a missing value throws during the
        // controller's build; with nothing set the book message is thrown, since book is checked
        // before sensorData and recommend.
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for book");
        }
        if (!assignedAttributes.get(2)) {
            throw new IllegalStateException("A value is required for sensorData");
        }
        if (!assignedAttributes.get(1)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    public final BookListLiteItemModel book(Book book) {
        // The bit is set even when book is null, so passing null still satisfies addTo.
        assignedAttributes.set(0);
        // onMutation runs before the write, so a model already added to a controller is checked
        // before its state changes.
        onMutation();
        this.book = book;
        return this;
    }

    public final BookListLiteItemModel recommend(StoreRecommend recommend) {
        assignedAttributes.set(1);
        onMutation();
        this.recommend = recommend;
        return this;
    }

    /**
     * 带有曝光信息的埋点数据
     */
    public final BookListLiteItemModelBuilder sensorData(ItemSensorData sensorData) {
        assignedAttributes.set(2);
        onMutation();
        this.sensorData = sensorData;
        return this;
    }

    /**
     * 真实定位
     */
    public final BookListLiteItemModelBuilder realPos(int realPos) {
        // No bit is set here, so realPos is optional and stays 0 unless given.
        onMutation();
        this.realPos_Int = realPos;
        return this;
    }

    public final BookListLiteItemModelBuilder visibleListener(Function2<? super Boolean, ? super ItemSensorData, Unit> visibleListener) {
        onMutation();
        this.visibleListener_StoryItemVisibleListener = visibleListener;
        return this;
    }

    public final BookListLiteItemModelBuilder fullVisibleListener(Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleListener) {
        onMutation();
        this.fullVisibleListener_StoryItemVisibleListener = fullVisibleListener;
        return this;
    }

    public final BookListLiteItemModelBuilder listener(Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> listener) {
        onMutation();
        this.listener_ItemClickListener = listener;
        return this;
    }

    /**
     * Alias for id(CharSequence) that returns the builder type.
     */
    public final BookListLiteItemModelBuilder withId(CharSequence key) {
        super.id(key);
        return this;
    }

    public final BookListLiteItemModelBuilder withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, BookListLiteItem object, int position) {
        // Fails with this message if the model was mutated after addTo and before binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public final void bind(BookListLiteItem object, EpoxyModel<?> previousModel) {
        // With no previous model of this class there is nothing to diff against, so every field is
        // bound.
        if (!(previousModel instanceof BookListLiteItemModel)) {
            bind(object);
            return;
        }
        BookListLiteItemModel that = (BookListLiteItemModel) previousModel;
        super.bind(object);

        // Listeners are compared by null-ness only, matching equals; when old and new are both
        // non-null the view keeps the listener it already holds.
        if ((this.visibleListener_StoryItemVisibleListener == null) != (that.visibleListener_StoryItemVisibleListener == null)) {
            object.setVisibleChangeListener(visibleListener_StoryItemVisibleListener);
        }
        if ((this.fullVisibleListener_StoryItemVisibleListener == null) != (that.fullVisibleListener_StoryItemVisibleListener == null)) {
            object.setFullVisibleChangeListener(fullVisibleListener_StoryItemVisibleListener);
        }
        // Data fields are compared with equals and written only when they differ; for example the
        // same book with new sensorData writes just sensorData.
        if ((book != null ? !book.equals(that.book) : that.book != null)) {
            object.book = book;
        }
        if ((sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null)) {
            object.sensorData = sensorData;
        }
        if ((this.listener_ItemClickListener == null) != (that.listener_ItemClickListener == null)) {
            object.setListener(listener_ItemClickListener);
        }
        if ((recommend != null ? !recommend.equals(that.recommend) : that.recommend != null)) {
            object.recommend = recommend;
        }
        if (realPos_Int != that.realPos_Int) {
            Objects.requireNonNull(object);
        }
    }

    @Override
    public final void bind(BookListLiteItem object) {
        // The full bind writes every field except realPos_Int.
        super.bind(object);
        object.setVisibleChangeListener(visibleListener_StoryItemVisibleListener);
        object.setFullVisibleChangeListener(fullVisibleListener_StoryItemVisibleListener);
        object.book = book;
        object.sensorData = sensorData;
        object.setListener(listener_ItemClickListener);
        object.recommend = recommend;
    }

    @Override
    public final void handlePostBind(BookListLiteItem object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // bindData runs after all fields are on the view, so it works from the complete state
        // whichever bind path ran.
        object.bindData();
    }

    @Override
    public final void unbind(BookListLiteItem object) {
        super.unbind(object);
        // Clearing the callbacks stops a recycled view from calling this model's listeners; the
        // data fields stay on the view.
        object.setVisibleChangeListener(null);
        object.setFullVisibleChangeListener(null);
        object.setListener(null);
    }

    @Override
    public final BookListLiteItemModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public final int getSpanSize(int spanCount, int position, int totalSpanCount) {
        // Returning spanCount makes the row take the whole width of a grid.
        return spanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final EpoxyModel<BookListLiteItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel<BookListLiteItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final BookListLiteItemModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel<BookListLiteItem> id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel<BookListLiteItem> id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final EpoxyModel<BookListLiteItem> id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel<BookListLiteItem> layout(int layoutRes) {
        // Layout resources are refused because buildView creates the view in code.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final EpoxyModel<BookListLiteItem> show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel<BookListLiteItem> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel<BookListLiteItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        BookListLiteItem view = new BookListLiteItem(parent.getContext());
        // Full parent width, height from content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BookListLiteItemModel)) {
            return false;
        }
        // super.equals compares the base model state, such as the id, before the fields here.
        if (!super.equals(o)) {
            return false;
        }
        BookListLiteItemModel that = (BookListLiteItemModel) o;
        if ((book != null ? !book.equals(that.book) : that.book != null)) {
            return false;
        }
        if ((recommend != null ? !recommend.equals(that.recommend) : that.recommend != null)) {
            return false;
        }
        if ((sensorData != null ? !sensorData.equals(that.sensorData) : that.sensorData != null)) {
            return false;
        }
        if (realPos_Int != that.realPos_Int) {
            return false;
        }
        if ((visibleListener_StoryItemVisibleListener == null) != (that.visibleListener_StoryItemVisibleListener == null)) {
            return false;
        }
        if ((fullVisibleListener_StoryItemVisibleListener == null) != (that.fullVisibleListener_StoryItemVisibleListener == null)) {
            return false;
        }
        return (listener_ItemClickListener == null) == (that.listener_ItemClickListener == null);
    }

    @Override
    public final int hashCode() {
        // Starts from the value of that call on the base hash, then folds in each field in the
        // order equals uses, multiplying by 31; listeners add only 1 or 0 so hashes agree with the
        // null-ness comparison.
        int result = androidx.emoji2.text.flatbuffer.d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        result = (result + (book != null ? book.hashCode() : 0)) * 31;
        result = (result + (recommend != null ? recommend.hashCode() : 0)) * 31;
        result = (result + (sensorData != null ? sensorData.hashCode() : 0)) * 31 + realPos_Int;
        result = result * 31 + (visibleListener_StoryItemVisibleListener != null ? 1 : 0);
        result = result * 31 + (fullVisibleListener_StoryItemVisibleListener != null ? 1 : 0);
        result = result * 31 + (listener_ItemClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BookListLiteItem object) {
        String name = object.getBook().getName();
        int id = object.getBook().getId();
        System.identityHashCode(object);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, BookListLiteItem object) {
        // States 3 and 4 call the full-visible listener with false and true, 5 and 6 call the
        // visible listener with true and false, each passing the view's sensor data; other states
        // only reach super.
        switch (visibilityState) {
            case 0: {
                String name = object.getBook().getName();
                int id = object.getBook().getId();
                break;
            }

            case 1: {
                String name = object.getBook().getName();
                int id = object.getBook().getId();
                break;
            }

            case 2: {
                String name = object.getBook().getName();
                int id = object.getBook().getId();
                break;
            }

            // States 3 and 4 report full visibility, 5 and 6 partial visibility
            case 3: {
                // The listener is read from the view, so it is whatever the last bind set; after
                // unbind it is null and nothing is called.
                if (object.getFullVisibleChangeListener() != null)
                    object.getFullVisibleChangeListener().invoke(false, object.getSensorData());
                String name = object.getBook().getName();
                int id = object.getBook().getId();
                break;
            }

            case 4: {
                if (object.getFullVisibleChangeListener() != null)
                    object.getFullVisibleChangeListener().invoke(true, object.getSensorData());
                String name = object.getBook().getName();
                int id = object.getBook().getId();
                break;
            }
            case 5: {
                if (object.getVisibleChangeListener() != null) object.getVisibleChangeListener().invoke(true, object.getSensorData());
                String name = object.getBook().getName();
                int id = object.getBook().getId();
                break;
            }
            case 6: {
                if (object.getVisibleChangeListener() != null) object.getVisibleChangeListener().invoke(false, object.getSensorData());
                String name = object.getBook().getName();
                int id = object.getBook().getId();
                break;
            }
            default:
                break;
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public final EpoxyModel<BookListLiteItem> reset() {
        // With the bits cleared, a reused model must set book, recommend and sensorData again
        // before addTo passes.
        assignedAttributes.clear();
        book = null;
        recommend = null;
        sensorData = null;
        realPos_Int = 0;
        visibleListener_StoryItemVisibleListener = null;
        fullVisibleListener_StoryItemVisibleListener = null;
        listener_ItemClickListener = null;
        super.reset();
        return this;
    }

    @Override
    public final String toString() {
        // Listeners are left out of the string.
        return "BookListLiteItemModel_{" +
                "book_Book=" + book +
                ", recommend_StoreRecommend=" + recommend +
                ", sensorData_ItemSensorData=" + sensorData +
                ", realPos_Int=" + realPos_Int +
                "}" + super.toString();
    }

    // The setters under the names the store controllers call them by.
    public BookListLiteItemModel itemData(ItemSensorData data) {
        // Goes through sensorData so the bit and onMutation apply the same way.
        sensorData(data);
        return this;
    }

    public BookListLiteItemModel currentPage(int position) {
        realPos(position);
        return this;
    }

    public BookListLiteItemModel onItemClicked(Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> listener) {
        listener(listener);
        return this;
    }

    public BookListLiteItemModel onItemVisibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> listener) {
        visibleListener(listener);
        return this;
    }

    public BookListLiteItemModel onItemFullVisibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> listener) {
        fullVisibleListener(listener);
        return this;
    }

    /** The position under the name the item decorations read it by. */
    public int getRealPos() {
        // Returns the stored position, 0 unless realPos or currentPage set it.
        return realPos_Int;
    }
}
