package app.framework.common.ui.exchange.epoxy_models;

/**
 * Returned by the ExchangeSkuItemModel setters. It declares no methods, so chaining needs the
 * concrete type.
 */
public interface ExchangeSkuItemBuilder {
}
