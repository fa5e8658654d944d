/*
 * Epoxy model that builds a DialogSixItem view in code and copies onto it a book, its sensor data,
 * an in-library flag, a title and a click listener. Callers fill it through the chained setters,
 * which call onMutation and, for book, sensorData and title, set bits in requiredFields. addTo
 * rejects the model unless those three bits are set. Binding writes every field, or only those
 * that differ from the previous model, and handlePostBind then calls bindView so the view draws
 * from the values just assigned. equals and hashCode cover the same fields, treating the listener
 * only as present or absent, so Epoxy's diffing rebinds the item when its data changes.
 */
package app.framework.common.ui.library.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import app.framework.common.ui.home.ItemSensorData;
import app.model.Book;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DialogSixItemModel extends EpoxyModel implements GeneratedModel, DialogSixItemModelBuilder {
    /**
     * Records which required setters have run: book sets bit 0, sensorData bit 1 and title bit 3,
     * and addTo checks exactly those three. inLib and listener set no bit, so they may keep their
     * defaults.
     */
    public final BitSet requiredFields;

    public Book book;

    public ItemSensorData sensorData;

    public boolean inLib_Boolean;

    public String title_String;

    /**
     * Click callback handed to the view. equals, hashCode and the diffing bind compare it only by
     * whether it is null, so replacing one non-null listener with another counts as no change.
     */
    public Function3<? super View, ? super Book, ? super ItemSensorData, Unit> listener_q;

    public DialogSixItemModel() {
        this.requiredFields = new BitSet(7);
        this.inLib_Boolean = false;
        this.listener_q = null;
    }

    /**
     * Creates the view in code instead of inflating a layout. It fills the parent's width (-1 is
     * MATCH_PARENT) and wraps its content height (-2 is WRAP_CONTENT).
     */
    @Override
    public final View buildView(ViewGroup parent) {
        DialogSixItem dialogSixItem = new DialogSixItem(parent.getContext());
        dialogSixItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return dialogSixItem;
    }

    /**
     * Epoxy calls this after bind, so bindView sees the book, sensorData, inLib, listener and
     * title just copied. It first fails if the model was mutated during the bind.
     */
    @Override
    public final void handlePostBind(final Object obj, final int pos) {
        DialogSixItem dialogSixItem = (DialogSixItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", pos);
        dialogSixItem.bindView();
    }

    // Runs before binding; fails if the model changed after it was added to the controller.
    @Override
    public final void handlePreBind(final com.airbnb.epoxy.EpoxyViewHolder holder, final Object obj, final int pos) {
        DialogSixItem dialogSixItem = (DialogSixItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", pos);
    }

    @Override
    public final void onVisibilityChanged(final float f, final float f2, final int i, final int i2, final Object obj) {
        DialogSixItem dialogSixItem = (DialogSixItem) obj;
        String name_String = dialogSixItem.getBook().getName();
        System.identityHashCode(dialogSixItem);
        super.onVisibilityChanged(f, f2, i, i2, dialogSixItem);
    }

    // Forwards visibility state changes to the item's visibility listeners.
    @Override
    public final void onVisibilityStateChanged(final int i, final Object obj) {
        DialogSixItem dialogSixItem = (DialogSixItem) obj;
        // States 3 and 4 call the view's full-visibility listener with false and true and the book
        // id as a string. States 5 and 6 call its visibility listener with true and false and the
        // sensor data. Other states only read the book. Each listener is called only when
        // non-null, and the full bind below sets both to null.
        switch (i) {
            case 0: {
                String name_String = dialogSixItem.getBook().getName();
                break;
            }
            case 1: {
                String name_String = dialogSixItem.getBook().getName();
                break;
            }
            case 2: {
                String name_String = dialogSixItem.getBook().getName();
                break;
            }
            case 3: {
                Function2 fullVisibleChangeListener = dialogSixItem.fullVisibleChangeListener;
                if (fullVisibleChangeListener != null) {
                    fullVisibleChangeListener.invoke(Boolean.FALSE, String.valueOf(dialogSixItem.getBook().getId()));
                }
                String name_String = dialogSixItem.getBook().getName();
                break;
            }
            case 4: {
                Function2 fullVisibleChangeListener = dialogSixItem.fullVisibleChangeListener;
                if (fullVisibleChangeListener != null) {
                    fullVisibleChangeListener.invoke(Boolean.TRUE, String.valueOf(dialogSixItem.getBook().getId()));
                }
                String name_String = dialogSixItem.getBook().getName();
                break;
            }
            case 5: {
                Function2 visibleChangeListener = dialogSixItem.visibleChangeListener;
                if (visibleChangeListener != null) {
                    visibleChangeListener.invoke(Boolean.TRUE, dialogSixItem.getSensorData());
                }
                String name_String = dialogSixItem.getBook().getName();
                int id = dialogSixItem.getBook().getId();
                break;
            }
            case 6: {
                Function2 visibleChangeListener = dialogSixItem.visibleChangeListener;
                if (visibleChangeListener != null) {
                    visibleChangeListener.invoke(Boolean.FALSE, dialogSixItem.getSensorData());
                }
                String name_String = dialogSixItem.getBook().getName();
                break;
            }
            default:
                break;
        }
        super.onVisibilityStateChanged(i, dialogSixItem);
    }

    @Override
    public final void bind(Object object) {
        bind((DialogSixItem) object);
    }

    /**
     * Full bind for a new or recycled view: every field is written, so nothing from the view's
     * previous binding survives.
     */
    public final void bind(DialogSixItem object) {
        super.bind(object);
        // This model holds no visibility listeners, so both are cleared to drop any left on a
        // reused view.
        object.setVisibleChangeListener(null);
        object.setFullVisibleChangeListener(null);
        object.book = this.book;
        object.sensorData = this.sensorData;
        object.setInLib(this.inLib_Boolean);
        object.setListener(this.listener_q);
        String title = this.title_String;
        // title is non-null once the title setter has run, which addTo requires. If it were still
        // null, this Kotlin check would throw NullPointerException and title would stay
        // unassigned.
        Intrinsics.checkNotNullParameter(title, "title");
        object.title = title;
    }

    /**
     * Partial bind used when Epoxy rebinds a view that showed an earlier model: only fields that
     * differ from previousModel are written. A previous model of another type falls back to the
     * full bind.
     */
    @Override
    public final void bind(Object obj, EpoxyModel previousModel) {
        DialogSixItem object = (DialogSixItem) obj;
        if (!(previousModel instanceof DialogSixItemModel)) {
            bind(object);
            return;
        }
        DialogSixItemModel dialogSixItemModel = (DialogSixItemModel) previousModel;
        super.bind(object);
        // Null-safe inequality: the field is assigned when exactly one side is null, or when both
        // are non-null and not equal.
        if (this.book != null ? !this.book.equals(dialogSixItemModel.book) : dialogSixItemModel.book != null) {
            object.book = this.book;
        }
        if (this.sensorData != null ? !this.sensorData.equals(dialogSixItemModel.sensorData) : dialogSixItemModel.sensorData != null) {
            object.sensorData = this.sensorData;
        }
        if (this.inLib_Boolean != dialogSixItemModel.inLib_Boolean) {
            object.setInLib(this.inLib_Boolean);
        }
        // Compared by null-ness only; for example, a non-null listener replacing another non-null
        // one is not reassigned here.
        if ((this.listener_q == null) != (dialogSixItemModel.listener_q == null)) {
            object.setListener(this.listener_q);
        }
        String s = this.title_String;
        String s2 = dialogSixItemModel.title_String;
        // Unrolled null-safe title comparison. A non-null title is written only if it differs. A
        // null title with a non-null previous one reaches the check below, which throws.
        if (s != null) {
            if (!s.equals(s2)) {
                Intrinsics.checkNotNullParameter(this.title_String, "title");
                object.title = this.title_String;
            }
            return;
        }
        if (s2 == null) {
            return;
        }
        Intrinsics.checkNotNullParameter(this.title_String, "title");
        object.title = this.title_String;
    }

    /**
     * Clears the click and both visibility listeners so a recycled view holds no callbacks from
     * this model. The data fields stay on the view until the next bind overwrites them.
     */
    @Override
    public final void unbind(Object obj) {
        DialogSixItem itemModel = (DialogSixItem) obj;
        super.unbind(itemModel);
        itemModel.setListener(null);
        itemModel.setVisibleChangeListener(null);
        itemModel.setFullVisibleChangeListener(null);
    }

    /**
     * Returns the first argument, which Epoxy passes as the total span count, so the item fills a
     * whole grid row.
     */
    @Override
    public final int getSpanSize(final int i, final int i2, final int i3) {
        return i;
    }

    @Override
    public final String toString() {
        return "DialogSixItemModel_{book_Book=" + this.book + ", sensorData_ItemSensorData=" + this.sensorData + ", inLib_Boolean=" + this.inLib_Boolean + ", title_String=" + this.title_String + "}" + super.toString();
    }

    /**
     * getDefaultLayout and layout(int) both throw because buildView supplies the view and no
     * layout resource is used.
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
     * Value equality over the base model's state plus book, sensorData, inLib, title and whether a
     * listener is present. Epoxy's diff uses it to decide whether the item must be rebound.
     */
    @Override
    public final boolean equals(Object object) {
        DialogSixItemModel that;
        if (object == this) {
            return true;
        }
        if (!(object instanceof DialogSixItemModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        that = (DialogSixItemModel) object;
        if (this.book != null ? !this.book.equals(that.book) : that.book != null) {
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
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        int i2 = 1;
        int hashCode = (((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0;
        if (this.book != null) {
            i = this.book.hashCode();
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
        if (this.listener_q == null) {
            i2 = 0;
        }
        return (((((i * 31) + i2) * 31) + 0) * 31) + 0;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for book");
        }
        if (!this.requiredFields.get(1)) {
            throw new IllegalStateException("A value is required for sensorData");
        }
        if (!this.requiredFields.get(3)) {
            throw new IllegalStateException("A value is required for title");
        }
    }

    /**
     * Each setter marks its required bit where it has one, and calls onMutation so Epoxy can
     * reject edits made after the model was added. It returns this so the calls can be chained.
     */
    public final DialogSixItemModelBuilder book(Book book) {
        requiredFields.set(0);
        onMutation();
        this.book = book;
        return this;
    }

    public final DialogSixItemModelBuilder sensorData(ItemSensorData sensorData) {
        requiredFields.set(1);
        onMutation();
        this.sensorData = sensorData;
        return this;
    }

    public final DialogSixItemModelBuilder inLib(boolean inLib_Boolean) {
        onMutation();
        this.inLib_Boolean = inLib_Boolean;
        return this;
    }

    public final DialogSixItemModelBuilder title(String title_String) {
        // Null is rejected before the bit is set, so a model that passes addTo always holds a
        // non-null title.
        if (title_String == null) {
            throw new IllegalArgumentException("title cannot be null");
        }
        requiredFields.set(3);
        onMutation();
        this.title_String = title_String;
        return this;
    }

    public final DialogSixItemModelBuilder listener(Function3<? super View, ? super Book, ? super ItemSensorData, Unit> listener_q) {
        onMutation();
        this.listener_q = listener_q;
        return this;
    }

    /**
     * stringId, the id overloads and show/hide forward to the base model and return this for
     * chaining.
     */
    public final DialogSixItemModelBuilder stringId(CharSequence id) {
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
     * Restores the constructor defaults and clears the required bits, so addTo fails again until
     * book, sensorData and title are set once more.
     */
    @Override
    public final EpoxyModel reset() {
        this.requiredFields.clear();
        this.book = null;
        this.sensorData = null;
        this.inLib_Boolean = false;
        this.title_String = null;
        this.listener_q = null;
        super.reset();
        return this;
    }
}
