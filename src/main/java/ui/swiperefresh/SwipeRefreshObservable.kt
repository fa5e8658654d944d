/*
 * Turns each pull-to-refresh gesture on a SwipeRefreshLayout into a Unit event. Each subscription
 * creates a listener that is also its Disposable, and disposing it removes that listener from the
 * layout.
 */
package ui.swiperefresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jakewharton.rxbinding3.internal.checkMainThread

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

class SwipeRefreshObservable(
    private val swipeRefreshLayout: SwipeRefreshLayout
) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        // When checkMainThread rejects the observer, no listener is attached and onSubscribe is never
        // called.
        if (!checkMainThread(observer)) {
            return
        }
        val listener = RefreshListenerDisposable(swipeRefreshLayout, observer)
        // The observer gets its Disposable before the listener is attached, so it can cancel
        // before any refresh arrives.
        observer.onSubscribe(listener)
        swipeRefreshLayout.setOnRefreshListener(listener)
    }

    class RefreshListenerDisposable(
        private val view: SwipeRefreshLayout,
        private val observer: Observer<in Unit>
    ) : MainThreadDisposable(), SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            // Drops refreshes that arrive after disposal.
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }

        override fun onDispose() {
            view.setOnRefreshListener(null)
        }
    }
}
