package app.rx.clicks

import android.view.View
import com.facebook.internal.f_2
import ya.n_2
import ya.q_2
import app.disposable.a_2

class ViewClickObservable(private val view: View) : n_2<Unit>() {
    override fun k(observer: q_2<in Unit>) {
        if (!f_2.c(observer)) {
            return
        }
        val listener = ViewClickListener(view, observer)
        // The listener is handed over before it is attached, so the observer can dispose it
        // straight away.
        observer.onSubscribe(listener)
        view.setOnClickListener(listener)
    }

    /**
     * setOnClickListener replaces any earlier listener, so one subscriber per view.
     */
    class ViewClickListener(
            private val view: View,
            private val observer: q_2<in Unit>
    ) : a_2(),
            View.OnClickListener {

        override fun onClick(v: View) {
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }

        /**
         * Disposing detaches the listener from the view.
         */
        override fun b() {
            view.setOnClickListener(null)
        }
    }
}
