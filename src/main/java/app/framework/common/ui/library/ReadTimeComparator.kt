package app.framework.common.ui.library

import com.facebook.appevents.codeless.internal.b_2
import app.model.ExtendBookShelf

class ReadTimeComparator : Comparator<ExtendBookShelf> {
    /**
     * Passes p1's bookUpdate before p0's. readTime is not used.
     */
    override fun compare(p0: ExtendBookShelf, p1: ExtendBookShelf): Int = b_2.h(
        p1.bookShelf.bookUpdate, p0.bookShelf.bookUpdate
    )
}
