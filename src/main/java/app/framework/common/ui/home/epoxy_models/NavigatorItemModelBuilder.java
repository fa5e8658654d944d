/*
 * Builder type implemented by NavigatorItemModel; it declares no methods.
 */
package app.framework.common.ui.home.epoxy_models;

public interface NavigatorItemModelBuilder {
}
