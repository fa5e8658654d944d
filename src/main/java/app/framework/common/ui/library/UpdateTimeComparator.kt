/*
 * Orders shelf entries by readTime with the largest value first; requestBookshelf uses this for
 * sortMode 11.
 */
package app.framework.common.ui.library

import app.model.ExtendBookShelf

class UpdateTimeComparator : Comparator<ExtendBookShelf> {
    override fun compare(p0: ExtendBookShelf, p1: ExtendBookShelf): Int =
        compareValues(p1.readTime, p0.readTime)
}
