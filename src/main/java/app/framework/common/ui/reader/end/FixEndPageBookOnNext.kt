/*
 * Appends each emitted end page book to the shared list that EndViewModel hands over when paging
 * completes.
 */
package app.framework.common.ui.reader.end

import app.model.EndPageBook

internal class FixEndPageBookOnNext(private val list: MutableList<EndPageBook>) : Function1<EndPageBook, Unit> {
    override fun invoke(it: EndPageBook) {
        list.add(it)
    }
}
