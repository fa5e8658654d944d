package app.pagecache

import app.page.Page
import io.reactivex.Flowable as e_2

interface PageStore {
    fun addPage(page: Page)

    /**
     * The return type wraps the page, so callers read the result from it rather than getting a
     * Page directly.
     */
    fun loadPageAsync(index: Int): e_2<Page>

    fun removePage(index: Int)

    fun clearAll()

    /**
     * Nullable result: callers must handle an index with no page held.
     */
    fun getPage(index: Int): Page?
}
