/*
 * Holds the data and callbacks for one programmatically built BookChannelFreeItem view in an Epoxy
 * list and pushes them onto that view. Callers must set book, recommend and sensorData, which are
 * tracked in requiredFields, and may set three optional callbacks; addTo rejects the model when a
 * required value is missing. The full bind copies every value onto the view. The diff bind, run
 * against a previous model of this class, writes only data values that differ and callbacks that
 * changed between null and non-null. After binding, handlePostBind calls bindBook; unbind clears
 * the three callbacks; visibility states 3 to 6 are passed to the view's callbacks together with
 * its sensor data.
 */
package app.framework.common.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import app.framework.common.ui.home.ItemSensorData;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.Unit;
import app.model.Book;
import app.model.StoreRecommend;

public final class BookChannelFreeItemModel extends EpoxyModel<BookChannelFreeItem> implements GeneratedModel<BookChannelFreeItem>, BookChannelFreeItemModelBuilder {
    /**
     * Bits 0, 1 and 2 record that book, recommend and sensorData were set; no other bit is set or
     * read in this class, and reset clears all of them.
     */
    public final BitSet requiredFields = new BitSet(7);
    public Book book;
    public StoreRecommend recommend;
    public ItemSensorData sensorData;
    /**
     * Optional click-style callback taking the book, the recommendation, a String and the sensor
     * data; it defaults to null and has no bit in requiredFields.
     */
    public Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> listener = null;
    public Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener = null;
    public Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener = null;

    /**
     * Each required setter marks its bit before writing. onMutation runs before the field changes
     * so Epoxy can check that the model may still be changed.
     */
    public final BookChannelFreeItemModelBuilder setBook(Book book) {
        this.requiredFields.set(0);
        this.onMutation();
        this.book = book;
        return this;
    }

    public final BookChannelFreeItemModelBuilder setRecommend(StoreRecommend recommend) {
        this.requiredFields.set(1);
        this.onMutation();
        this.recommend = recommend;
        return this;
    }

    public final BookChannelFreeItemModelBuilder setSensorData(ItemSensorData sensorData) {
        this.requiredFields.set(2);
        this.onMutation();
        this.sensorData = sensorData;
        return this;
    }

    /**
     * The three callback setters never touch requiredFields, so leaving them null is allowed.
     */
    public final BookChannelFreeItemModelBuilder setListener(Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> listener) {
        this.onMutation();
        this.listener = listener;
        return this;
    }

