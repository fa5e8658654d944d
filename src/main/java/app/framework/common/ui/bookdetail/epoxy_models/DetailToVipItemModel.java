/*
 * Describes one Epoxy list row backed by a DetailToVipItem view built in code, carrying an
 * optional discount text and an optional no-argument callback. Neither value is required, so addTo
 * never throws for missing input. Binding writes the text into the view's field and installs the
 * callback; handlePostBind then calls updateText so the view refreshes from that field. The
 * setters and the id helper return DetailModelMarker, and equals and hashCode look at the text and
 * at whether a callback is present, which feeds both Epoxy's diff and its check that the model was
 * not changed after being added.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

public final class DetailToVipItemModel
        extends EpoxyModel
        implements GeneratedModel, DetailModelMarker
{
    /**
     * May be null; null is copied to the view unchanged and equals only another null.
     */
    public String discountText = null;
    /**
     * Counted only by presence in equals, hashCode and the partial rebind.
     */
    public Function0<kotlin.Unit> listener = null;

    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // No field is required here, so nothing is checked after registering.
        addWithDebugValidation(controller);
    }

    public final void bind(Object o) {
        DetailToVipItem dataBufferSafe = (DetailToVipItem) o;
        super.bind(dataBufferSafe);
        // Written straight to the view's field; it takes effect when handlePostBind calls
        // updateText.
        dataBufferSafe.text = this.discountText;
        dataBufferSafe.setListener(this.listener);
    }

    public final View buildView(ViewGroup parent) {
        DetailToVipItem view = new DetailToVipItem(parent.getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DetailToVipItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        DetailToVipItemModel detailToVipItemModel = (DetailToVipItemModel) obj;
        Objects.requireNonNull(detailToVipItemModel);
        if (this.discountText == null ? detailToVipItemModel.discountText != null : !this.discountText.equals(detailToVipItemModel.discountText)) {
            return false;
        }
        // Two different non-null callbacks compare equal.
        return (this.listener == null) == (detailToVipItemModel.listener == null);
    }

    public final void handlePostBind(Object obj, int i) {
        DetailToVipItem detailToVipItem = (DetailToVipItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // Runs after either bind variant, so updateText also runs when the partial path left the
        // text unchanged.
        detailToVipItem.updateText();
    }

    public final int hashCode() {
        int i = 0;
        // With super hash h the result is h·31^6 + textHash·31 + (1 if a callback is set); a null
        // text contributes 0, and overflow wraps.
        int hashCode = ((((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + (this.discountText != null ? this.discountText.hashCode() : 0)) * 31;
        if (this.listener != null) {
            i = 1;
        }
        return hashCode + i;
    }

    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        super.onVisibilityChanged(f, f2, i, i2, (DetailToVipItem) obj);
    }

    public final void onVisibilityStateChanged(int i, Object obj) {
        super.onVisibilityStateChanged(i, (DetailToVipItem) obj);
    }

    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public final EpoxyModel reset() {
        // No assignment flags exist to clear, since no value is required.
        this.discountText = null;
        this.listener = null;
        super.reset();
        return this;
    }

    public final EpoxyModel show() {
        super.show();
        return this;
    }

    public final String toString() {
        return new StringBuilder(new StringBuilder().append("DetailToVipItemModel_{").append("discount_String=").append(this.discountText).append("}").toString())
                .append(super.toString())
                .toString();
    }

    public final void unbind(Object o) {
        DetailToVipItem dataBufferSafe = (DetailToVipItem) o;
        super.unbind(dataBufferSafe);
        // Clears the callback on the released view so it no longer refers to this model's action.
        dataBufferSafe.setListener(null);
    }

    /**
     * Accepts null without a check, unlike the required setter in DetailCommentAddItemModel.
     */
    public final DetailModelMarker setDiscountText(String str) {
        onMutation();
        this.discountText = str;
        return this;
    }

    public final DetailModelMarker setListener(Function0 noArgAction) {
        onMutation();
        this.listener = noArgAction;
        return this;
    }

    public final EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    public final EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    public final EpoxyModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    // Rebinds only the properties that differ from the previously bound model
    public final void bind(Object o, EpoxyModel previouslyBoundModel) {
        DetailToVipItem dataBufferSafe = (DetailToVipItem) o;
        if (previouslyBoundModel instanceof DetailToVipItemModel) {
            DetailToVipItemModel detailToVipItemModel = (DetailToVipItemModel) previouslyBoundModel;
            super.bind(dataBufferSafe);
            // Example: previous text "10%" and new text "20%", both models with a callback; only
            // the text field is reassigned, and handlePostBind then refreshes it.
            if (!(this.discountText == null ? detailToVipItemModel.discountText == null : this.discountText.equals(detailToVipItemModel.discountText))) {
                dataBufferSafe.text = this.discountText;
            }
            if ((this.listener == null) != (detailToVipItemModel.listener == null)) {
                dataBufferSafe.setListener(this.listener);
                return;
            }
            return;
        }
        // A predecessor of another type gets a full bind of both values.
        super.bind(dataBufferSafe);
        dataBufferSafe.text = this.discountText;
        dataBufferSafe.setListener(this.listener);
    }

    public final EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    /**
     * buildView creates the view, so there is no layout resource; layout(int) throws for the same
     * reason.
     */
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returns the total span count passed first, so the row fills a whole grid line.
     */
    public final int getSpanSize(int i, int i2, int i3) {
        return i;
    }

    public final int getViewType() {
        return 0;
    }

    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    public final EpoxyModel layout(int i) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public final DetailModelMarker withDetailToVipItemId() {
        // A fixed string id shared by every instance set up this way.
        super.id("detailToVipItem");
        return this;
    }

    public final DetailModelMarker withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }
}
