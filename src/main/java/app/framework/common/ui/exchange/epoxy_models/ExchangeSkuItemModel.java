/*
 * Epoxy model for a full-width SKU row whose view, ExchangeSkuItem, is built in code rather than
 * inflated. Setters store each value and call onMutation, and addTo then requires that product and
 * userVipInfo were set, as tracked in setFlags. bind copies every field onto the view; when a
 * previous model of this class is given, only the fields that differ are copied. handlePostBind
 * then calls render, and unbind detaches the callback so a recycled view does not keep it.
 */
package app.framework.common.ui.exchange.epoxy_models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.Objects;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import app.model.UserVIPInfoDetail;
import app.model.UserVIPRecharge;

public final class ExchangeSkuItemModel extends EpoxyModel<ExchangeSkuItem> implements GeneratedModel<ExchangeSkuItem>, ExchangeSkuItemBuilder {
    public UserVIPRecharge product;
    /**
     * Bit 0 marks that setProduct was called and bit 1 that setUserVipInfo was. Only these two
     * bits are read, and reset clears them.
     */
    public final BitSet setFlags = new BitSet(5);
    public UserVIPInfoDetail userVipInfo;
    public int realPos = 0;
    public int selected = 0;
    public Function2<? super UserVIPRecharge, ? super Integer, Unit> listener = null;

    /**
     * No layout resource exists for this model because buildView creates the view, so both this
     * method and layout(int) throw.
     */
    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the whole span count makes each row fill the grid width, for example 2 spans
        // out of 2.
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public EpoxyModel<ExchangeSkuItem> hide() {
        super.hide();
        return this;
    }

