/*
 * Generated builder subclass of MissionTitleItem that Epoxy binds through a ViewBindingHolder,
 * inflating item_mission_title_layout for a single title row. setTitle stores the string in the
 * inherited text field, and equals, hashCode and toString compare or print only that field on top
 * of the base model state. Unlike the programmatic models here, it accepts layout(int), requires
 * no field in addTo, and its bind hooks only run Epoxy's change validation.
 */
package app.framework.common.ui.rewards.epoxy;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.novanovel.app.R;

import java.util.Objects;

import kotlinx.coroutines.d0_2;

public class MissionTitleItem_ extends MissionTitleItem implements GeneratedModel<ViewBindingHolder>, MissionTitleItemModelBuilder {

    @Override // com.airbnb.epoxy.EpoxyModel
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // No required field is checked, so a model with no setTitle call can still be added.
        addWithDebugValidation(controller);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ViewBindingHolder obj, int position) {
        // Fails when a setter ran between addTo and bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public final void handlePostBind(ViewBindingHolder obj, int position) {
        // Only validation runs after bind; no refresh is requested from the view.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public final MissionTitleItemModelBuilder setTitle(String text) {
        // onMutation is called before the inherited text field changes, so a change after adding
        // is detected.
        onMutation();
        this.text = text;
        return this;
    }

    @Override
    public final void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }


    @Override
    public final void onVisibilityStateChanged(int visibilityState, ViewBindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }


    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }


    @Override // com.airbnb.epoxy.EpoxyModel
    public final int getDefaultLayout() {
        // Layout resource inflated for this row, since the view is not built in code.
        return R.layout.item_mission_title_layout;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel reset() {
        // Resets text to the empty string rather than null, so equals and hashCode see that value
        // after reset.
        text = "";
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

    public final MissionTitleItemModelBuilder withDefaultId() {
        // Every model built this way shares this one string id.
        super.id("missionTitleItemActivity");
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final EpoxyModel layout(int layoutRes) {
        // Here layout(int) is accepted and forwarded, returning this for chaining.
        super.layout(layoutRes);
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

    public final MissionTitleItemModelBuilder setSpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equal only for the same generated class with equal base state and equal text, where two
        // null texts also match.
        if ((obj instanceof MissionTitleItem_) && super.equals(obj)) {
            Objects.requireNonNull((MissionTitleItem_) obj);
            String str = this.text;
            if (str == null ? ((MissionTitleItem_) obj).text != null : !str.equals(((MissionTitleItem_) obj).text)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final int hashCode() {
        // Adds the text hash straight onto the seeded base hash without another factor of 31; a
        // null text adds 0.
        int result = androidx.emoji2.text.flatbuffer.d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        String str = this.text;
        return result + (str != null ? str.hashCode() : 0);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public final String toString() {
        // The label reads title, but the value printed is the text field.
        return new StringBuilder("MissionTitleItem_{title=").append(this.text).append("}")
                .append(super.toString()).toString();
    }
}
