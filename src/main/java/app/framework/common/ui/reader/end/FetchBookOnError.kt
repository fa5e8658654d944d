/*
 * Only prints the stack trace of a failed book load; no subject is updated.
 */
package app.framework.common.ui.reader.end

internal object FetchBookOnError : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
