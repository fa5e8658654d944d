/*
 * Empty return type of SearchResultItemModel's chained setters, such as book.
 */
package app.framework.common.ui.search.result;

public interface SearchResultItemModelBuilder {
}
