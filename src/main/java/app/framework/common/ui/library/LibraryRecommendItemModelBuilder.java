package app.framework.common.ui.library;

/**
 *
 * A builder interface to generate {@link LibraryRecommendItemModel} instances.
 */
public interface LibraryRecommendItemModelBuilder {
}
