/*
 * Setters for the SKU row's product, membership info, positions and a two-argument callback that
 * receives the recharge and an Integer. Each setter returns the builder for chaining, and addTo
 * ends the chain.
 */
package app.framework.common.ui.exchange.epoxy_models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;

import app.model.UserVIPInfoDetail;
import app.model.UserVIPRecharge;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Returned by the ExchangeSkuItemModel setters, so ExchangeController can chain them.
 */
public interface ExchangeSkuItemBuilder {
    /**
     * Sets the Epoxy model id from a string key.
     */
    ExchangeSkuItemBuilder setIdString(CharSequence charSequence);
    ExchangeSkuItemBuilder setProduct(UserVIPRecharge userVipRecharge);
    ExchangeSkuItemBuilder setUserVipInfo(UserVIPInfoDetail userVipInfoDetail);
    ExchangeSkuItemBuilder setRealPos(int realPos);
    ExchangeSkuItemBuilder setSelected(int selected);
    ExchangeSkuItemBuilder setListener(Function2<? super UserVIPRecharge, ? super Integer, Unit> listener);
    ExchangeSkuItemBuilder applySpanSize(EpoxyModel.SpanSizeOverrideCallback callback);
    void addTo(EpoxyController controller);
}
