package app.framework.common.ui.payment.epoxy_models;

import com.airbnb.epoxy.EpoxyModel;

/** The chained setters of PaymentChannelTitleItem_, which its controller calls. */
public interface PaymentChannelTitleItemBuilder {
    PaymentChannelTitleItemBuilder onlyOneChannel(boolean onlyOneChannel);
    PaymentChannelTitleItemBuilder withDefaultId();
    PaymentChannelTitleItemBuilder spanSize(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
    /** Adds the model to the controller (EpoxyModel.addTo). */
    void addTo(com.airbnb.epoxy.EpoxyController controller);
}
