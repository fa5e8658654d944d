package app.framework.common.ui.search;

/** The spacing row under the book-name suggestions. */
public interface SearchBookSpaceItemModel {
    SearchBookSpaceItemModel setDefaultId();
}
