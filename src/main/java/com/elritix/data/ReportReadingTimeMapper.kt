/*
 * Copies nextTime, message, newRemind and finishIds from a reading report response into a
 * FinishMessage.
 */
package com.elritix.data

import com.elritix.data.network.model.ReadingReportModel
import app.model.FinishMessage

internal object ReportReadingTimeMapper : Function1<ReadingReportModel, FinishMessage> {
    override fun invoke(it: ReadingReportModel) =
        FinishMessage(it.nextTime, it.message, it.newRemind, it.finishIds)
}
