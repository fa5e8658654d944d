/*
 * Epoxy model subclass for one exchange rights entry, using the exchange_fragment_item2 layout
 * with a description and icon string supplied by the caller. It follows the same generated-model
 * contract as the header model: mutations are announced before writes, addTo enables debug
 * validation, and the bind hooks fail if desc or icon changed after the model was added.
 */
package app.framework.common.ui.exchange.epoxy_models;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyHolder;
import com.novanovel.app.R;

public class ExchangeRightsItem2_ extends ExchangeRightsItem2 implements GeneratedModel<ViewBindingHolder>, ExchangeEventMarker {
    @Override
    public final int getDefaultLayout() {
        return R.layout.exchange_fragment_item2;
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ViewBindingHolder object, int position) {
        // Fails if desc, icon or base state changed between adding the model and binding it, as
        // measured by hashCode.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(ViewBindingHolder holder, int i) {
        // Repeats the check after binding, catching writes made by the bind itself.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    /**
     * The id and layout overrides return this model so chained calls keep the generated type.
     */
    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final EpoxyModel id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence, CharSequence[] charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public final EpoxyModel id(Number[] numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final EpoxyModel layout(int i) {
        super.layout(i);
        return this;
    }

    @Override
    public final void onVisibilityChanged(float f, float f2, int i, int i2, ViewBindingHolder holder) {
        super.onVisibilityChanged(f, f2, i, i2, holder);
    }

    @Override
    public final void onVisibilityStateChanged(int i, ViewBindingHolder holder) {
        super.onVisibilityStateChanged(i, holder);
    }

    public final ExchangeEventMarker setDesc(String str) {
        // Setting desc or icon after the model is in a controller is rejected through onMutation
        // before the field changes.
        onMutation();
        this.desc = str;
        return this;
    }

    public final ExchangeEventMarker setIcon(String str) {
        onMutation();
        this.icon = str;
        return this;
    }

    @Override
    public final void unbind(ViewBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public final EpoxyModel reset() {
        // Nulls both strings before the base reset so a recycled model shows no stale text or
        // icon.
        this.desc = null;
        this.icon = null;
        super.reset();
        return this;
    }

    @Override
    public final EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public final EpoxyModel show() {
        super.show();
        return this;
    }

    @Override
    public final EpoxyModel show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public final EpoxyModel hide() {
        super.hide();
        return this;
    }

    @Override
    public final String toString() {
        // Debug text lists desc and icon, then appends the base model's own description.
        return new StringBuilder("ExchangeRightsItem2_{desc=").append(this.desc).append(", icon=")
                .append(this.icon).append("}").append(super.toString()).toString();
    }



    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExchangeRightsItem2_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        // Compares desc and icon with equals after the base check, treating two nulls as equal.
        ExchangeRightsItem2 item = (ExchangeRightsItem2_) obj;
        String str = this.desc;
        if (str != null ? !str.equals(item.desc) : item.desc != null) {
            return false;
        }
        String str2 = this.icon;
        String otherIcon = item.icon;
        if (str2 != null ? !str2.equals(otherIcon) : otherIcon != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Same folding as the header model: with base result r and string hashes d and i the value
        // is (r + d) * 31 + i.
        int result = androidx.emoji2.text.flatbuffer.d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        String str = this.desc;
        int i = (result + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.icon;
        return i + (str2 != null ? str2.hashCode() : 0);
    }


    /**
     * Unlike the header's fixed id, the caller supplies the id, so each rights entry needs a
     * distinct value for Epoxy to tell them apart.
     */
    public final ExchangeEventMarker withId(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }
}