    @Override
    public EpoxyModel<ExchangeSkuItem> layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EpoxyModel<ExchangeSkuItem> spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // These checks run after the model has been added, so a missing value fails during the
        // controller's build. Product is checked first, so with neither value set the message
        // names product.
        if (!this.setFlags.get(0)) {
            throw new IllegalStateException("A value is required for product");
        } else if (!this.setFlags.get(1)) {
            throw new IllegalStateException("A value is required for userVipInfo");
        }
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        ExchangeSkuItem exchangeSkuItem = new ExchangeSkuItem(viewGroup.getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        exchangeSkuItem.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return exchangeSkuItem;
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder epoxyViewHolder, ExchangeSkuItem exchangeSkuItem, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(ExchangeSkuItem exchangeSkuItem, int position) {
        // render runs after validation and after bind has copied the fields, so it sees the
        // complete state.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        exchangeSkuItem.render();
    }

    public ExchangeSkuItemBuilder setRealPos(int realPos) {
        onMutation();
        this.realPos = realPos;
        return this;
    }

    public ExchangeSkuItemBuilder setSelected(int selected) {
        onMutation();
        this.selected = selected;
        return this;
    }

    public ExchangeSkuItemBuilder setUserVipInfo(UserVIPInfoDetail userVipInfoDetail) {
        // Null is rejected here. setProduct accepts null and still sets its flag, so
        // setProduct(null) satisfies addTo.
        if (userVipInfoDetail != null) {
            this.setFlags.set(1);
            onMutation();
            this.userVipInfo = userVipInfoDetail;
            return this;
        }
        throw new IllegalArgumentException("userVipInfo cannot be null");
    }

    @Override
    public EpoxyModel<ExchangeSkuItem> reset() {
        // Clearing the flags means a reset model must be given product and userVipInfo again
        // before addTo.
        this.setFlags.clear();
        this.product = null;
        this.userVipInfo = null;
        this.realPos = 0;
        this.selected = 0;
        this.listener = null;
        super.reset();
        return this;
    }

    public ExchangeSkuItemBuilder setProduct(UserVIPRecharge userVipRecharge) {
        this.setFlags.set(0);
        onMutation();
        this.product = userVipRecharge;
        return this;
    }

    @Override
    public void unbind(ExchangeSkuItem exchangeSkuItem) {
        super.unbind(exchangeSkuItem);
        // Removing the callback keeps a recycled view from invoking this model's listener.
        exchangeSkuItem.setListener(null);
    }

    @Override
    public void bind(ExchangeSkuItem exchangeSkuItem) {
        super.bind(exchangeSkuItem);
        // Full bind pushes every field to the view; selected and realPos go through setters on the
        // view rather than direct field writes.
        exchangeSkuItem.product = this.product;
        exchangeSkuItem.setListener(this.listener);
        exchangeSkuItem.userVipInfo = this.userVipInfo;
        exchangeSkuItem.setSelectedIndex(this.selected);
        exchangeSkuItem.setPosition(this.realPos);
    }

    public ExchangeSkuItemBuilder applySpanSize(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public EpoxyModel<ExchangeSkuItem> id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel<ExchangeSkuItem> id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EpoxyModel<ExchangeSkuItem> id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    /**
     * The listener is not among the setFlags checks, so a model may be added without one.
     */
    public ExchangeSkuItemBuilder setListener(Function2<? super UserVIPRecharge, ? super Integer, Unit> bannerItemClickCallback) {
        onMutation();
        this.listener = bannerItemClickCallback;
        return this;
    }

    @Override
    public EpoxyModel<ExchangeSkuItem> id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public EpoxyModel<ExchangeSkuItem> id(CharSequence key, CharSequence[] otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public EpoxyModel<ExchangeSkuItem> id(Number[] ids) {
        super.id(ids);
        return this;
    }

    /**
     * Sets the Epoxy model id from a string key and returns the builder type, unlike the id
     * overloads, which return EpoxyModel.
     */
    public ExchangeSkuItemBuilder setIdString(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public EpoxyModel<ExchangeSkuItem> show() {
        super.show();
        return this;
    }

    @Override
    public EpoxyModel<ExchangeSkuItem> show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ExchangeSkuItem exchangeSkuItem) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, exchangeSkuItem);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ExchangeSkuItem exchangeSkuItem) {
        super.onVisibilityStateChanged(visibilityState, exchangeSkuItem);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ExchangeSkuItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ExchangeSkuItemModel other = (ExchangeSkuItemModel) obj;
        Objects.requireNonNull(other);
        UserVIPRecharge userVipRecharge = this.product;
        // Null-safe comparisons for product and userVipInfo, where two nulls count as equal.
        if (userVipRecharge != null ? !userVipRecharge.equals(other.product) : other.product != null) {
            return false;
        }
        UserVIPInfoDetail userVipInfoDetail = this.userVipInfo;
        if (userVipInfoDetail != null ? !userVipInfoDetail.equals(other.userVipInfo) : other.userVipInfo != null) {
            return false;
        }
        if (this.realPos != other.realPos) {
            return false;
        }
        if (this.selected != other.selected) {
            return false;
        }
        // Listeners are compared only by whether each is null, so two models with different
        // non-null callbacks are equal and the diff does not rebind for a callback change.
        return (this.listener == null) == (other.listener == null);
    }

    @Override
    public int hashCode() {
        // After base, product and userVipInfo add their hashes or 0, then realPos and selected are
        // added, with each step multiplied by 31. The listener adds 1 if present or 0 if not,
        // mirroring equals.
        int base = androidx.emoji2.text.flatbuffer.d_2.a(super.hashCode(), 31, 0, 31, 0, 31, 0, 31, 0, 31);
        UserVIPRecharge userVipRecharge = this.product;
        int hashCode = (base + (userVipRecharge != null ? userVipRecharge.hashCode() : 0)) * 31;
        UserVIPInfoDetail userVipInfoDetail = this.userVipInfo;
        return (((hashCode + (userVipInfoDetail != null ? userVipInfoDetail.hashCode() : 0)) * 31 + this.realPos) * 31 + this.selected) * 31 + (this.listener != null ? 1 : 0);
    }

    @Override
    public String toString() {
        // The listener is omitted; the other fields and the superclass text are included.
        return new StringBuilder("ExchangeSkuItemModel_{product_UserVIPRecharge=").append(this.product)
                .append(", userVipInfo_UserVIPInfoDetail=").append(this.userVipInfo).append(", realPos_Int=").append(this.realPos)
                .append(", selected_Int=").append(this.selected).append("}").append(super.toString()).toString();
    }

    @Override
    public void bind(ExchangeSkuItem exchangeSkuItem, EpoxyModel<?> previousModel) {
        // Without a previous model of this class there is nothing to diff against, so the full
        // bind runs.
        if (!(previousModel instanceof ExchangeSkuItemModel)) {
            bind(exchangeSkuItem);
            return;
        }
        ExchangeSkuItemModel exchangeSkuItemModel = (ExchangeSkuItemModel) previousModel;
        // super.bind is called directly instead of the full bind, so only the fields that changed
        // below reach the view.
        super.bind(exchangeSkuItem);
        UserVIPRecharge userVipRecharge = this.product;
        if (userVipRecharge != null ? !userVipRecharge.equals(exchangeSkuItemModel.product) : exchangeSkuItemModel.product != null) {
            exchangeSkuItem.product = this.product;
        }
        Function2<? super UserVIPRecharge, ? super Integer, Unit> callback = this.listener;
        // Same nullness-only test as equals: the view gets the new callback only when one side is
        // null and the other is not, such as going from null to a listener.
        if ((callback == null) != (exchangeSkuItemModel.listener == null)) {
            exchangeSkuItem.setListener(callback);
        }
        UserVIPInfoDetail userVipInfoDetail = this.userVipInfo;
        if (userVipInfoDetail != null ? !userVipInfoDetail.equals(exchangeSkuItemModel.userVipInfo) : exchangeSkuItemModel.userVipInfo != null) {
            exchangeSkuItem.userVipInfo = this.userVipInfo;
        }
        // For example, a previous model with selected 0 and a new one with selected 2 calls
        // setSelectedIndex(2), while equal values skip the call.
        int selected = this.selected;
        if (selected != exchangeSkuItemModel.selected) {
            exchangeSkuItem.setSelectedIndex(selected);
        }
        int realPos = this.realPos;
        if (realPos != exchangeSkuItemModel.realPos) {
            exchangeSkuItem.setPosition(realPos);
        }
    }
}
