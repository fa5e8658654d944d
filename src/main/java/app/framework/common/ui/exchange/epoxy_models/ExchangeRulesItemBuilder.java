/*
 * Every method except addTo returns the builder, so configuration calls chain. setListener takes a
 * function that receives the chosen UserVIPRecharge, and addTo ends the chain by handing the model
 * to an EpoxyController.
 */
package app.framework.common.ui.exchange.epoxy_models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;

import app.model.UserVIPRecharge;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Returned by the ExchangeRulesItem_ setters, so ExchangeController can chain them.
 */
public interface ExchangeRulesItemBuilder {
    ExchangeRulesItemBuilder useDefaultId();
    ExchangeRulesItemBuilder setProduct(UserVIPRecharge userVipRecharge);
    ExchangeRulesItemBuilder setListener(Function1<? super UserVIPRecharge, Unit> function1);
    ExchangeRulesItemBuilder applySpanSize(EpoxyModel.SpanSizeOverrideCallback callback);
    void addTo(EpoxyController controller);
}
