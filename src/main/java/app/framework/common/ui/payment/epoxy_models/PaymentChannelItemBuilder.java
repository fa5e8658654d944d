package app.framework.common.ui.payment.epoxy_models;

import app.model.PaymentChannel;

/** The chained setters of PaymentChannelItem_, which its controller calls. */
public interface PaymentChannelItemBuilder {
    PaymentChannelItemBuilder onChannelClick(kotlin.jvm.functions.Function1 onChannelClick);
    PaymentChannelItemBuilder selected(boolean selected);
    PaymentChannelItemBuilder paymentChannel(PaymentChannel paymentChannel);
    PaymentChannelItemBuilder withId(CharSequence key);
    PaymentChannelItemBuilder onlyOneChannel(boolean onlyOneChannel);
    /** Adds the model to the controller (EpoxyModel.addTo). */
    void addTo(com.airbnb.epoxy.EpoxyController controller);
}
