package app.framework.common.ui.payment.epoxy_models;



/** The chained setters of PaymentChannelTitleDialogItem_, which its controller calls. */
public interface PaymentChannelTitleDialogItemBuilder {
    PaymentChannelTitleDialogItemBuilder onlyOneChannel(boolean onlyOneChannel);
    PaymentChannelTitleDialogItemBuilder withDefaultId();
    /** Adds the model to the controller (EpoxyModel.addTo). */
    void addTo(com.airbnb.epoxy.EpoxyController controller);
}
