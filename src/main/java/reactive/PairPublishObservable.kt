package reactive

import app.util.AppUtils
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The subject's events as a plain Observable (AppUtils.pairPublishObservable), keeping its type. */
fun <T> PublishSubject<T>.pairPublishObservable(other: PublishSubject<T>): Observable<T> =
    AppUtils.pairPublishObservable(this, other)
