package app.framework.common.ui.exchange.epoxy_models;

/**
 * Empty marker interface. It declares no members, so implementing it adds no methods.
 */
public interface ExchangeModelMarker {
}
