package common

import app.framework.common.injection.RepositoryProvider

/**
 * The server's clock as the reading report counts it: the API client measures how far the local
 * clock is ahead of the server from the Date header of each response.
 */
object ApiErrors {

    /** The local time in ms moved onto the server's clock. */
    fun adjustTime(localMillis: Long): Long =
        localMillis - RepositoryProvider.store.remoteProvider.client.getHeaderInterceptor().serverTimeOffset * 1000
}
