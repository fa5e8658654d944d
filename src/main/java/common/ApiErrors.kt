package common

import app.framework.common.injection.RepositoryProvider
import java.util.Calendar

/**
 * The server's clock as the reading report counts it: the API client measures how far the local
 * clock is ahead of the server from the Date header of each response.
 */
object ApiErrors {

    /**
     * The start (ms) of the day that the local time falls in on the server's clock: the period
     * reading time is kept under and reported for (BookDataRepository.updateReadingTime).
     */
    fun adjustTime(localMillis: Long): Long = Calendar.getInstance().apply {
        timeInMillis = localMillis - RepositoryProvider.store.remoteProvider.client.getHeaderInterceptor().serverTimeOffset * 1000
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
}
