/*
 * Describes one full-width Epoxy row whose MissionDailyGroup view is built in code and hosts a
 * required title and a required list of nested Epoxy models, plus two resource ids for its
 * background and card background. The controller calls setModels and setTitle, and optionally the
 * two fixed-value background setters, then adds the model; addTo throws unless both required
 * setters ran. Full bind pushes every field and clears the view's daily listener; the diff bind
 * pushes only fields that differ from the previous model. After either bind, handlePostBind asks
 * the view to refreshGroup so it rebuilds from the values just stored.
 */
package app.framework.common.ui.rewards.epoxy;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.novanovel.app.R;

import java.util.BitSet;
import java.util.List;
import java.util.Objects;

public final class MissionDailyGroupModel extends EpoxyModel implements GeneratedModel, MissionDailyGroupModelBuilder {
    /**
     * Bit 0 marks the title and bit 3 marks the models as set; addTo checks only these two
     * indexes.
     */
    public final BitSet assignedFlags = new BitSet(5);
    /**
     * Drawable resource id for the group; 0 until setBackGroundResource is called, and reset
     * returns it to 0.
     */
    public int backGround = 0;
    /**
     * Color resource id for the card; 0 until setCardBackGroundTransparent is called.
     */
    public int cardBackGround = 0;
    /**
     * Passed to the view's setModels; compared by List.equals, so the nested models' own equals
     * decides whether a rebind pushes them.
     */
    public List<? extends EpoxyModel<?>> models;
    public String title;

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Fills the whole grid row unless a setSpanSize callback overrides it.
        return totalSpanCount;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getViewType() {
        // Zero leaves Epoxy to assign the view type from the model class.
        return 0;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Models are checked before the title, so a model missing both fails with the setModels
        // message.
        if (!this.assignedFlags.get(3)) {
            throw new IllegalStateException("A value is required for setModels");
        }
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for title");
        }
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object obj, int position) {
        // Throws when a setter ran after addTo, as tracked by onMutation.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePostBind(Object obj, int position) {
        // Runs after both bind paths, so refreshGroup sees the background, models and title just
        // placed on the view.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        ((MissionDailyGroup) obj).refreshGroup();
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj) {
        // Casts and forwards to the typed overload, which the diff bind also uses as its fallback.
        bind((MissionDailyGroup) obj);
    }

    public final void bind(MissionDailyGroup missionDailyGroup) {
        super.bind(missionDailyGroup);
        missionDailyGroup.setBackGround(this.backGround);
        // The daily listener is always cleared on full bind, since this model carries no value for
        // it; the diff bind does not touch it.
        missionDailyGroup.setDailyListener(null);
        missionDailyGroup.setCardBackGround(this.cardBackGround);
        missionDailyGroup.setModels(this.models);
        missionDailyGroup.title = this.title;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void bind(Object obj, EpoxyModel previouslyBoundModel) {
        MissionDailyGroup missionDailyGroup = (MissionDailyGroup) obj;
        // A previous model of another class has nothing to diff against, so everything is rebound.
        if (!(previouslyBoundModel instanceof MissionDailyGroupModel)) {
            bind(missionDailyGroup);
            return;
        }
        MissionDailyGroupModel missionDailyGroupModel = (MissionDailyGroupModel) previouslyBoundModel;
        super.bind(missionDailyGroup);
        // Each resource id is compared directly; e.g. previous 0 and this one set by
        // setBackGroundResource calls setBackGround with the drawable id.
        if (this.backGround != missionDailyGroupModel.backGround) {
            missionDailyGroup.setBackGround(this.backGround);
        }
        if (this.cardBackGround != missionDailyGroupModel.cardBackGround) {
            missionDailyGroup.setCardBackGround(this.cardBackGround);
        }
        List<? extends EpoxyModel<?>> list = this.models;
        // setModels runs when the lists differ or exactly one of them is null, so a null
        // this.models replacing a non-null list is also passed on.
        if (list != null) {
            if (!list.equals(missionDailyGroupModel.models)) {
                missionDailyGroup.setModels(this.models);
            }
        } else if (missionDailyGroupModel.models != null) {
            missionDailyGroup.setModels(this.models);
        }
        String str = this.title;
        String str2 = missionDailyGroupModel.title;
        // Returns early when both titles are null or equal; otherwise the new title is written
        // straight to the view's field.
        if (str != null) {
            if (str.equals(str2)) {
                return;
            }
        } else if (str2 == null) {
            return;
        }
        missionDailyGroup.title = this.title;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void unbind(Object obj) {
        MissionDailyGroup missionDailyGroup = (MissionDailyGroup) obj;
        super.unbind(missionDailyGroup);
        // Clearing the listener stops a recycled view from calling back into handlers set while it
        // was bound.
        missionDailyGroup.setDailyListener(null);
    }

    public final MissionDailyGroupModelBuilder setTitle(String str) {
        // Bit 0 is the index addTo checks for the title.
        this.assignedFlags.set(0);
        onMutation();
        this.title = str;
        return this;
    }

    public final MissionDailyGroupModelBuilder setModels(List<? extends EpoxyModel<?>> list) {
        // Bit 3, not 1, is the flag for models, and addTo reads the same index.
        this.assignedFlags.set(3);
        onMutation();
        this.models = list;
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object obj) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (MissionDailyGroup) obj);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void onVisibilityStateChanged(int visibilityState, Object obj) {
        super.onVisibilityStateChanged(visibilityState, (MissionDailyGroup) obj);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel reset() {
        this.assignedFlags.clear();
        this.title = null;
        this.backGround = 0;
        this.cardBackGround = 0;
        this.models = null;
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

    public final MissionDailyGroupModelBuilder withIdentifier(CharSequence charSequence) {
        // Unlike a fixed default id, the caller supplies it, so several daily groups can sit in
        // one controller under distinct ids.
        super.id(charSequence);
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
     * Takes no argument and always stores one rounded white drawable id; onMutation runs first so
     * a late call is caught.
     */
    public final MissionDailyGroupModelBuilder setBackGroundResource() {
        onMutation();
        this.backGround = R.drawable.bg_dialog_rounded_white_16dp;
        return this;
    }

    public final MissionDailyGroupModelBuilder setCardBackGroundTransparent() {
        onMutation();
        // Stores the transparent color resource id, which bind passes to setCardBackGround.
        this.cardBackGround = R.color.transparent;
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel layout(int layoutRes) {
        // Layout resources are refused because the view is constructed in code.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final View buildView(ViewGroup viewGroup) {
        MissionDailyGroup missionDailyGroup = new MissionDailyGroup(viewGroup.getContext());
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT.
        missionDailyGroup.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return missionDailyGroup;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A different class or differing base EpoxyModel state makes the models unequal.
        if (!(obj instanceof MissionDailyGroupModel) || !super.equals(obj)) {
            return false;
        }
        MissionDailyGroupModel missionDailyGroupModel = (MissionDailyGroupModel) obj;
        Objects.requireNonNull(missionDailyGroupModel);
        String str = this.title;
        // Fields compare in the order title, backGround, cardBackGround, models, and the first
        // mismatch returns false.
        if (str == null ? missionDailyGroupModel.title != null : !str.equals(missionDailyGroupModel.title)) {
            return false;
        }
        if (this.backGround != missionDailyGroupModel.backGround) {
            return false;
        }
        if (this.cardBackGround != missionDailyGroupModel.cardBackGround) {
            return false;
        }
        List<? extends EpoxyModel<?>> list = this.models;
        List<? extends EpoxyModel<?>> list2 = missionDailyGroupModel.models;
        return list == null ? list2 == null : list.equals(list2);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        int result = androidx.emoji2.text.flatbuffer.d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        String str = this.title;
        // Folds the title hash, then backGround, then cardBackGround, multiplying by 31 between
        // steps, before the models hash is added.
        int result2 = (((((result + (str != null ? str.hashCode() : 0)) * 31) + this.backGround) * 31) + this.cardBackGround) * 31;
        List<? extends EpoxyModel<?>> list = this.models;
        return ((result2 + (list != null ? list.hashCode() : 0)) * 31) + 0;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        // Prints all four fields, then the base model's string.
        return new StringBuilder("MissionDailyGroupModel_{title_String=").append(this.title)
                .append(", backGround_Int=").append(this.backGround).append(", cardBackGround_Int=").append(this.cardBackGround)
                .append(", models_List=").append(this.models).append("}").append(super.toString()).toString();
    }
}
