/*
 * Describes one full-width comment row for an Epoxy list. It builds a DetailCommentItem view in
 * code and pushes a Comment, a position index and a click callback onto it. A caller sets the
 * values through the builder setters and then adds the model to a controller; addTo rejects a
 * model whose comment was never set. Epoxy then calls handlePreBind, then one of the bind methods,
 * then handlePostBind. The bind methods only copy values into the view, and handlePostBind asks
 * the view to render once all of them are in place. unbind drops the callback when the view is
 * recycled, and reset returns every field to its starting state.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import app.comment.Comment;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import java.util.BitSet;
import java.util.Objects;

public final class DetailCommentItemModel extends EpoxyModel implements GeneratedModel, DetailCommentItemModelBuilder {
    /**
     * Tracks which properties were set. Bit 0 stands for comment and is the only bit this class
     * sets, reads or clears, so index and listener stay optional with their defaults.
     */
    public final BitSet assignedProps = new BitSet(3);
    /**
     * Required: addTo throws unless setComment was called, and setComment(null) still counts as
     * set.
     */
    public Comment comment;
    public int index = 0;
    /**
     * Receives the tapped view, the comment and the index. Null means no callback, and equals,
     * hashCode and the diff bind look only at whether it is null.
     */
    public Function3<? super View, ? super Comment, ? super Integer, Unit> listener = null;

    @Override
    public final void addTo(EpoxyController controller) {
        // super.addTo and addWithDebugValidation run before the check, so the model is already
        // added when a missing comment throws.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.assignedProps.get(0)) {
            throw new IllegalStateException("A value is required for comment");
        }
    }

    @Override
    public final void bind(Object obj) {
        // Full bind, used when no earlier model is known: it copies all three values
        // unconditionally. The comment goes straight into the view's field with no setter, so
        // nothing is drawn from it until handlePostBind calls bindComment.
        DetailCommentItem detailCommentItem = (DetailCommentItem) obj;
        super.bind(detailCommentItem);
        detailCommentItem.setIndex(this.index);
        detailCommentItem.setListener(this.listener);
        detailCommentItem.comment = this.comment;
    }

    @Override
    public final View buildView(ViewGroup viewGroup) {
        DetailCommentItem detailCommentItem = new DetailCommentItem(viewGroup.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row fills the parent's width and is as
        // tall as its content.
        detailCommentItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return detailCommentItem;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DetailCommentItemModel)) {
            return false;
        }
        // super.equals compares the base model state, such as the id, so two rows with equal
        // comments but different ids are unequal.
        if (!super.equals(obj)) {
            return false;
        }
        DetailCommentItemModel detailCommentItemModel = (DetailCommentItemModel) obj;
        Objects.requireNonNull(detailCommentItemModel);
        Comment thisComment = this.comment;
        if (thisComment == null ? detailCommentItemModel.comment != null : !thisComment.equals(detailCommentItemModel.comment)) {
            return false;
        }
        if (this.index != detailCommentItemModel.index) {
            return false;
        }
        // Listeners count only as present or absent, so two different non-null callbacks leave the
        // models equal.
        if ((this.listener == null) != (detailCommentItemModel.listener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final void handlePostBind(Object obj, int position) {
        DetailCommentItem detailCommentItem = (DetailCommentItem) obj;
        // Throws if the model's hashCode no longer matches the one recorded when it was added,
        // which means a value changed while binding.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after bind has stored index, listener and comment, so the view renders from
        // complete state.
        detailCommentItem.bindComment();
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the whole span count makes the row fill a full line in a grid: with 2 spans it
        // returns 2.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int hashCode() {
        // super.hashCode() is the only model value fed into this first step. The comment, the
        // index and whether a listener is present are then folded in with multiply-by-31 steps.
        // The state validation compares this value, so every field that affects the view has to
        // contribute to it.
        int result = androidx.emoji2.text.flatbuffer.d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        Comment thisComment = this.comment;
        return ((result + (thisComment != null ? thisComment.hashCode() : 0)) * 31 + this.index) * 31 + (this.listener != null ? 1 : 0);
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (DetailCommentItem) obj);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object obj) {
        super.onVisibilityStateChanged(visibilityState, (DetailCommentItem) obj);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final EpoxyModel reset() {
        // Clearing the bit means a reused model needs setComment again before addTo.
        this.assignedProps.clear();
        this.comment = null;
        this.index = 0;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final String toString() {
        // The listener is left out of the text.
        StringBuilder builder = new StringBuilder("DetailCommentItemModel_{comment_Comment=");
        builder.append(this.comment);
        builder.append(", index_Int=");
        builder.append(this.index);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    @Override
    public final void unbind(Object obj) {
        DetailCommentItem detailCommentItem = (DetailCommentItem) obj;
        super.unbind(detailCommentItem);
        // A recycled view keeps no callback from the row it showed before.
        detailCommentItem.setListener((Function3<? super View, ? super Comment, ? super Integer, Unit>) null);
    }

    public final DetailCommentItemModelBuilder setComment(Comment comment) {
        // The required bit is marked here. onMutation lets Epoxy refuse changes to a model that is
        // already added to a controller.
        this.assignedProps.set(0);
        onMutation();
        this.comment = comment;
        return this;
    }

    public final DetailCommentItemModelBuilder setIndex(int index) {
        // Does not touch assignedProps, so leaving the index unset keeps it at 0.
        onMutation();
        this.index = index;
        return this;
    }

    public final DetailCommentItemModelBuilder setListener(Function3 listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public final EpoxyModel id(Number... ids) {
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
    public final void bind(Object obj, EpoxyModel previouslyBoundModel) {
        // Diff bind: when the previous model for this view was not a DetailCommentItemModel, it
        // falls back to setting all three values, as bind(Object) does.
        if (!(previouslyBoundModel instanceof DetailCommentItemModel)) {
            DetailCommentItem detailCommentItem = (DetailCommentItem) obj;
            super.bind(detailCommentItem);
            detailCommentItem.setIndex(this.index);
            detailCommentItem.setListener(this.listener);
            detailCommentItem.comment = this.comment;
            return;
        }
        DetailCommentItemModel detailCommentItemModel = (DetailCommentItemModel) previouslyBoundModel;
        DetailCommentItem detailCommentItem = (DetailCommentItem) obj;
        super.bind(detailCommentItem);
        int currentIndex = this.index;
        // Only values that differ from the previous model are pushed, which saves work on the
        // view.
        if (currentIndex != detailCommentItemModel.index) {
            detailCommentItem.setIndex(currentIndex);
        }
        // The callback is compared only by null versus non-null, matching equals, so replacing one
        // non-null callback with another is not pushed to the view in this path.
        if ((this.listener == null) != (detailCommentItemModel.listener == null)) {
            detailCommentItem.setListener(this.listener);
        }
        Comment thisComment = this.comment;
        Comment previousComment = detailCommentItemModel.comment;
        // Null-aware comparison. Previous A and current null sets the field to null, both null
        // leaves it untouched, and A followed by an equal A leaves it untouched.
        if (thisComment != null) {
            if (!thisComment.equals(previousComment)) {
                detailCommentItem.comment = this.comment;
            }
        } else if (previousComment != null) {
            detailCommentItem.comment = this.comment;
        }
    }

    public final DetailCommentItemModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public final DetailCommentItemModelBuilder setId(CharSequence key) {
        // Sets the id from a string key but returns the builder type, unlike the id overloads
        // above.
        super.id(key);
        return this;
    }
}
