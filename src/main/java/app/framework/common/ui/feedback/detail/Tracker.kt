/*
 * Each method puts its arguments into a JSONObject and sends one named event through
 * SensorsAnalytics.sdkInstance; when that instance is null, the safe call skips the event without
 * error.
 */
package app.framework.common.ui.feedback.detail

import group.deny.app.analytics.SensorsAnalytics
import org.json.JSONObject

/** The feedback thread's clicks, reported to Sensors. */
internal object Tracker {
    /**
     * Only whether the reply has non-blank text is sent, never the text itself; an empty or
     * whitespace-only reply reports false.
     */
    fun trackFBReplySubmitBtnClick(feedId: Int, content: String) {
        SensorsAnalytics.sdkInstance?.track(
            "feedback_reply_submit_click", JSONObject().put("feed_id", feedId).put("has_content", content.isNotBlank())
        )
    }

    fun trackFeedDetailDetail(feedId: Int, position: Int) {
        SensorsAnalytics.sdkInstance?.track(
            "feedback_detail_image_click", JSONObject().put("feed_id", feedId).put("position", position)
        )
    }
}
