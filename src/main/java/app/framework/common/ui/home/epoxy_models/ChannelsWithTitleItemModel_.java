/*
 * An Epoxy model that builds a ChannelsWithTitleItem view in code and pushes a StoreRecommend and
 * a two-string callback onto it when bound. Callers chain recommend(), listener() or
 * onItemClicked() and an id setter, then add the model to a controller, where addTo refuses it
 * unless recommend() was called. On a rebind against an earlier model of the same class, only
 * values that differ are written to the view. After every bind the view refreshes its categories,
 * and unbind clears the callback and detaches the touch listener. equals and hashCode compare
 * recommend by value but the listener only by whether it is set.
 */
package app.framework.common.ui.home.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.model.StoreRecommend;

public final class ChannelsWithTitleItemModel_ extends EpoxyModel<ChannelsWithTitleItem>
        implements GeneratedModel<ChannelsWithTitleItem>, ChannelsWithTitleItemModelBuilder {
    /**
     * Bit 0 records that recommend() was called, even with a null value, and is what addTo checks;
     * reset() clears it.
     */
    public final BitSet requiredFlags_ = new BitSet(2);
    public StoreRecommend recommend_StoreRecommend;
    /**
     * Compared only as null or non-null in equals, hashCode and the diff bind, so replacing one
     * non-null callback with another does not count as a change.
     */
    public Function2<? super String, ? super String, Unit> listener_Function2 = null;

    @Override
    public void addTo(EpoxyController modelCollector) {
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
        // The check runs after the model has been handed to the controller, so the exception is
        // thrown after adding; a model built without calling recommend() fails here.
        if (!requiredFlags_.get(0)) {
            throw new IllegalStateException("A value is required for recommend");
        }
    }

    @Override
    public void bind(ChannelsWithTitleItem object) {
        // Full bind: both values are written unconditionally.
        super.bind(object);
        object.setListener(listener_Function2);
        object.recommend = recommend_StoreRecommend;
    }

    @Override
    public void bind(ChannelsWithTitleItem object, EpoxyModel<?> previousModel) {
        // A null previous model also fails instanceof, so it takes the full bind path.
        if (!(previousModel instanceof ChannelsWithTitleItemModel_)) {
            super.bind(object);
            object.setListener(listener_Function2);
            object.recommend = recommend_StoreRecommend;
            return;
        }
        ChannelsWithTitleItemModel_ that = (ChannelsWithTitleItemModel_) previousModel;
        super.bind(object);
        // Pushed only when presence changes, for example null to non-null; if both models hold
        // different non-null callbacks, the view keeps the one it already has.
        if ((listener_Function2 == null) != (that.listener_Function2 == null)) {
            object.setListener(listener_Function2);
        }
        // Assigned only when the values are not equal by equals(); for example, previous null and
        // new non-null gives an assignment, and two equal recommends skip it.
        if ((recommend_StoreRecommend != null ? !recommend_StoreRecommend.equals(that.recommend_StoreRecommend) : that.recommend_StoreRecommend != null)) {
            object.recommend = recommend_StoreRecommend;
        }
    }

    @Override
    public int getDefaultLayout() {
        // The view comes from buildView, so a layout resource is never used; layout() throws for
        // the same reason.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    public ChannelsWithTitleItemModelBuilder withId(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    public ChannelsWithTitleItemModelBuilder withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public View buildView(ViewGroup parent) {
        View view = new ChannelsWithTitleItem(parent.getContext());
        // Fills the parent's width, with the height sized to the content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always spans the whole row; with 3 spans per row it returns 3.
        return totalSpanCount;
    }

    public ChannelsWithTitleItemModel_ recommend(StoreRecommend recommend) {
        // The flag is set before onMutation so it reflects the call even if the value is null.
        requiredFlags_.set(0);
        onMutation();
        this.recommend_StoreRecommend = recommend;
        return this;
    }

    public ChannelsWithTitleItemModelBuilder listener(
            Function2<? super String, ? super String, Unit> listener) {
        onMutation();
        this.listener_Function2 = listener;
        return this;
    }

    @Override
    public EpoxyModel<ChannelsWithTitleItem> reset() {
        // Clears the required flag, so a reset model fails addTo again until recommend() is
        // called.
        requiredFlags_.clear();
        recommend_StoreRecommend = null;
        listener_Function2 = null;
        super.reset();
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int state, ChannelsWithTitleItem view) {
        super.onVisibilityStateChanged(state, view);
    }

    @Override
    public void unbind(ChannelsWithTitleItem object) {
        super.unbind(object);
        // Clearing the callback and touch listener keeps a recycled view from calling into the
        // callback of a model that no longer owns it.
        object.setListener(null);
        object.detachTouchListener();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, ChannelsWithTitleItem view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public EpoxyModel<ChannelsWithTitleItem> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<ChannelsWithTitleItem> layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EpoxyModel<ChannelsWithTitleItem> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel<ChannelsWithTitleItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel<ChannelsWithTitleItem> spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChannelsWithTitleItemModel_)) return false;
        if (!super.equals(o)) return false;
        ChannelsWithTitleItemModel_ that = (ChannelsWithTitleItemModel_) o;
        if ((recommend_StoreRecommend != null ? !recommend_StoreRecommend.equals(that.recommend_StoreRecommend) : that.recommend_StoreRecommend != null)) return false;
        // The listener counts only by presence, matching hashCode below so that equal models hash
        // alike.
        if ((listener_Function2 == null) != (that.listener_Function2 == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The zero terms add nothing, so this is super.hashCode() times 31 to the fourth; a super
        // hash of 1 gives 923521.
        int result = (((super.hashCode() * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0;
        result = 31 * result + (recommend_StoreRecommend != null ? recommend_StoreRecommend.hashCode() : 0);
        result = 31 * result + (listener_Function2 != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The listener is left out of the text.
        return "ChannelsWithTitleItemModel_{" +
                "recommend_StoreRecommend=" + recommend_StoreRecommend +
                "}" + super.toString();
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ChannelsWithTitleItem holder, int position) {
        // Fails if the model's state changed after it was added to the controller and before this
        // bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(ChannelsWithTitleItem holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs after the check on every bind, full or partial, so categories refresh even when no
        // value changed.
        holder.refreshCategories();
    }

    @Override
    public EpoxyModel<ChannelsWithTitleItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<ChannelsWithTitleItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ChannelsWithTitleItemModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<ChannelsWithTitleItem> id(CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public EpoxyModel<ChannelsWithTitleItem> id(CharSequence key1, CharSequence[] keys2) {
        super.id(key1, keys2);
        return this;
    }

    @Override
    public EpoxyModel<ChannelsWithTitleItem> id(Number... keys) {
        super.id(keys);
        return this;
    }

    /** The listener under the name the store controllers call it by. */
    public ChannelsWithTitleItemModel_ onItemClicked(Function2<? super String, ? super String, Unit> listener) {
        // Goes through listener() so the mutation check runs.
        listener(listener);
        return this;
    }
}
