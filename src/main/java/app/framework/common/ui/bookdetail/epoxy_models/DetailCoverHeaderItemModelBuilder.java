package app.framework.common.ui.bookdetail.epoxy_models;

/**
 * Builder interface implemented by {@link DetailCoverHeaderItemModel}.
 */
public interface DetailCoverHeaderItemModelBuilder {
}
