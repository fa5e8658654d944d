/*
 * Turns clicks on a View into an RxJava stream of Unit. Each subscription installs a listener that
 * emits on every click until it is disposed, and disposal removes the view's click listener.
 * Subscribing must happen on the main thread.
 */
package app.rx.clicks

import android.view.View
import com.jakewharton.rxbinding3.internal.checkMainThread
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

class ViewClickObservable(private val view: View) : Observable<Unit>() {
    override fun subscribeActual(observer: Observer<in Unit>) {
        if (!checkMainThread(observer)) {
            return
        }
        val listener = ViewClickListener(view, observer)
        observer.onSubscribe(listener)
        // This replaces any listener already set on the view, so a second subscription silences
        // the first.
        view.setOnClickListener(listener)
    }

    class ViewClickListener(
            private val view: View,
            private val observer: Observer<in Unit>
    ) : MainThreadDisposable(),
            View.OnClickListener {

        override fun onClick(v: View) {
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }

        override fun onDispose() {
            view.setOnClickListener(null)
        }
    }
}
