/*
 * Epoxy model for one check-in prize tile. The tile is inflated from dialog_checkin_prize_item and
 * bound through a ViewBindingHolder, and the prize field comes from PrizeViewItem. The overrides
 * here add the checks that the model was not changed after being added. They also return this from
 * the id, layout, span and visibility setters so calls can chain.
 */
package app.framework.common.ui.rewards.dialog;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.novanovel.app.R;

/**
 * Equality and hash cover the superclass state and the prize.
 */
public class PrizeViewItem_ extends PrizeViewItem implements GeneratedModel<ViewBindingHolder> {

    @Override
    public int getDefaultLayout() {
        // This resource is used whenever no layout was set through layout(int).
        return R.layout.dialog_checkin_prize_item;
    }

    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        // After bind, checks that no field changed during binding; Epoxy throws if the saved state
        // differs.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ViewBindingHolder object, int position) {
        // Runs the same check for changes made after addTo and before binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PrizeViewItem_)) return false;
        if (!super.equals(o)) return false;
        // Objects.equals treats two null prizes as equal and never calls equals on a null prize.
        return java.util.Objects.equals(prize, ((PrizeViewItem_) o).prize);
    }

    @Override
    public int hashCode() {
        // For example, a superclass hash of 1 with no prize gives 31^6 = 887503681.
        int result = super.hashCode();
        // Each step is times 31 plus a term, wrapping on overflow: five zero terms, then the prize's
        // hash (0 when unset), in step with equals.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + java.util.Objects.hashCode(prize);
        return result;
    }

    @Override
    public String toString() {
        return "PrizeViewItem_{"
                + "prize=" + null
                + "}"
                + super.toString();
    }

    /**
     * The id overloads only return this model so chained calls keep going; EpoxyModel stores the
     * id.
     */
    @Override
    public EpoxyModel id(long id_1) {
        super.id(id_1);
        return this;
    }

    @Override
    public EpoxyModel id(long id_1, long id_2) {
        super.id(id_1, id_2);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key, long id_1) {
        super.id(key, id_1);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key, CharSequence[] keys) {
        super.id(key, keys);
        return this;
    }

    @Override
    public EpoxyModel id(Number[] ids) {
        super.id(ids);
        return this;
    }

    /**
     * Unlike MissionAdItemModel_, this model accepts a layout override, which replaces the default
     * layout.
     */
    @Override
    public EpoxyModel layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel reset() {
        super.reset();
        return this;
    }

    @Override
    public void addTo(EpoxyController modelCollector) {
        // Adds the model to the controller first. addWithDebugValidation then gives the later
        // validateStateHasNotChangedSinceAdded calls a point to compare against.
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
    }

    /**
     * The visibility callbacks and unbind only delegate to the base class, with the parameter
     * narrowed to ViewBindingHolder.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }


    @Override
    public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }


    @Override
    public void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }

}
