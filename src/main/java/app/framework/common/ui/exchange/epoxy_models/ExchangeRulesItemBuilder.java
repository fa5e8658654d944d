package app.framework.common.ui.exchange.epoxy_models;

/**
 * Returned by the ExchangeRulesItem_ setters. It declares no methods, so further chained calls
 * need the concrete type.
 */
public interface ExchangeRulesItemBuilder {
}
