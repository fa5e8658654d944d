package app.framework.common.ui.exchange.epoxy_models;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;

/**
 * Returned by ExchangeSkuTitle_ builder methods, so ExchangeController can chain them.
 */
public interface ExchangeSkuTitleBuilder {
    ExchangeSkuTitleBuilder useDefaultId();
    ExchangeSkuTitleBuilder applySpanSize(EpoxyModel.SpanSizeOverrideCallback callback);
    void addTo(EpoxyController controller);
}
