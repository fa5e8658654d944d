/*
 * Epoxy model that builds a DetailTagItem view in code rather than from a layout and lets it span
 * the full row. It pushes a required tag string and an optional click listener into that view.
 * setTag sets bit 0 of assignedFields, and addTo throws when that bit is missing. The two-argument
 * bind compares against the previously bound model and touches the view only where values differ.
 * equals, hashCode and that bind all judge the listener by null-ness alone, while the tag is
 * compared by value.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import java.util.BitSet;
import java.util.Objects;

public final class DetailTagItemModel extends com.airbnb.epoxy.EpoxyModel implements com.airbnb.epoxy.GeneratedModel, DetailTagItemModelBuilder {
    public String tag;
    /**
     * Bit 0 marks that setTag has run. addTo reads it and reset clears it.
     */
    public final BitSet assignedFields = new BitSet(2);
    /**
     * The listener is optional. It is null by default and after reset.
     */
    public kotlin.jvm.functions.Function1<? super String, kotlin.Unit> listener = null;

    @Override
    public final View buildView(ViewGroup viewGroup) {
        View detailTagItem = new DetailTagItem(viewGroup.getContext());
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height, so the tag view
        // sizes to its content.
        detailTagItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return detailTagItem;
    }

    @Override
    public final void bind(Object object) {
        DetailTagItem detailTagItem = (DetailTagItem) object;
        super.bind(detailTagItem);
        // This is the full bind, used when there is no earlier model to compare against.
        detailTagItem.setListener(this.listener);
        detailTagItem.setTagText(this.tag);
    }

    @Override
    public final void bind(Object object, com.airbnb.epoxy.EpoxyModel previouslyBoundModel) {
        DetailTagItem detailTagItem = (DetailTagItem) object;
        // With no previous model of this type there is nothing to diff against, so every value is
        // pushed to the view.
        if (!(previouslyBoundModel instanceof DetailTagItemModel)) {
            super.bind(detailTagItem);
            detailTagItem.setListener(this.listener);
            detailTagItem.setTagText(this.tag);
        } else {
            DetailTagItemModel previousModel = (DetailTagItemModel) previouslyBoundModel;
            super.bind(detailTagItem);
            // Only touch the view for values that differ from the previously bound model.
            kotlin.jvm.functions.Function1<? super String, kotlin.Unit> listener = this.listener;
            // The view's listener is replaced only when exactly one of the two listeners is null.
            // Swapping one non-null listener for another leaves the view's listener as it was,
            // matching equals and hashCode, which also look only at null-ness.
            if ((listener == null) != (previousModel.listener == null)) {
                detailTagItem.setListener(listener);
            }
            String tag = this.tag;
            String previousTag = previousModel.tag;
            // The tag is compared by value. A previous "Drama" and a new "Drama" skips setTagText,
            // while "Drama" to "Horror" calls it.
            if (tag != null ? !tag.equals(previousTag) : previousTag != null) {
                detailTagItem.setTagText(this.tag);
            }
        }
    }

    @Override
    public final int getDefaultLayout() {
        // buildView creates the view in code, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes the item fill its row; in a 3-span grid it takes all
        // 3 spans.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final DetailTagItemModelBuilder setId(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final DetailTagItemModelBuilder setListener(kotlin.jvm.functions.Function1 listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override
    public final DetailTagItemModelBuilder setTag(String str) {
        // A null tag throws before the bit or the field changes, so a rejected call leaves the
        // model as it was.
        if (str != null) {
            this.assignedFields.set(0);
            onMutation();
            this.tag = str;
            return this;
        }
        throw new IllegalArgumentException("tag cannot be null");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DetailTagItemModel) || !super.equals(obj)) {
            return false;
        }
        DetailTagItemModel detailTagItemModel = (DetailTagItemModel) obj;
        Objects.requireNonNull(detailTagItemModel);
        String str = this.tag;
        if (str == null ? detailTagItemModel.tag == null : str.equals(detailTagItemModel.tag)) {
            // Tags must be equal by value, but listeners only need the same null-ness. Swapping
            // one non-null lambda for another therefore keeps the two models equal.
            return (this.listener == null) == (detailTagItemModel.listener == null);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = androidx.emoji2.text.flatbuffer.d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        String str = this.tag;
        // The listener adds 1 or 0 rather than its own hash, which keeps hashCode consistent with
        // equals.
        return (result + (str != null ? str.hashCode() : 0)) * 31 + (this.listener != null ? 1 : 0);
    }

    @Override
    public final void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // This check runs after super.addTo and addWithDebugValidation, so a missing tag is
        // reported once the model has already been handed to the controller.
        if (!this.assignedFields.get(0)) {
            throw new IllegalStateException("A value is required for tag");
        }
    }

    @Override
    public final void handlePostBind(Object obj, int position) {
        DetailTagItem detailTagItem = (DetailTagItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // setupClick runs after each bind, once the state check has passed.
        detailTagItem.setupClick();
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int position) {
        DetailTagItem detailTagItem = (DetailTagItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (DetailTagItem) obj);
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, Object obj) {
        super.onVisibilityStateChanged(visibilityState, (DetailTagItem) obj);
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel reset() {
        // The assigned bit is cleared along with tag and listener, so a reused model must get
        // setTag again before addTo passes.
        this.assignedFields.clear();
        this.tag = null;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("DetailTagItemModel_{tag_String=");
        builder.append(this.tag);
        builder.append("}");
        builder.append(super.toString());
        return builder.toString();
    }

    @Override
    public final void unbind(Object obj) {
        DetailTagItem detailTagItem = (DetailTagItem) obj;
        super.unbind(detailTagItem);
        // Detaching the listener keeps a recycled view from calling this model's listener.
        detailTagItem.setListener(null);
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel layout(int layoutRes) {
        // Programmatic views take no layout resource, so any attempt to set one fails.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public final com.airbnb.epoxy.EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }
}
