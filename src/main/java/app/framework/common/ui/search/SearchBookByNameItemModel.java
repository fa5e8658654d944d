package app.framework.common.ui.search;

import app.search.model.SearchBook;

import kotlin.jvm.functions.Function1;

/** The setters of the book-name suggestion model, chained by its controller. */
public interface SearchBookByNameItemModel {
    SearchBookByNameItemModel setOnBookClick(Function1 function1);

    SearchBookByNameItemModel book(SearchBook searchBook);

    SearchBookByNameItemModel bookName(String bookName);

    SearchBookByNameItemModel withId(CharSequence key);
}
