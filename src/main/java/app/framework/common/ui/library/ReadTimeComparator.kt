/*
 * Orders shelf entries by bookShelf.bookUpdate with the largest value first; equal values tie.
 */
package app.framework.common.ui.library

import app.model.ExtendBookShelf

class ReadTimeComparator : Comparator<ExtendBookShelf> {
    override fun compare(p0: ExtendBookShelf, p1: ExtendBookShelf): Int = compareValues(
        p1.bookShelf.bookUpdate, p0.bookShelf.bookUpdate
    )
}
