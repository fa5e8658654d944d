package reactive

import app.util.AppUtils
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** The subject's updates as a plain Observable (AppUtils.pairObservable), keeping its type. */
fun <T> BehaviorSubject<T>.pairObservable(other: BehaviorSubject<T>): Observable<T> =
    AppUtils.pairObservable(this, other)