    public final BookChannelFreeItemModelBuilder setVisibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener) {
        this.onMutation();
        this.visibleChangeListener = visibleChangeListener;
        return this;
    }

    public final BookChannelFreeItemModelBuilder setFullVisibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleChangeListener) {
        this.onMutation();
        this.fullVisibleChangeListener = fullVisibleChangeListener;
        return this;
    }

    /**
     * Sets a text id through EpoxyModel.id; id(CharSequence) further down routes through this
     * method.
     */
    public final BookChannelFreeItemModelBuilder idText(CharSequence id) {
        super.id(id);
        return this;
    }

    /**
     * The model is registered and debug-validated first, then the required fields are checked in
     * the order book, sensorData, recommend. Only the first missing one is reported: if only book
     * was set, the message names sensorData.
     */
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        this.addWithDebugValidation(epoxyController);
        if (!this.requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for book");
        } else if (!this.requiredFields.get(2)) {
            throw new IllegalStateException("A value is required for sensorData");
        } else if (!this.requiredFields.get(1)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    /**
     * Diff bind. When the previous model is of another class nothing can be compared, so the full
     * bind runs instead.
     */
    public void bind(BookChannelFreeItem view, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof BookChannelFreeItemModel)) {
            this.bind(view);
        } else {
            BookChannelFreeItemModel that = (BookChannelFreeItemModel) previousModel;
            super.bind(view);
            // Callbacks are compared only by whether they are null, the same rule equals uses, so
            // the view's callback is replaced only when one side is null and the other is not.
            if ((this.visibleChangeListener == null) != (that.visibleChangeListener == null)) {
                view.setVisibleChangeListener(this.visibleChangeListener);
            }

            if ((this.fullVisibleChangeListener == null) != (that.fullVisibleChangeListener == null)) {
                view.setFullVisibleChangeListener(this.fullVisibleChangeListener);
            }

            // Null-safe comparison: an unequal book is written, and a null book replacing a
            // non-null one writes null to the view; two nulls write nothing.
            if (this.book != null) {
                if (!this.book.equals(that.book)) {
                    view.book = this.book;
                }
            } else if (that.book != null) {
                view.book = this.book;
            }

            if (this.sensorData != null) {
                if (!this.sensorData.equals(that.sensorData)) {
                    view.sensorData = this.sensorData;
                }
            } else if (that.sensorData != null) {
                view.sensorData = this.sensorData;
            }

            // Same null-ness rule as the visibility callbacks.
            if ((this.listener == null) != (that.listener == null)) {
                view.setListener(this.listener);
            }

            if (this.recommend != null) {
                if (!this.recommend.equals(that.recommend)) {
                    view.recommend = this.recommend;
                }
            } else if (that.recommend != null) {
                view.recommend = this.recommend;
            }
        }

    }

    /**
     * Only the callbacks are cleared; book, sensorData and recommend stay on the view until the
     * next bind overwrites them.
     */
    public void unbind(BookChannelFreeItem view) {
        super.unbind(view);
        view.setListener(null);
        view.setVisibleChangeListener(null);
        view.setFullVisibleChangeListener(null);
    }

    /**
     * Runs after bind, so bindBook sees the book, sensorData and recommend that bind just
     * assigned.
     */
    public final void handlePostBind(BookChannelFreeItem object, final int position) {
        final BookChannelFreeItem tmpView = object;
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        tmpView.bindBook();
    }

    // Checks that the model was not changed between being added to the controller and being bound.
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, BookChannelFreeItem object, int position) {
        BookChannelFreeItem tmpview = object;
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * States 3 and 4 report false and true to the full-visibility callback, and states 5 and 6
     * report true and false to the visibility callback, each with the view's sensor data. Other
     * states only reach the superclass. Every case from 0 to 6 reads the view's book name, so the
     * view needs a non-null book whenever one of these states arrives.
     */
    public final void onVisibilityStateChanged(int visibilityState, BookChannelFreeItem object) {
        BookChannelFreeItem tmpview = object;
        String name3;
        String name2;
        String name_0;
        switch (visibilityState) {
            case 0: {
                name3 = tmpview.getBook().getName();
            }
            break;
            case 1: {
                name2 = tmpview.getBook().getName();
            }
            break;
            case 2: {
                name_0 = tmpview.getBook().getName();
            }
            break;
            case 3: {
                // State 3 reports false to the full-visibility callback; a null callback is
                // skipped.
                Function2<? super Boolean, ? super ItemSensorData, Unit> clickCallback = tmpview.getFullVisibleChangeListener();
                if (clickCallback != null) {
                    clickCallback.invoke(false, tmpview.getSensorData());
                }
                name_0 = tmpview.getBook().getName();
            }
            break;
            case 4: {
                // State 4 reports true to the same full-visibility callback.
                Function2<? super Boolean, ? super ItemSensorData, Unit> fullVisibleListener = tmpview.getFullVisibleChangeListener();
                if (fullVisibleListener != null) {
                    fullVisibleListener.invoke(true, tmpview.getSensorData());
                }
                name_0 = tmpview.getBook().getName();
            }
            break;
            case 5: {
                // State 5 reports true to the visibility callback.
                Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener = tmpview.getVisibleChangeListener();
                if (visibleChangeListener != null) {
                    visibleChangeListener.invoke(true, tmpview.getSensorData());
                }
                name_0 = tmpview.getBook().getName();
            }
            break;
            case 6: {
                // State 6 reports false to the visibility callback.
                Function2<? super Boolean, ? super ItemSensorData, Unit> visibleChangeListener2 = tmpview.getVisibleChangeListener();
                if (visibleChangeListener2 != null) {
                    visibleChangeListener2.invoke(false, tmpview.getSensorData());
                }
                name_0 = tmpview.getBook().getName();
            }
            break;
        }
        super.onVisibilityStateChanged(visibilityState, tmpview);
    }

    /**
     * Reads the view's book name, so the book must be non-null here, then hands the visible
     * percentages and sizes to the superclass unchanged.
     */
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewHeight, int totalViewWidth, BookChannelFreeItem object) {
        BookChannelFreeItem tmpview = object;
        String name_0 = tmpview.getBook().getName();
        System.identityHashCode(tmpview);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewHeight, totalViewWidth, tmpview);
    }

    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Built in code rather than inflated; -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the item
     * wraps its content in both directions.
     */
    public View buildView(ViewGroup parent) {
        BookChannelFreeItem view = new BookChannelFreeItem(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    /**
     * Copies all six values, nulls included, so a recycled view keeps nothing from the model it
     * showed before.
     */
    public void bind(BookChannelFreeItem view) {
        super.bind(view);
        view.setVisibleChangeListener(this.visibleChangeListener);
        view.setFullVisibleChangeListener(this.fullVisibleChangeListener);
        view.book = this.book;
        view.sensorData = this.sensorData;
        view.setListener(this.listener);
        view.recommend = this.recommend;
    }

    /**
     * Throws because the view comes from buildView, not from a layout resource; layout(int) throws
     * for the same reason.
     */
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Asks Epoxy to save and restore this view's state when it is recycled.
     */
    public boolean shouldSaveViewState() {
        return true;
    }

    public int getViewType() {
        return 0;
    }

    /**
     * Always fills the whole row: with totalSpanCount 3 the item takes all 3 spans, whatever its
     * position.
     */
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Clears the required bits along with the values, so addTo fails again until book, recommend
     * and sensorData are set anew.
     */
    public EpoxyModel reset() {
        this.requiredFields.clear();
        this.book = null;
        this.recommend = null;
        this.sensorData = null;
        this.listener = null;
        this.visibleChangeListener = null;
        this.fullVisibleChangeListener = null;
        super.reset();
        return this;
    }

    /**
     * Goes through idText, so both text-id entry points end up in the same EpoxyModel.id call.
     */
    public EpoxyModel id(CharSequence key) {
        return (EpoxyModel) this.idText(key);
    }

    public EpoxyModel id(CharSequence charSequence, long suffixLong) {
        super.id(charSequence, suffixLong);
        return this;
    }

    public EpoxyModel id(CharSequence charSequence, CharSequence[] otherKeys) {
        super.id(charSequence, otherKeys);
        return this;
    }

    public EpoxyModel id(long idTwo, long idOne) {
        super.id(idTwo, idOne);
        return this;
    }

    public EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    public EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public EpoxyModel show() {
        super.show();
        return this;
    }

    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    /**
     * Data fields are compared with their own equals, while callbacks count only as present or
     * absent. Two models that differ only in which non-null lambda they hold are therefore equal.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BookChannelFreeItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        BookChannelFreeItemModel that = (BookChannelFreeItemModel) o;
        if (this.book != null ? !this.book.equals(that.book) : that.book != null) {
            return false;
        }
        if (this.recommend != null ? !this.recommend.equals(that.recommend) : that.recommend != null) {
            return false;
        }
        if (this.sensorData != null ? !this.sensorData.equals(that.sensorData) : that.sensorData != null) {
            return false;
        }
        if ((this.listener == null) != (that.listener == null)) {
            return false;
        }
        if ((this.visibleChangeListener == null) != (that.visibleChangeListener == null)) {
            return false;
        }
        return (this.fullVisibleChangeListener == null) == (that.fullVisibleChangeListener == null);
    }

    /**
     * Follows equals: data fields add their hash codes and each callback adds 1 or 0. The bare
     * multiplications by 31 keep slots that add nothing.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (this.book != null ? this.book.hashCode() : 0);
        result = 31 * result + (this.recommend != null ? this.recommend.hashCode() : 0);
        result = 31 * result + (this.sensorData != null ? this.sensorData.hashCode() : 0);
        // realPos is always 0
        result = 31 * result;
        result = 31 * result + (this.listener != null ? 1 : 0);
        result = 31 * result + (this.visibleChangeListener != null ? 1 : 0);
        result = 31 * result + (this.fullVisibleChangeListener != null ? 1 : 0);
        return result;
    }

    /**
     * realPos is printed as the constant 0, matching the empty hash slot above.
     */
    public String toString() {
        return "BookChannelFreeItemModel_{book_Book=" + this.book + ", recommend_StoreRecommend=" + this.recommend + ", sensorData_ItemSensorData=" + this.sensorData + ", realPos_Int=" + 0 + "}" + super.toString();
    }
}
