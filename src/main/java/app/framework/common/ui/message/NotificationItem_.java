/*
 * Epoxy model for one notification row that adds chainable setters, identity overrides, equality
 * and bind-time validation to NotificationItem. Each property setter calls onMutation before
 * assigning its field, so Epoxy can reject changes to a model it has already taken. equals and
 * hashCode cover message, listener, both callbacks, selected and editMode, and Epoxy's diffing
 * uses them to decide whether a row must be rebound. addTo records the model's state, and the pre-
 * and post-bind hooks compare against that record to catch changes made after adding or during
 * binding.
 */
package app.framework.common.ui.message;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.novanovel.app.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import group.deny.app.util.HtmlTagParser;

import java.util.Objects;

import kotlin.Unit;

import app.model.NewMessage;

public class NotificationItem_ extends NotificationItem implements GeneratedModel<ViewBindingHolder>, NotificationItemBuilder {

    /**
     * Epoxy inflates this layout unless a layout was set explicitly through layout(int).
     */
    @Override
    public final int getDefaultLayout() {
        return R.layout.notification_list_item;
    }

    /**
     * Stores the given callback in onDeleteListener, the field that equals and hashCode compare
     * under that name.
     */
    public final NotificationItemBuilder setOnPress(Function1<? super Integer, Unit> onDeleteListener) {
        // Runs before the assignment so that, with Epoxy's debug validation on, changing a model
        // already added to a controller throws instead of going unnoticed.
        onMutation();
        this.onDeleteListener = onDeleteListener;
        return this;
    }

    public final NotificationItemBuilder setListener(HtmlTagParser.TagClickListener listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    public final NotificationItemBuilder setMessage(NewMessage newMessage) {
        onMutation();
        message = newMessage;
        return this;
    }

    public final NotificationItemBuilder setSelected(boolean selected) {
        onMutation();
        this.selected = selected;
        return this;
    }

    /**
     * The callback receives an Integer and a Boolean and is stored as onSelectedListener.
     */
    public final NotificationItemBuilder setOnSelectionChanged(Function2<? super Integer, ? super Boolean, Unit> onSelectedListener) {
        onMutation();
        this.onSelectedListener = onSelectedListener;
        return this;
    }

    public final NotificationItemBuilder setEditMode(boolean editMode) {
        onMutation();
        this.editMode = editMode;
        return this;
    }

    /**
     * Sets the Epoxy id from a string key by delegating to the base id(CharSequence), which hashes
     * the key into the model's long id.
     */
    public final NotificationItemBuilder setKey(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * This and the following id, show, hide, layout and spanSizeOverride overrides call the base
     * method and return this, so chained calls keep working on the same model.
     */
    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public final EpoxyModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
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

    /**
     * Two models are equal only when super.equals agrees and all six own fields match. Callbacks
     * are compared with their own equals. Lambdas created afresh on each build therefore usually
     * make otherwise identical rows unequal, which causes a rebind.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NotificationItem_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        NotificationItem item = (NotificationItem_) obj;
        Objects.requireNonNull(item);
        NewMessage message = this.message;
        if (message == null ? item.message != null : !message.equals(item.message)) {
            return false;
        }
        HtmlTagParser.TagClickListener listener = this.listener;
        if (listener == null ? item.listener != null : !listener.equals(item.listener)) {
            return false;
        }
        Function1<? super Integer, Unit> onDeleteListener = this.onDeleteListener;
        if (onDeleteListener == null ? item.onDeleteListener != null : !onDeleteListener.equals(item.onDeleteListener)) {
            return false;
        }
        Function2<? super Integer, ? super Boolean, Unit> onSelectedListener = this.onSelectedListener;
        if (onSelectedListener == null ? item.onSelectedListener != null : !onSelectedListener.equals(item.onSelectedListener)) {
            return false;
        }
        if (selected != item.selected) {
            return false;
        }
        return editMode == item.editMode;
    }

    /**
     * Starts from a value mixed from super.hashCode and then folds in each field with a
     * multiply-by-31 step. Null fields count as 0 and booleans as 1 or 0, so equal models always
     * hash alike.
     */
    @Override
    public final int hashCode() {
        int hashCode = androidx.emoji2.text.flatbuffer.d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        NewMessage message = this.message;
        int hashCode2 = (hashCode + (message != null ? message.hashCode() : 0)) * 31;
        HtmlTagParser.TagClickListener listener = this.listener;
        int hashCode3 = (hashCode2 + (listener != null ? listener.hashCode() : 0)) * 31;
        Function1<? super Integer, Unit> onDeleteListener = this.onDeleteListener;
        int hashCode4 = (hashCode3 + (onDeleteListener != null ? onDeleteListener.hashCode() : 0)) * 31;
        Function2<? super Integer, ? super Boolean, Unit> onSelectedListener = this.onSelectedListener;
        return ((((hashCode4 + (onSelectedListener != null ? onSelectedListener.hashCode() : 0)) * 31) + (selected ? 1 : 0)) * 31) + (editMode ? 1 : 0);
    }

    /**
     * Lists message, listener, selected and editMode but not the two callbacks, then appends the
     * base model's text after the closing brace.
     */
    @Override
    public final String toString() {
        return new StringBuilder("NotificationItem_{message=").append(message).append(", listener=").append(listener).append(", selected=").append(selected).append(", editMode=").append(editMode).append("}").append(super.toString()).toString();
    }

    /**
     * After the base add, addWithDebugValidation records the model's state. The bind checks below
     * compare against that record.
     */
    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    /**
     * Runs before binding at the given position. It throws with this message if the model's state
     * differs from what was recorded when it was added.
     */
    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, ViewBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Returns every own field to its default before the base reset runs, so a reused model carries
     * no message, callbacks or flags from an earlier row.
     */
    @Override
    public final EpoxyModel reset() {
        message = null;
        listener = null;
        onDeleteListener = null;
        onSelectedListener = null;
        selected = false;
        editMode = false;
        super.reset();
        return this;
    }

    /**
     * Runs after binding. It throws if the bind call itself changed the model's state.
     */
    @Override
    public final void handlePostBind(ViewBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Both visibility callbacks only pass through to NotificationItem.
     */
    @Override
    public final void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }
}
