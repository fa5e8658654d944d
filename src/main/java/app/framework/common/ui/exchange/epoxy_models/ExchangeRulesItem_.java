/*
 * Epoxy model for the rules footer, which holds a recharge product and a click callback; it is
 * inflated from a fixed layout and bound through a ViewBindingHolder. Setters call onMutation and
 * return the builder interface so they can be chained before addTo. The pre- and post-bind hooks
 * then check that nothing changed after the model was added. equals and hashCode include both
 * fields, which lets Epoxy's diffing decide whether a rebind is needed.
 */
package app.framework.common.ui.exchange.epoxy_models;

import app.framework.common.ui.home.model_helpers.ViewBindingHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.novanovel.app.R;

import java.util.Objects;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import app.model.UserVIPRecharge;

public class ExchangeRulesItem_ extends ExchangeRulesItem implements GeneratedModel<ViewBindingHolder>, ExchangeRulesItemBuilder {
    @Override
    public void addTo(EpoxyController controller) {
        // super.addTo runs first, then addWithDebugValidation records the model's state so the
        // bind hooks can compare against it.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public int getDefaultLayout() {
        // Footer layout inflated for this model; layout(int) can still replace it.
        return R.layout.exchange_fragment_footer;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ViewBindingHolder holder, int position) {
        // Throws, naming the adapter position, if the model's state differs from what was recorded
        // at addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(ViewBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Same effect as spanSizeOverride, but typed to the builder interface so chaining continues.
     */
    public ExchangeRulesItemBuilder applySpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> id(Number[] ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> layout(int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    public ExchangeRulesItemBuilder setListener(Function1<? super UserVIPRecharge, Unit> function1) {
        // onMutation is called before the assignment so Epoxy can detect a change made after the
        // model was added.
        onMutation();
        this.listener = function1;
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    public ExchangeRulesItemBuilder setProduct(UserVIPRecharge userVipRecharge) {
        onMutation();
        this.product = userVipRecharge;
        return this;
    }

    @Override
    public EpoxyModel<ViewBindingHolder> reset() {
        // Both fields are cleared before the superclass reset, so a reused model carries no
        // product or callback into its next configuration.
        this.product = null;
        this.listener = null;
        super.reset();
        return this;
    }

    // Assigns the fixed id used for the single rules footer.
    public ExchangeRulesItemBuilder useDefaultId() {
        super.id("exchangeRulesItem");
        return this;
    }

    @Override
    public void unbind(ViewBindingHolder viewBindingHolder) {
        super.unbind(viewBindingHolder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ExchangeRulesItem_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ExchangeRulesItem_ exchangeRulesItem_ = (ExchangeRulesItem_) obj;
        Objects.requireNonNull(exchangeRulesItem_);
        UserVIPRecharge userVipRecharge = this.product;
        // Null-safe comparison: two null products count as equal, while a null and a non-null do
        // not.
        if (userVipRecharge == null ? exchangeRulesItem_.product != null : !userVipRecharge.equals(exchangeRulesItem_.product)) {
            return false;
        }
        // Unlike the SKU row model, listeners here are compared with equals. A new callback object
        // that does not equal the old one makes the models differ.
        Function1<? super UserVIPRecharge, Unit> function12 = this.listener;
        Function1<? super UserVIPRecharge, Unit> function13 = exchangeRulesItem_.listener;
        if (function12 == null) {
            if (function13 != null) {
                return false;
            }
        } else if (!function12.equals(function13)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // base comes from the superclass hash via d_2.a. The product and listener hashes then
        // follow, each null contributing 0, so with both fields null the result is base times 31.
        int base = androidx.emoji2.text.flatbuffer.d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        UserVIPRecharge userVipRecharge = this.product;
        int hashCode = (base + (userVipRecharge != null ? userVipRecharge.hashCode() : 0)) * 31;
        Function1<? super UserVIPRecharge, Unit> function1 = this.listener;
        return hashCode + (function1 != null ? function1.hashCode() : 0);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ViewBindingHolder viewBindingHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, viewBindingHolder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ViewBindingHolder viewBindingHolder) {
        super.onVisibilityStateChanged(visibilityState, viewBindingHolder);
    }

    @Override
    public String toString() {
        // The listener is left out; only the product and the superclass text appear.
        StringBuilder sb = new StringBuilder("ExchangeRulesItem_{product=");
        sb.append(this.product);
        sb.append("}");
        sb.append(super.toString());
        return sb.toString();
    }
}
