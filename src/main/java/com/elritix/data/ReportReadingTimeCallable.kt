package com.elritix.data

import com.elritix.data.network.model.ReadingReportModel
import io.reactivex.Single
import io.reactivex.SingleSource
import java.util.concurrent.Callable

/**
 * Reports the reading time stored for one day (see BookDataRepository.updateReadingTime): the rows
 * kept while signed out (user 0) and the user's own are summed. Nothing read and not forced: no
 * request, an error instead.
 */
internal class ReportReadingTimeCallable(
    private val repository: BookDataRepository,
    private val userId: Int,
    private val date: Int,
    private val force: Boolean
) : Callable<SingleSource<ReadingReportModel>> {
    override fun call(): SingleSource<ReadingReportModel> {
        val dao = repository.session.localProvider.dbHolder.database.readingTimeDao()
        val during = listOf(0, userId).distinct().mapNotNull { dao.get(it, date) }.sumOf { it.reportTime }
        return if (during <= 0 && !force) {
            Single.error(NoSuchElementException("no reading time for $date"))
        } else {
            repository.session.remoteProvider.api.postReadingReport(during)
        }
    }
}
