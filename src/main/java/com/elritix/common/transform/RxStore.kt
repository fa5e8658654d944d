/*
 * Builds Flowables that rerun work whenever a string key is invalidated. invalidate pushes a key
 * into a shared subject. trackInvalidation subscribes an emitter to that subject, filtered on its
 * key, and emits the shared token immediately and on every match. createFlowable builds its source
 * from the key, maps each item through the action into holders, keeps holders with a non-null
 * value and unwraps them, subscribing on the io scheduler.
 */
package com.elritix.common.transform

import app.framework.common.IndexedFunctionAdapter
import app.framework.common.MultiListener
import app.framework.common.ui.activitycenter.EventDispatcher
import app.framework.common.ui.bookdetail.BookDetailActionRunnable
import app.framework.common.ui.bookdetail.BookDetailFunctionAdapter
import app.framework.common.ui.bookdetail.LambdaAdapter
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.Disposables
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableFilter as j_2
import io.reactivex.internal.operators.flowable.FlowableMap as q_2
import io.reactivex.internal.operators.observable.ObservableFilter as i_2
import io.reactivex.subjects.PublishSubject
import io.reactivex.FlowableEmitter as f_2

object RxStore {
    /**
     * Identity token; only the fact that it is emitted matters, not its value.
     */
    val invalidationToken: Any = Any()

    /**
     * A PublishSubject, so keys invalidated before a tracker subscribes are not replayed to it.
     */
    private val keySubject: PublishSubject<String> = PublishSubject.create()

    // Emits once right away and again each time the given key is invalidated.
    fun trackInvalidation(key: String, emitter: f_2<Any>) {
        // Subscribes only while downstream is live; setDisposable ties the key subscription to the
        // emitter, so cancelling disposes it.
        if (!emitter.isCancelled) {
            val disposable = i_2(
                    keySubject.hide(),
                    BookDetailFunctionAdapter(InvalidateKeyPredicate(key), 18)
                ).subscribe(MultiListener(DisposableCallback(emitter), 6))
            emitter.setDisposable(Disposables.fromAction(BookDetailActionRunnable(disposable, 2)))
        }
        if (!emitter.isCancelled) {
            emitter.onNext(invalidationToken)
        }
    }

    // Reruns the action on every invalidation of the key and drops empty results.
    fun createFlowable(key: String, action: () -> Any): io.reactivex.Flowable<Any> {
        // LATEST keeps only the newest pending token, so a burst of invalidations during a slow
        // action collapses into one rerun.
        val source = io.reactivex.Flowable.create(androidx.room.g_2(key), BackpressureStrategy.LATEST).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        val holders = q_2(source, EventDispatcher(action, 16))
        // The filter must come before the unwrapping map, because HolderValueMapper asserts
        // non-null.
        val present = j_2(holders, LambdaAdapter(ValidHolderPredicate, 17))
        return q_2(present, IndexedFunctionAdapter(HolderValueMapper, 16))
    }

    fun invalidate(key: String) {
        // Delivered synchronously on the caller's thread to trackers subscribed at that moment.
        keySubject.onNext(key)
    }

    /**
     * value may be null; such holders are filtered out in createFlowable.
     */
    class Holder<T : Any>(val value: T?)
}
