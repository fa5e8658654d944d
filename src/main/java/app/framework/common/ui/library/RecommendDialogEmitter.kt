/*
 * Ignores the ids, re-emits the stored recommendDialogBooks to the dialog subject, and does
 * nothing when it is null.
 */
package app.framework.common.ui.library

private class RecommendDialogEmitter(private val model: LibraryViewModel) :
    (List<Int>) -> Unit {
    override fun invoke(p1: List<Int>) {
        model.recommendDialogBooks?.let {
            model.recommendDialogSubject.onNext(it)
        }
    }
}
