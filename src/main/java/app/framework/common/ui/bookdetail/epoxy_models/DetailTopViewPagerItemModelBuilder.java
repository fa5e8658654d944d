package app.framework.common.ui.bookdetail.epoxy_models;

/**
 * The model's setters return this type so calls can be chained.
 */
public interface DetailTopViewPagerItemModelBuilder {
}
