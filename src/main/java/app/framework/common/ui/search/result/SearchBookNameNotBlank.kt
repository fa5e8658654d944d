/*
 * True only if characters remain after trimming, so empty or whitespace-only strings give false.
 */
package app.framework.common.ui.search.result

object SearchBookNameNotBlank : Function1<String, Boolean> {
    override fun invoke(it: String): Boolean {
        return it.trim().length > 0
    }
}
