/*
 * Empty marker interface; it declares nothing for implementers.
 */
package app.framework.common.ui.payment.epoxy_models;

public interface PaymentSkuModelMarker {
}
