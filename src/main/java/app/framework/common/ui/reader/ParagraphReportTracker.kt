package app.framework.common.ui.reader

import group.deny.app.analytics.SensorsAnalytics
import org.json.JSONObject

/** Tracks a paragraph fault report; the arguments come as value, key pairs. */
object ParagraphReportTracker {
    fun track(vararg valuesAndKeys: String) {
        val properties = JSONObject()
        for (i in 0 until valuesAndKeys.size - 1 step 2) {
            properties.put(valuesAndKeys[i + 1], valuesAndKeys[i])
        }
        SensorsAnalytics.sdkInstance?.track("paragraph_report", properties)
    }
}
