/*
 * Describes one Epoxy list row inflated from the item_book_detail_comment_empty layout resource
 * rather than built in code. It holds no fields of its own, so equality, hashing and binding all
 * defer to DetailBaseEpoxyModel. The id, show, hide, layout and span helpers forward to the
 * superclass and return this so calls can be chained.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.novanovel.app.R;

import java.util.Objects;

public final class DetailCommentEmptyItemModel
        extends DetailBaseEpoxyModel
        implements GeneratedModel, DetailCommentEmptyItemModelBuilder
{
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // There is no required value, so nothing is checked after registering.
        addWithDebugValidation(controller);
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DetailCommentEmptyItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        // The cast cannot fail after the instanceof test; with no own fields, any two instances
        // the superclass deems equal are equal.
        Objects.requireNonNull((DetailCommentEmptyItemModel) obj);
        return true;
    }

    public final void handlePostBind(Object obj, int i) {
        // Only validation runs here; there is no view method to call after binding.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    public final void onVisibilityChanged(float f, float f2, int i, int i2, Object obj) {
        super.onVisibilityChanged(f, f2, i, i2, (View) obj);
    }

    public final void onVisibilityStateChanged(int i, Object obj) {
        super.onVisibilityStateChanged(i, (View) obj);
    }

    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public final EpoxyModel show() {
        super.show();
        return this;
    }

    public final String toString() {
        // The braces are empty because there is no own state; the superclass string follows.
        return new StringBuilder(new StringBuilder().append("DetailCommentEmptyItem_{").append("}").toString()).append(super.toString()).toString();
    }

    public final void unbind(Object o) {
        super.unbind((View) o);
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

    public final EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    /**
     * Because this row is inflated from a layout resource, layout(int) is accepted and forwarded
     * instead of throwing.
     */
    public final int getDefaultLayout() {
        return R.layout.item_book_detail_comment_empty;
    }

    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    public final EpoxyModel layout(int i) {
        super.layout(i);
        return this;
    }

    public final EpoxyModel reset() {
        super.reset();
        return this;
    }

    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public final int hashCode() {
        // With super hash h this is h·31^4; the zero terms add nothing, so the hash changes only
        // when the superclass state does.
        return ((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31;
    }

    public final DetailCommentEmptyItemModelBuilder withDetailCommentEmptyItemId() {
        // A fixed string id shared by every instance set up this way.
        super.id("detailCommentEmptyItem");
        return this;
    }

    public final DetailCommentEmptyItemModelBuilder withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }
}
