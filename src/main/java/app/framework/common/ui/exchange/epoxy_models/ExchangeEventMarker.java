/*
 * Declares no members, so implementing it adds no methods to a class.
 */
package app.framework.common.ui.exchange.epoxy_models;

public interface ExchangeEventMarker {
}
