/*
 * Wraps a ReadingAnalysisService as a one-argument function that takes a FinishMessage and returns
 * nothing.
 */
package app.framework.common.service

import app.model.FinishMessage

class ActionReportConsumer constructor(private val service: ReadingAnalysisService) : (FinishMessage) -> Unit {

    override fun invoke(it: FinishMessage) {
        throw NullPointerException()
    }
}
