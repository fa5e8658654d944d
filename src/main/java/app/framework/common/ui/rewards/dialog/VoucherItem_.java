/*
 * Epoxy model for the voucher tile, inflated from the same prize item layout and bound through a
 * ViewBindingHolder. The premium value is the one field set here. premium() records it after
 * onMutation, equals and hashCode compare it, and reset returns it to 0. The other overrides
 * return this so setters chain, and they run the checks that the model was not changed after being
 * added.
 */
package app.framework.common.ui.rewards.dialog;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.novanovel.app.R;

public class VoucherItem_ extends VoucherItem implements GeneratedModel<ViewBindingHolder>, VoucherItemBuilder {

    /**
     * The id overloads only return this with the wider type; EpoxyModel stores the id.
     */
    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key1, CharSequence[] keys2) {
        super.id(key1, keys2);
        return this;
    }

    @Override
    public EpoxyModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    /**
     * Every instance receives the same fixed string id, so two voucher models added in one build
     * would share an id.
     */
    public VoucherItemBuilder w() {
        super.id("voucherItem");
        return this;
    }

    public VoucherItemBuilder premium(int premium) {
        // onMutation runs before the write, so Epoxy can reject changes to a model that was
        // already added.
        onMutation();
        this.premium = premium;
        return this;
    }

    @Override
    public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public EpoxyModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public void addTo(EpoxyController modelCollector) {
        super.addTo(modelCollector);
        // Adds to the controller first, then records the state that the bind-time checks compare
        // against.
        addWithDebugValidation(modelCollector);
    }

    @Override
    public void unbind(ViewBindingHolder object) {
        super.unbind(object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }



    @Override
    public void handlePostBind(ViewBindingHolder object, int position) {
        // Throws if a field changed during bind, compared with the state recorded by addTo.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ViewBindingHolder object, int position) {
        // Runs the same check for changes made between addTo and bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof VoucherItem_)) return false;
        if (!super.equals(o)) return false;
        VoucherItem_ that = (VoucherItem_) o;
        // Beyond the superclass state, premium is the only field compared. Models that differ only
        // in premium are therefore treated as changed by a diff.
        if (premium != that.premium) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Adds premium to a helper value computed from the superclass hash, wrapping on overflow.
        // For example, a helper value of 100 and a premium of 3 give 103.
        return androidx.emoji2.text.flatbuffer.d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31) + premium;
    }

    @Override
    public String toString() {
        return "VoucherItem_{"
                + "premium=" + premium
                + "}"
                + super.toString();
    }

    @Override
    public int getDefaultLayout() {
        // This is the same layout resource that PrizeViewItem_ uses.
        return R.layout.dialog_checkin_prize_item;
    }

    @Override
    public EpoxyModel reset() {
        // premium goes back to 0 before the base reset, so a reused model holds 0 until premium()
        // is called again.
        premium = 0;
        super.reset();
        return this;
    }
}
