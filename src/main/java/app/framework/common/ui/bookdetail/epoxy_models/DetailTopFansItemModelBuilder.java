package app.framework.common.ui.bookdetail.epoxy_models;

/**
 * Setters on DetailTopFansItemModel return this type, which declares no methods.
 */
public interface DetailTopFansItemModelBuilder {}
