/*
 * Describes one Epoxy list row backed by a DetailCommentAddItem view built in code, carrying a
 * required Score and an optional no-argument callback. A controller chains setScoreInfo and
 * setListener, then adds the model, and addTo throws if no Score was supplied. On bind the score
 * is copied into the view's field and the callback installed; handlePostBind then calls bindScore
 * so the view works from the value just assigned. equals and hashCode cover the score and only
 * whether a callback exists, and they drive both Epoxy's diffing and its check that the model was
 * not altered after being added.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import app.model.Score;

public final class DetailCommentAddItemModel
        extends EpoxyModel
        implements GeneratedModel, DetailCommentAddItemModelBuilder
{
    // Bit 0 marks that the required scoreInfo has been set
    public final BitSet assignedFlags = new BitSet(2);
    /**
     * Once set it is never null, because setScoreInfo rejects null; only reset clears it.
     */
    public Score scoreInfo;
    /**
     * Only its presence counts in equals, hashCode and the partial rebind, so swapping one
     * non-null callback for another is not seen as a change.
     */
    public Function0<kotlin.Unit> listener = null;

    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The check runs after the model is already registered with the controller, and it fails
        // whenever setScoreInfo has not been called since construction or the last reset.
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for scoreInfo");
        }
    }

    public final void bind(Object o) {
        DetailCommentAddItem dataBufferSafe = (DetailCommentAddItem) o;
        super.bind(dataBufferSafe);
        // Assigned as a plain field, not through a setter; the view acts on it when handlePostBind
        // calls bindScore.
        dataBufferSafe.scoreInfo = this.scoreInfo;
        dataBufferSafe.setListener(this.listener);
    }

    public final View buildView(ViewGroup parent) {
        DetailCommentAddItem view = new DetailCommentAddItem(parent.getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the row spans the list and
        // sizes itself to its content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DetailCommentAddItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        DetailCommentAddItemModel detailCommentAddItemModel = (DetailCommentAddItemModel) obj;
        Objects.requireNonNull(detailCommentAddItemModel);
        if (this.scoreInfo == null ? detailCommentAddItemModel.scoreInfo != null : !this.scoreInfo.equals(detailCommentAddItemModel.scoreInfo)) {
            return false;
        }
        // Compares null-ness only: two models holding different non-null callbacks are equal.
        return (this.listener == null) == (detailCommentAddItemModel.listener == null);
    }

    public final void handlePostBind(Object obj, int i) {
        DetailCommentAddItem detailCommentAddItem = (DetailCommentAddItem) obj;
        // Runs after either bind variant, so bindScore sees the score that was just assigned.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        detailCommentAddItem.bindScore();
    }

    public final int hashCode() {
        int i = 0;
        // The four zero terms only multiply by 31, so with super hash h the result is h·31^6 +
        // scoreHash·31 + (1 if a callback is set); for example scoreHash 2 with a callback adds
        // 63. The int arithmetic wraps on overflow.
        int hashCode = ((((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + (this.scoreInfo != null ? this.scoreInfo.hashCode() : 0)) * 31;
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
        super.onVisibilityChanged(f, f2, i, i2, (DetailCommentAddItem) obj);
    }

    public final void onVisibilityStateChanged(int i, Object obj) {
        super.onVisibilityStateChanged(i, (DetailCommentAddItem) obj);
    }

    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public final EpoxyModel reset() {
        // With bit 0 cleared, addTo throws again until a new score is supplied.
        this.assignedFlags.clear();
        this.scoreInfo = null;
        this.listener = null;
        super.reset();
        return this;
    }

    public final EpoxyModel show() {
        super.show();
        return this;
    }

    public final String toString() {
        return new StringBuilder(new StringBuilder().append("DetailCommentAddItemModel_{").append("scoreInfo_Score=").append(this.scoreInfo).append("}").toString())
                .append(super.toString())
                .toString();
    }

    public final void unbind(Object o) {
        DetailCommentAddItem dataBufferSafe = (DetailCommentAddItem) o;
        super.unbind(dataBufferSafe);
        // Detaches the callback from the released view so it no longer refers to this model's
        // action.
        dataBufferSafe.setListener(null);
    }

    public final DetailCommentAddItemModelBuilder setListener(Function0<kotlin.Unit> noArgAction) {
        onMutation();
        this.listener = noArgAction;
        return this;
    }

    public final DetailCommentAddItemModelBuilder setScoreInfo(Score score) {
        // The null check comes before any state change, so a rejected call leaves bit 0 and the
        // old score untouched.
        if (score == null) {
            throw new IllegalArgumentException("scoreInfo cannot be null");
        }
        this.assignedFlags.set(0);
        // onMutation comes before the assignment so Epoxy can refuse edits to a model that has
        // already been added.
        onMutation();
        this.scoreInfo = score;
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

    // Rebinds only the properties that differ from the previously bound model
    public final void bind(Object o, EpoxyModel previouslyBoundModel) {
        DetailCommentAddItem dataBufferSafe = (DetailCommentAddItem) o;
        // Example: previous score A with a callback, new score B with a callback; only scoreInfo
        // is reassigned and setListener is skipped. A predecessor of another type falls through to
        // a full bind.
        if (previouslyBoundModel instanceof DetailCommentAddItemModel) {
            DetailCommentAddItemModel detailCommentAddItemModel = (DetailCommentAddItemModel) previouslyBoundModel;
            super.bind(dataBufferSafe);
            if (this.scoreInfo == null ? detailCommentAddItemModel.scoreInfo != null : !this.scoreInfo.equals(detailCommentAddItemModel.scoreInfo)) {
                dataBufferSafe.scoreInfo = this.scoreInfo;
            }
            if ((this.listener == null) != (detailCommentAddItemModel.listener == null)) {
                dataBufferSafe.setListener(this.listener);
                return;
            }
            return;
        }
        super.bind(dataBufferSafe);
        dataBufferSafe.scoreInfo = this.scoreInfo;
        dataBufferSafe.setListener(this.listener);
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
     * The view comes from buildView, so there is no layout resource to report; layout(int) throws
     * for the same reason.
     */
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returns the first argument, the total span count, so the row takes a whole grid line.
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

    public final DetailCommentAddItemModelBuilder withDetailCommentAddItemId() {
        // A fixed string id, so every instance set up this way shares the same id.
        super.id("detailCommentAddItem");
        return this;
    }

    public final DetailCommentAddItemModelBuilder withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }
}
