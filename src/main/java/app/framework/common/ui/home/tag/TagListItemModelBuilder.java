/*
 * Builder type returned by TagListItemModel's setters so their calls can be chained.
 */
package app.framework.common.ui.home.tag;

public interface TagListItemModelBuilder {
}
