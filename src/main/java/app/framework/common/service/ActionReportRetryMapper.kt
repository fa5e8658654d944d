package app.framework.common.service

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction

object ActionReportRetryMapper : (Observable<Throwable>) -> ObservableSource<*> {
    override fun invoke(attempts: Observable<Throwable>): ObservableSource<*> {
        val n = 2
        // range(1, n + 2) emits 1, 2, 3, 4, so zip pairs up to four failures with an index. The first
        // three errors are dropped and only the index goes on; the fourth error is passed on.
        return Observable.zip(attempts, Observable.range(1, n.plus(2)),
            BiFunction<Throwable, Int, Int> { error, index -> if (index > n.plus(1)) throw error else index }) // Use index to control the number of retries
            .flatMap { RetryDelayMapper.invoke(it) }
    }
}
