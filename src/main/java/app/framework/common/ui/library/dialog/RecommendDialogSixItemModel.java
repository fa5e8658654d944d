/*
 * Epoxy model that builds a RecommendDialogSixItem view in code and binds a recommended book item,
 * its recommend entry, sensor data, an in-library flag, a title, a click listener and two
 * visibility listeners onto it. The chained setters call onMutation, and book, recommend,
 * sensorData and title also set bits in requiredFields, which addTo checks before accepting the
 * model. bind writes every field, or only those that differ from the previous model, and
 * handlePostBind then calls bindBook on the view. onVisibilityStateChanged turns Epoxy visibility
 * states into calls on the listeners that bind supplied from this model.
 */
package app.framework.common.ui.library.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import app.framework.common.ui.home.ItemSensorData;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class RecommendDialogSixItemModel extends EpoxyModel implements GeneratedModel, RecommendDialogSixItemModelBuilder {
    /**
     * Bit 0 is set by book, 1 by recommend, 2 by sensorData and 4 by title, and addTo checks these
     * four. inLib and the three listeners set no bit and are optional.
     */
    public final BitSet requiredFields;

    public LibraryRecommendBookItem book;
    public LibraryRecommendItem recommend;
    public ItemSensorData sensorData;
    public boolean inLib_Boolean;

    public String title_String;

    /**
     * Click callback that receives the view plus the book, recommend and sensor data. Like the two
     * visibility listeners below, it is compared only by null-ness in equals, hashCode and the
     * diffing bind.
     */
    public Function4<? super View, ? super LibraryRecommendBookItem, ? super LibraryRecommendItem, ? super ItemSensorData, Unit> listener_q;

    public Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener_q;

    /**
     * Receives the full-visibility flag, the book id and the recommend id, with both ids as
     * strings.
     */
    public Function3<? super Boolean, ? super String, ? super String, Unit> fullVisibleChangeListener_q;

    public RecommendDialogSixItemModel() {
        this.requiredFields = new BitSet(8);
        this.inLib_Boolean = false;
        this.listener_q = null;
        this.visibleChangeListener_q = null;
        this.fullVisibleChangeListener_q = null;
    }

    /**
     * Creates the view in code at full parent width (MATCH_PARENT, -1) and content height
     * (WRAP_CONTENT, -2).
     */
    @Override
    public final View buildView(ViewGroup parent) {
        RecommendDialogSixItem recommendDialogSixItem = new RecommendDialogSixItem(parent.getContext());
        recommendDialogSixItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return recommendDialogSixItem;
    }

    /**
     * Runs after bind, so bindBook works from the fields just assigned. It first fails if the
     * model changed during the bind.
     */
    @Override
    public final void handlePostBind(final Object obj, final int pos) {
        RecommendDialogSixItem recommendDialogSixItem = (RecommendDialogSixItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", pos);
        recommendDialogSixItem.bindBook();
    }

    // Runs before binding; fails if the model changed after it was added to the controller.
    @Override
    public final void handlePreBind(final com.airbnb.epoxy.EpoxyViewHolder holder, final Object obj, final int pos) {
        RecommendDialogSixItem recommendDialogSixItem = (RecommendDialogSixItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", pos);
    }

    @Override
    public final void onVisibilityChanged(final float f, final float f2, final int i, final int i2, final Object obj) {
        RecommendDialogSixItem recommendDialogSixItem = (RecommendDialogSixItem) obj;
        String name_String = recommendDialogSixItem.getBook().name;
        System.identityHashCode(recommendDialogSixItem);
        super.onVisibilityChanged(f, f2, i, i2, recommendDialogSixItem);
    }

    // Forwards visibility state changes to the item's visibility listeners.
    @Override
    public final void onVisibilityStateChanged(final int i, final Object obj) {
        RecommendDialogSixItem recommendDialogSixItem = (RecommendDialogSixItem) obj;
        // States 3 and 4 call the full-visibility listener with false and true, the book id and
        // the recommend id. For example, book id 12 and recommend id 3 in state 4 give (true,
        // "12", "3"). States 5 and 6 call the visibility listener with true and false and the
        // sensor data. Other states only read the book, and a null listener is skipped.
        switch (i) {
            case 0: {
                String name_String = recommendDialogSixItem.getBook().name;
                break;
            }
            case 1: {
                String name_String = recommendDialogSixItem.getBook().name;
                break;
            }
            case 2: {
                String name_String = recommendDialogSixItem.getBook().name;
                break;
            }
            case 3: {
                Function3 fullVisibleChangeListener = recommendDialogSixItem.fullVisibleChangeListener;
                if (fullVisibleChangeListener != null) {
                    fullVisibleChangeListener.invoke(Boolean.FALSE, String.valueOf(recommendDialogSixItem.getBook().id),
                            String.valueOf(recommendDialogSixItem.getRecommend().id));
                }
                String name_String = recommendDialogSixItem.getBook().name;
                break;
            }
            case 4: {
                Function3 fullVisibleChangeListener = recommendDialogSixItem.fullVisibleChangeListener;
                if (fullVisibleChangeListener != null) {
                    fullVisibleChangeListener.invoke(Boolean.TRUE, String.valueOf(recommendDialogSixItem.getBook().id),
                            String.valueOf(recommendDialogSixItem.getRecommend().id));
                }
                String name_String = recommendDialogSixItem.getBook().name;
                break;
            }
            case 5: {
                Function2 visibleChangeListener = recommendDialogSixItem.visibleChangeListener;
                if (visibleChangeListener != null) {
                    visibleChangeListener.invoke(Boolean.TRUE, recommendDialogSixItem.getSensorData());
                }
                String name_String = recommendDialogSixItem.getBook().name;
                int id = recommendDialogSixItem.getBook().id;
                break;
            }
            case 6: {
                Function2 visibleChangeListener = recommendDialogSixItem.visibleChangeListener;
                if (visibleChangeListener != null) {
                    visibleChangeListener.invoke(Boolean.FALSE, recommendDialogSixItem.getSensorData());
                }
                String name_String = recommendDialogSixItem.getBook().name;
                break;
            }
            default:
                break;
        }
        super.onVisibilityStateChanged(i, recommendDialogSixItem);
    }

    @Override
    public final void bind(Object object) {
        bind((RecommendDialogSixItem) object);
    }

    /**
     * Full bind: every field is set, including both visibility listeners, so a reused view keeps
     * nothing from an earlier model.
     */
    public final void bind(RecommendDialogSixItem object) {
        super.bind(object);
        object.setVisibleChangeListener(this.visibleChangeListener_q);
        object.setFullVisibleChangeListener(this.fullVisibleChangeListener_q);
        object.book = this.book;
        object.sensorData = this.sensorData;
        object.setInLib(this.inLib_Boolean);
        object.setListener(this.listener_q);
        object.recommend = this.recommend;
        String title = this.title_String;
        // title is non-null once its setter has run, which addTo demands. If it were null, this
        // Kotlin check would throw NullPointerException and titleText would stay unassigned.
        Intrinsics.checkNotNullParameter(title, "title");
        object.titleText = title;
    }

    /**
     * Diffing bind: when previousModel has the same type, only changed fields are written. A
     * listener counts as changed only when one side is null and the other is not, so a new
     * non-null lambda replacing an old one is not passed to the view here.
     */
    @Override
    public final void bind(Object obj, EpoxyModel previousModel) {
        RecommendDialogSixItem object = (RecommendDialogSixItem) obj;
        if (!(previousModel instanceof RecommendDialogSixItemModel)) {
            bind(object);
            return;
        }
        RecommendDialogSixItemModel recommendDialogSixItemModel = (RecommendDialogSixItemModel) previousModel;
        super.bind(object);
        if ((this.visibleChangeListener_q == null) != (recommendDialogSixItemModel.visibleChangeListener_q == null)) {
            object.setVisibleChangeListener(this.visibleChangeListener_q);
        }
        if ((this.fullVisibleChangeListener_q == null) != (recommendDialogSixItemModel.fullVisibleChangeListener_q == null)) {
            object.setFullVisibleChangeListener(this.fullVisibleChangeListener_q);
        }
        if (this.book != null ? !this.book.equals(recommendDialogSixItemModel.book) : recommendDialogSixItemModel.book != null) {
            object.book = this.book;
        }
        if (this.sensorData != null ? !this.sensorData.equals(recommendDialogSixItemModel.sensorData) : recommendDialogSixItemModel.sensorData != null) {
            object.sensorData = this.sensorData;
        }
        if (this.inLib_Boolean != recommendDialogSixItemModel.inLib_Boolean) {
            object.setInLib(this.inLib_Boolean);
        }
        if ((this.listener_q == null) != (recommendDialogSixItemModel.listener_q == null)) {
            object.setListener(this.listener_q);
        }
        // recommend uses the same null-safe test as book and sensorData: it is written when
        // exactly one side is null or the two are not equal.
        if (this.recommend != null ? !this.recommend.equals(recommendDialogSixItemModel.recommend) : recommendDialogSixItemModel.recommend != null) {
            object.recommend = this.recommend;
        }
        String s = this.title_String;
        String s2 = recommendDialogSixItemModel.title_String;
        // Unrolled null-safe title comparison. An unchanged title returns without touching the
        // view, and a null title after a non-null one reaches the throwing check below.
        if (s != null) {
            if (!s.equals(s2)) {
                Intrinsics.checkNotNullParameter(this.title_String, "title");
                object.titleText = this.title_String;
            }
            return;
        }
        if (s2 == null) {
            return;
        }
        Intrinsics.checkNotNullParameter(this.title_String, "title");
        object.titleText = this.title_String;
    }

    /**
     * Drops all three callbacks so the recycled view holds no reference to this model's listeners.
     * The data fields remain until the next bind.
     */
    @Override
    public final void unbind(Object obj) {
        RecommendDialogSixItem itemModel = (RecommendDialogSixItem) obj;
        super.unbind(itemModel);
        itemModel.setListener(null);
        itemModel.setVisibleChangeListener(null);
        itemModel.setFullVisibleChangeListener(null);
    }

    /**
     * Returns the total span count that Epoxy passes first, so the item spans a whole grid row.
     */
    @Override
    public final int getSpanSize(final int i, final int i2, final int i3) {
        return i;
    }

    /**
     * Describes the data fields and the in-library flag, and leaves out all listeners.
     */
    @Override
    public final String toString() {
        return "RecommendDialogSixItemModel_{book_LibraryRecommendBookItem=" + this.book + ", recommend_LibraryRecommendItem=" + this.recommend + ", sensorData_ItemSensorData=" + this.sensorData + ", inLib_Boolean=" + this.inLib_Boolean + ", title_String=" + this.title_String + "}" + super.toString();
    }

    /**
     * No layout resource is used because buildView creates the view; layout(int) throws for the
     * same reason.
     */
    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    /**
     * Compares the base model state, book, recommend, sensorData, inLib, title and whether each of
     * the three listeners is present, so Epoxy rebinds when any of these change.
     */
    @Override
    public final boolean equals(Object object) {
        RecommendDialogSixItemModel that;
        if (object == this) {
            return true;
        }
        if (!(object instanceof RecommendDialogSixItemModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        that = (RecommendDialogSixItemModel) object;
        if (this.book != null ? !this.book.equals(that.book) : that.book != null) {
            return false;
        }
        if (this.recommend != null ? !this.recommend.equals(that.recommend) : that.recommend != null) {
            return false;
        }
        if (this.sensorData != null ? !this.sensorData.equals(that.sensorData) : that.sensorData != null) {
            return false;
        }
        if (this.inLib_Boolean != that.inLib_Boolean) {
            return false;
        }
        if (this.title_String != null ? !this.title_String.equals(that.title_String) : that.title_String != null) {
            return false;
        }
        if ((this.listener_q == null) != (that.listener_q == null)) {
            return false;
        }
        if ((this.visibleChangeListener_q == null) != (that.visibleChangeListener_q == null)) {
            return false;
        }
        if ((this.fullVisibleChangeListener_q == null) != (that.fullVisibleChangeListener_q == null)) {
            return false;
        }
        return true;
    }

    /**
     * Consistent with equals: fields are folded in with multiplier 31, nulls add 0, and each
     * listener adds 1 when set. Two models whose data are equal but whose non-null listeners
     * differ therefore get the same hash.
     */
    @Override
    public final int hashCode() {
        int i;
        int hashCode = (((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0;
        if (this.book != null) {
            i = this.book.hashCode();
        } else {
            i = 0;
        }
        hashCode = (hashCode + i) * 31;
        if (this.recommend != null) {
            i = this.recommend.hashCode();
        } else {
            i = 0;
        }
        hashCode = (hashCode + i) * 31;
        if (this.sensorData != null) {
            i = this.sensorData.hashCode();
        } else {
            i = 0;
        }
        i = ((((hashCode + i) * 31) + (this.inLib_Boolean ? 1 : 0)) * 31) + (this.title_String != null ? this.title_String.hashCode() : 0);
        i = (i * 31) + (this.listener_q != null ? 1 : 0);
        i = (i * 31) + (this.visibleChangeListener_q != null ? 1 : 0);
        return (i * 31) + (this.fullVisibleChangeListener_q != null ? 1 : 0);
    }

    /**
     * After adding the model, throws IllegalStateException for the first missing field in the
     * order book, sensorData, recommend, title. This check order differs from the bit order, so
     * bit 2 is tested before bit 1.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for book");
        }
        if (!this.requiredFields.get(2)) {
            throw new IllegalStateException("A value is required for sensorData");
        }
        if (!this.requiredFields.get(1)) {
            throw new IllegalStateException("A value is required for recommend");
        }
        if (!this.requiredFields.get(4)) {
            throw new IllegalStateException("A value is required for title");
        }
    }

    /**
     * Each setter marks its required bit where it has one and calls onMutation so Epoxy can detect
     * edits made after the model was added. It returns this for chaining.
     */
    public final RecommendDialogSixItemModelBuilder book(LibraryRecommendBookItem book) {
        requiredFields.set(0);
        onMutation();
        this.book = book;
        return this;
    }

    public final RecommendDialogSixItemModelBuilder recommend(LibraryRecommendItem recommend) {
        requiredFields.set(1);
        onMutation();
        this.recommend = recommend;
        return this;
    }

    public final RecommendDialogSixItemModelBuilder sensorData(ItemSensorData sensorData) {
        requiredFields.set(2);
        onMutation();
        this.sensorData = sensorData;
        return this;
    }

    public final RecommendDialogSixItemModelBuilder inLib(boolean inLib_Boolean) {
        onMutation();
        this.inLib_Boolean = inLib_Boolean;
        return this;
    }

    public final RecommendDialogSixItemModelBuilder title(String title_String) {
        // Null is rejected before the bit is set, so a model that passes addTo always holds a
        // non-null title.
        if (title_String == null) {
            throw new IllegalArgumentException("title cannot be null");
        }
        requiredFields.set(4);
        onMutation();
        this.title_String = title_String;
        return this;
    }

    public final RecommendDialogSixItemModelBuilder listener(Function4<? super View, ? super LibraryRecommendBookItem, ? super LibraryRecommendItem, ? super ItemSensorData, Unit> listener_q) {
        onMutation();
        this.listener_q = listener_q;
        return this;
    }

    /**
     * Both visibility listener setters are optional. Leaving one null means the matching states in
     * onVisibilityStateChanged call nothing.
     */
    public final RecommendDialogSixItemModelBuilder visibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener_q) {
        onMutation();
        this.visibleChangeListener_q = visibleChangeListener_q;
        return this;
    }

    public final RecommendDialogSixItemModelBuilder fullVisibleChangeListener(Function3<? super Boolean, ? super String, ? super String, Unit> fullVisibleChangeListener_q) {
        onMutation();
        this.fullVisibleChangeListener_q = fullVisibleChangeListener_q;
        return this;
    }

    /**
     * stringId, the id overloads and show/hide delegate to the base model and return this for
     * chaining.
     */
    public final RecommendDialogSixItemModelBuilder stringId(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel id(final long j) {
        super.id(j);
        return this;
    }

    @Override
    public final EpoxyModel id(final long j, final long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public final EpoxyModel id(final CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel id(final CharSequence id, final CharSequence... charSequenceArr) {
        super.id(id, charSequenceArr);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence id, long j) {
        super.id(id, j);
        return this;
    }

    @Override
    public final EpoxyModel id(final Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel show(final boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel layout(int i) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    /**
     * Restores the constructor defaults and clears the required bits, so the model must be filled
     * again before addTo succeeds.
     */
    @Override
    public final EpoxyModel reset() {
        this.requiredFields.clear();
        this.book = null;
        this.recommend = null;
        this.sensorData = null;
        this.inLib_Boolean = false;
        this.title_String = null;
        this.listener_q = null;
        this.visibleChangeListener_q = null;
        this.fullVisibleChangeListener_q = null;
        super.reset();
        return this;
    }
}
