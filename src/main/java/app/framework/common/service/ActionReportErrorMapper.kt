/*
 * Holds a ReadingAnalysisService and is shaped as a function from an Int to a single-value source
 * of FinishMessage, so it can be passed where that Kotlin function type is expected.
 */
package app.framework.common.service

import io.reactivex.SingleSource
import app.model.FinishMessage

class ActionReportErrorMapper constructor(private val service: ReadingAnalysisService) :
    (Int) -> SingleSource<out FinishMessage> {

    override fun invoke(it: Int): SingleSource<out FinishMessage> {
        throw NullPointerException()
    }
}
