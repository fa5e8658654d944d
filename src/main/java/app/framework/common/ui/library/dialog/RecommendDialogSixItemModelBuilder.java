/*
 * Empty builder type that RecommendDialogSixItemModel implements and returns from its setters.
 */
package app.framework.common.ui.library.dialog;

public interface RecommendDialogSixItemModelBuilder {
}
