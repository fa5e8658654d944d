/*
 * Turns a retry index into a one-shot timer of that many seconds. ActionReportRetryMapper feeds it
 * 1, 2 and 3, giving waits of 1, 2 and 3 seconds.
 */
package app.framework.common.service

import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit

object RetryDelayMapper : (Int) -> ObservableSource<out Long> {

    override fun invoke(it: Int): ObservableSource<out Long> {
        return Observable.timer(it.toLong(), TimeUnit.SECONDS)
    }
}
