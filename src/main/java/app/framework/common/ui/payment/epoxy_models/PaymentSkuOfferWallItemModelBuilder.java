/*
 * Builder-side view of the offer-wall model; it exposes only the chainable span-size override
 * setter.
 */
package app.framework.common.ui.payment.epoxy_models;

import com.airbnb.epoxy.EpoxyModel;

public interface PaymentSkuOfferWallItemModelBuilder {
    PaymentSkuOfferWallItemModelBuilder setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

}
