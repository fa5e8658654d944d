/*
 * Describes one Epoxy list row backed by a DetailTopFansItem view built in code, carrying a
 * required RewardTopThree and an optional no-argument callback that the view receives through
 * setListenerLookTopFans. A controller chains setRewardTopThree and setListener, then adds the
 * model; addTo throws unless setRewardTopThree has run since construction or the last reset.
 * Binding installs the callback and copies the reward data into the view's field, after which
 * handlePostBind calls bindTopFans so the view works from it. equals and hashCode cover the reward
 * data and only whether a callback exists.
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
import app.model.RewardTopThree;

public final class DetailTopFansItemModel
        extends EpoxyModel
        implements GeneratedModel, DetailTopFansItemModelBuilder
{
    // Bit 0 marks that the required rewardTopThree has been set
    public final BitSet assignedFlags = new BitSet(2);
    /**
     * Only its presence counts in equals, hashCode and the partial rebind.
     */
    public Function0<kotlin.Unit> listener = null;
    /**
     * Counts as supplied once the setter has run, even with null; see setRewardTopThree.
     */
    public RewardTopThree rewardTopThree;

    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Tests whether the setter ran, not whether the value is non-null, so an explicit null
        // passes.
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for rewardTopThree");
        }
    }

    public final void bind(Object o) {
        DetailTopFansItem dataBufferSafe = (DetailTopFansItem) o;
        super.bind(dataBufferSafe);
        // The callback is installed first, then the data; the view works from the data later, in
        // bindTopFans.
        dataBufferSafe.setListenerLookTopFans(this.listener);
        dataBufferSafe.rewardTopThree = this.rewardTopThree;
    }

    public final View buildView(ViewGroup parent) {
        DetailTopFansItem view = new DetailTopFansItem(parent.getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DetailTopFansItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        DetailTopFansItemModel detailTopFansItemModel = (DetailTopFansItemModel) obj;
        Objects.requireNonNull(detailTopFansItemModel);
        if (this.rewardTopThree == null ? detailTopFansItemModel.rewardTopThree != null : !this.rewardTopThree.equals(detailTopFansItemModel.rewardTopThree)) {
            return false;
        }
        // Compares null-ness only, so replacing one callback with another is not a change.
        return (this.listener == null) == (detailTopFansItemModel.listener == null);
    }

    public final void handlePostBind(Object obj, int i) {
        DetailTopFansItem detailTopFansItem = (DetailTopFansItem) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // Called after either bind path, so bindTopFans sees the reward data the view currently
        // holds.
        detailTopFansItem.bindTopFans();
    }

    public final int hashCode() {
        int i = 0;
        // With super hash h this is h·31^6 + rewardHash·31 + (1 if a callback is set); a null
        // reward contributes 0, and overflow wraps.
        int hashCode = ((((((((((super.hashCode() * 31) + 0) * 31) + 0) * 31) + 0) * 31) + 0) * 31) + (this.rewardTopThree != null ? this.rewardTopThree.hashCode() : 0)) * 31;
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
        super.onVisibilityChanged(f, f2, i, i2, (DetailTopFansItem) obj);
    }

    public final void onVisibilityStateChanged(int i, Object obj) {
        super.onVisibilityStateChanged(i, (DetailTopFansItem) obj);
    }

    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public final EpoxyModel reset() {
        // After bit 0 is cleared, addTo throws until setRewardTopThree is called again.
        this.assignedFlags.clear();
        this.rewardTopThree = null;
        this.listener = null;
        super.reset();
        return this;
    }

    public final EpoxyModel show() {
        super.show();
        return this;
    }

    public final String toString() {
        return new StringBuilder(new StringBuilder().append("DetailTopFansItemModel_{").append("rewardTopThree_RewardTopThree=").append(this.rewardTopThree).append("}").toString())
                .append(super.toString())
                .toString();
    }

    public final void unbind(Object o) {
        DetailTopFansItem dataBufferSafe = (DetailTopFansItem) o;
        super.unbind(dataBufferSafe);
        // Removes the callback from the released view so it no longer refers to this model's
        // action.
        dataBufferSafe.setListenerLookTopFans(null);
    }

    public final DetailTopFansItemModelBuilder setListener(Function0<kotlin.Unit> noArgAction) {
        onMutation();
        this.listener = noArgAction;
        return this;
    }

    public final DetailTopFansItemModelBuilder setRewardTopThree(RewardTopThree rewardTopThree) {
        // There is no null check: bit 0 is set for any argument, including null.
        this.assignedFlags.set(0);
        onMutation();
        this.rewardTopThree = rewardTopThree;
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
        DetailTopFansItem dataBufferSafe = (DetailTopFansItem) o;
        if (previouslyBoundModel instanceof DetailTopFansItemModel) {
            DetailTopFansItemModel detailTopFansItemModel = (DetailTopFansItemModel) previouslyBoundModel;
            super.bind(dataBufferSafe);
            // Example: previous model with one callback and reward R1, new model with a different
            // callback and a reward equal to R1; neither branch runs and the view keeps its
            // earlier callback and data.
            if ((this.listener == null) != (detailTopFansItemModel.listener == null)) {
                dataBufferSafe.setListenerLookTopFans(this.listener);
            }
            if (!(this.rewardTopThree == null ? detailTopFansItemModel.rewardTopThree == null : this.rewardTopThree.equals(detailTopFansItemModel.rewardTopThree))) {
                dataBufferSafe.rewardTopThree = this.rewardTopThree;
                return;
            }
            return;
        }
        // A predecessor of another type gets a full bind of both values.
        super.bind(dataBufferSafe);
        dataBufferSafe.setListenerLookTopFans(this.listener);
        dataBufferSafe.rewardTopThree = this.rewardTopThree;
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
     * buildView creates the view in code, so there is no layout resource; layout(int) throws as
     * well.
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

    public final DetailTopFansItemModelBuilder withDetailTopFansItemId() {
        // A fixed string id shared by every instance set up this way.
        super.id("detailTopFansItem");
        return this;
    }

    public final DetailTopFansItemModelBuilder withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }
}
