/*
 * Error callback: emits false on addToLibrarySubject only when h_2.c for the throwable equals -3;
 * any other error emits nothing.
 */
package app.framework.common.ui.bookdetail

private class AddToLibraryErrorHandler(
    private val model: BookDetailViewModel
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        if (androidx.appcompat.widget.h_2.c(throwable, "it", throwable) == -3) model.addToLibrarySubject.onNext(false)
    }
}
