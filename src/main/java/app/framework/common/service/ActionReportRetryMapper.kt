package app.framework.common.service

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction

object ActionReportRetryMapper : (Observable<Throwable>) -> ObservableSource<*> {
    override fun invoke(attempts: Observable<Throwable>): ObservableSource<*> {
        val n = 2
        // range(1, n + 1) emits 1, 2, 3, so zip pairs at most three failures with an index. Each
        // error itself is dropped and only the index goes on.
        return Observable.zip(attempts, Observable.range(1, n.plus(1)),
            BiFunction<Throwable, Int, Int> { error, index -> index }) // Use index to control the number of retries
            .flatMap { RetryDelayMapper.invoke(it) }
    }
}
