/*
 * Describes one full-width row of an Epoxy list that shows a MissionAdsGroupItem view built in
 * code, carrying a required list of AdConfig entries and an optional callback that takes such a
 * list. The controller calls setList, and optionally setListener, before adding the model, and
 * addTo throws if setList was skipped. Bind copies the list and listener onto the view, and after
 * either bind overload handlePostBind calls refreshRewards, so the view redraws from the list it
 * now holds. equals and hashCode feed Epoxy's diffing, and they count the listener only as present
 * or absent.
 */
package app.framework.common.ui.rewards.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function1;

import java.util.BitSet;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import app.model.AdConfig;

public final class MissionAdsGroupItemModel extends EpoxyModel implements GeneratedModel, MissionAdsGroupItemModelBuilder {
    /**
     * Bit 0 records that setList was called; addTo reads it and reset clears it, and no other
     * index is touched here.
     */
    public final BitSet assignedFlags = new BitSet(2);
    public List<AdConfig> list;
    /**
     * Stays null until setListener; unbind pushes null to the view so a recycled view drops it.
     */
    public Function1<? super List<AdConfig>, Unit> listener = null;

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getDefaultLayout() {
        // The view is created in buildView, so there is no layout resource to report.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the whole span count makes the row fill a full grid row; a callback given to
        // setSpanSize is consulted instead when present.
        return totalSpanCount;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getViewType() {
        // Zero leaves Epoxy to derive the view type from the model class, since no layout id
        // exists.
        return 0;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The required-value check runs after the model is handed to the controller; a model built
        // with only withDefaultId(), or reset since setList, throws here.
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for list");
        }
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int position) {
        // Throws if a setter ran after addTo; the setters report changes through onMutation.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePostBind(Object obj, int position) {
        // Epoxy calls this after either bind overload, so refreshRewards sees the listener and
        // list that bind just placed on the view.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        ((MissionAdsGroupItem) obj).refreshRewards();
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj) {
        // Full bind, used on first bind and when the previous model was another class: both values
        // are pushed without comparison.
        MissionAdsGroupItem missionAdsGroupItem = (MissionAdsGroupItem) obj;
        super.bind(missionAdsGroupItem);
        missionAdsGroupItem.setListener(this.listener);
        missionAdsGroupItem.list = this.list;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj, EpoxyModel previouslyBoundModel) {
        MissionAdsGroupItem missionAdsGroupItem = (MissionAdsGroupItem) obj;
        // A previous model of another class has no comparable fields, so fall back to the full
        // bind.
        if (!(previouslyBoundModel instanceof MissionAdsGroupItemModel)) {
            bind(missionAdsGroupItem);
            return;
        }
        MissionAdsGroupItemModel missionAdsGroupItemModel = (MissionAdsGroupItemModel) previouslyBoundModel;
        super.bind(missionAdsGroupItem);
        Function1<? super List<AdConfig>, Unit> function1 = this.listener;
        // The listener is compared only by null-ness, as in equals, so a switch between two
        // non-null callbacks is not pushed here.
        if ((function1 == null) != (missionAdsGroupItemModel.listener == null)) {
            missionAdsGroupItem.setListener(function1);
        }
        List<AdConfig> list = this.list;
        List<AdConfig> list2 = missionAdsGroupItemModel.list;
        // Null-safe check that returns early when both lists are null or equal, e.g. previous [a,
        // b] and this [a, b]; otherwise the new list reference is stored on the view.
        if (list != null) {
            if (list.equals(list2)) {
                return;
            }
        } else if (list2 == null) {
            return;
        }
        missionAdsGroupItem.list = this.list;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void unbind(Object obj) {
        MissionAdsGroupItem missionAdsGroupItem = (MissionAdsGroupItem) obj;
        super.unbind(missionAdsGroupItem);
        // Clearing the callback keeps a recycled view from calling into this model's listener.
        missionAdsGroupItem.setListener(null);
    }

    public final MissionAdsGroupItemModelBuilder setList(List<AdConfig> list) {
        // Setting bit 0 satisfies the addTo check; onMutation runs before the store so Epoxy can
        // reject a change made after the model was added.
        this.assignedFlags.set(0);
        onMutation();
        this.list = list;
        return this;
    }

    public final MissionAdsGroupItemModelBuilder setListener(Function1<? super List<AdConfig>, Unit> listener) {
        onMutation();
        this.listener = listener;
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (MissionAdsGroupItem) obj);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityStateChanged(int visibilityState, Object obj) {
        super.onVisibilityStateChanged(visibilityState, (MissionAdsGroupItem) obj);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel reset() {
        this.assignedFlags.clear();
        this.list = null;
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

    public final MissionAdsGroupItemModelBuilder withDefaultId() {
        // Every model built this way gets the same string id, so several of these in one
        // controller would share an id.
        super.id("missionAdsGroupItem");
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

    /**
     * Same as spanSizeOverride but returns the builder type, so it chains with the other setters.
     */
    public final MissionAdsGroupItemModelBuilder setSpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel layout(int layoutRes) {
        // Layout resources are refused because the view is constructed in buildView.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final View buildView(ViewGroup viewGroup) {
        MissionAdsGroupItem missionAdsGroupItem = new MissionAdsGroupItem(viewGroup.getContext());
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, so the item spans the list and
        // grows with its content.
        missionAdsGroupItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return missionAdsGroupItem;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A different model class, or a mismatch in the base state kept by EpoxyModel, makes the
        // models unequal.
        if (!(obj instanceof MissionAdsGroupItemModel) || !super.equals(obj)) {
            return false;
        }
        MissionAdsGroupItemModel missionAdsGroupItemModel = (MissionAdsGroupItemModel) obj;
        Objects.requireNonNull(missionAdsGroupItemModel);
        List<AdConfig> list = this.list;
        // Lists compare by List.equals, so two distinct lists holding equal elements in the same
        // order are equal; the listener then counts only by presence.
        if (list == null ? missionAdsGroupItemModel.list == null : list.equals(missionAdsGroupItemModel.list)) {
            return (this.listener == null) == (missionAdsGroupItemModel.listener == null);
        }
        return false;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        // Seeds the hash from super.hashCode() through a helper, then folds in the list hash times
        // 31 and adds 1 or 0 for listener presence, matching the fields equals looks at.
        int result = androidx.emoji2.text.flatbuffer.d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        List<AdConfig> list = this.list;
        return ((result + (list != null ? list.hashCode() : 0)) * 31) + (this.listener != null ? 1 : 0);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        // Prints only the list, followed by the base model's string.
        return new StringBuilder("MissionAdsGroupItemModel_{list_List=").append(this.list).append("}")
                .append(super.toString()).toString();
    }
}
