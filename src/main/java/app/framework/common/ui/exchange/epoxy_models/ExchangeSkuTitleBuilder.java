package app.framework.common.ui.exchange.epoxy_models;

/**
 * Returned by ExchangeSkuTitle_ builder methods. It declares no methods, so chaining needs the
 * concrete type.
 */
public interface ExchangeSkuTitleBuilder {
}
