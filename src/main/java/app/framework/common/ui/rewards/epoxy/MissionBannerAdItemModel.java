/*
 * Describes one full-width row of an Epoxy list whose MissionBannerAdItem view is built in code,
 * holding a required list of MaxAdCustomView instances and an optional no-argument callback. The
 * controller sets the views with setAdViews, and optionally a listener, then adds the model; addTo
 * throws if setAdViews was never called. Full bind copies both values to the view, the diff bind
 * copies only what changed, and handlePostBind then calls refreshAds after every bind. Equality
 * and hashing compare the view list by List.equals and the listener only by whether it is set.
 */
package app.framework.common.ui.rewards.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function0;

import group.deny.ad.maxad.MaxAdCustomView;

import java.util.BitSet;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

public final class MissionBannerAdItemModel extends EpoxyModel implements GeneratedModel, MissionBannerAdItemModelBuilder {
    /**
     * The field on the view is called adView, singular, and receives this whole list.
     */
    public List<MaxAdCustomView> adViews;
    /**
     * Only bit 0 is used, marking that setAdViews ran; reset clears it.
     */
    public final BitSet assignedFlags = new BitSet(2);
    /**
     * Optional; unbind replaces it on the view with null.
     */
    public Function0<Unit> listener = null;

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getDefaultLayout() {
        // No layout resource exists because buildView creates the view directly.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row takes every span of the grid unless a setSpanSize callback overrides it.
        return totalSpanCount;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getViewType() {
        // Zero lets Epoxy assign a view type per model class instead of per layout id.
        return 0;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Throws after adding when no view list was assigned, e.g. a model that only got
        // withDefaultId() and setListener().
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for adView");
        }
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int position) {
        // Catches setter calls made after addTo, which the setters report through onMutation.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePostBind(Object obj, int position) {
        // Runs after either bind overload, so refreshAds works on the list bind just stored on the
        // view.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        ((MissionBannerAdItem) obj).refreshAds();
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj) {
        MissionBannerAdItem missionBannerAdItem = (MissionBannerAdItem) obj;
        super.bind(missionBannerAdItem);
        // The list is stored before the listener is set, so the view already holds the ads when
        // setListener runs.
        missionBannerAdItem.adView = this.adViews;
        missionBannerAdItem.setListener(this.listener);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj, EpoxyModel previouslyBoundModel) {
        MissionBannerAdItem missionBannerAdItem = (MissionBannerAdItem) obj;
        // Another model class cannot be compared field by field, so the full bind runs instead.
        if (!(previouslyBoundModel instanceof MissionBannerAdItemModel)) {
            bind(missionBannerAdItem);
            return;
        }
        MissionBannerAdItemModel missionBannerAdItemModel = (MissionBannerAdItemModel) previouslyBoundModel;
        super.bind(missionBannerAdItem);
        List<MaxAdCustomView> list = this.adViews;
        List<MaxAdCustomView> list2 = missionBannerAdItemModel.adViews;
        // The list is replaced when exactly one side is null or the lists differ; e.g. previous
        // null and this [v1] stores [v1], while two null lists leave the view as is.
        if (list != null) {
            if (!list.equals(list2)) {
                missionBannerAdItem.adView = this.adViews;
            }
        } else if (list2 != null) {
            missionBannerAdItem.adView = this.adViews;
        }
        Function0<Unit> noArgAction = this.listener;
        // Pushed only on a change between null and non-null, as equals ignores which callback is
        // held.
        if ((noArgAction == null) != (missionBannerAdItemModel.listener == null)) {
            missionBannerAdItem.setListener(noArgAction);
        }
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void unbind(Object obj) {
        MissionBannerAdItem missionBannerAdItem = (MissionBannerAdItem) obj;
        super.unbind(missionBannerAdItem);
        // Drops the callback so a recycled view cannot trigger this model's action.
        missionBannerAdItem.setListener(null);
    }

    public final MissionBannerAdItemModelBuilder setAdViews(List<MaxAdCustomView> list) {
        // Sets the flag that addTo requires; onMutation precedes the store so a change after
        // adding is caught.
        this.assignedFlags.set(0);
        onMutation();
        this.adViews = list;
        return this;
    }

    public final MissionBannerAdItemModelBuilder setListener(Function0<Unit> noArgAction) {
        // onMutation runs even though this field is optional, so a late change still fails
        // validation.
        onMutation();
        this.listener = noArgAction;
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (MissionBannerAdItem) obj);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityStateChanged(int visibilityState, Object obj) {
        super.onVisibilityStateChanged(visibilityState, (MissionBannerAdItem) obj);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel reset() {
        // Clearing the flags means setAdViews must be called again before the next addTo.
        this.assignedFlags.clear();
        this.adViews = null;
        this.listener = null;
        super.reset();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    public final MissionBannerAdItemModelBuilder withDefaultId() {
        // Gives every model built this way one fixed string id.
        super.id("missionBannerAdItem");
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    public final MissionBannerAdItemModelBuilder setSpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
        // Chaining form of spanSizeOverride that returns the builder type.
        super.spanSizeOverride(callback);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel layout(int layoutRes) {
        // Any layout resource is refused because the view comes from buildView.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final View buildView(ViewGroup viewGroup) {
        MissionBannerAdItem missionBannerAdItem = new MissionBannerAdItem(viewGroup.getContext());
        // MATCH_PARENT width (-1) and WRAP_CONTENT height (-2) let the banner span the list.
        missionBannerAdItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return missionBannerAdItem;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unequal when the class differs or the base EpoxyModel state differs.
        if (!(obj instanceof MissionBannerAdItemModel) || !super.equals(obj)) {
            return false;
        }
        MissionBannerAdItemModel missionBannerAdItemModel = (MissionBannerAdItemModel) obj;
        Objects.requireNonNull(missionBannerAdItemModel);
        List<MaxAdCustomView> list = this.adViews;
        // Null lists match each other only; non-null lists use List.equals, which relies on each
        // view's own equals.
        if (list == null ? missionBannerAdItemModel.adViews == null : list.equals(missionBannerAdItemModel.adViews)) {
            return (this.listener == null) == (missionBannerAdItemModel.listener == null);
        }
        return false;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        // Combines the seeded base hash with the list hash times 31 plus a 1/0 listener flag, the
        // same fields equals uses.
        int result = androidx.emoji2.text.flatbuffer.d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        List<MaxAdCustomView> list = this.adViews;
        return ((result + (list != null ? list.hashCode() : 0)) * 31) + (this.listener != null ? 1 : 0);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        // Labels the list as adView, matching the name in the addTo message.
        return new StringBuilder("MissionBannerAdItemModel_{adView_List=").append(this.adViews).append("}")
                .append(super.toString()).toString();
    }
}
