/*
 * Sends the search page's click events: each method fills a JSONObject of properties and passes it
 * with the event name to SensorsAnalytics.sdkInstance, and while that instance is null the event
 * is dropped without error.
 */
package group.deny.app.analytics

import org.json.JSONObject

/**
 * The search page's events, named as they are sent to Sensors.
 */
object Analytics {

    /**
     * The four values go in as given, empty strings included.
     */
    fun search_explore_book_click(book_id: String, book_title: String, recommend_id: String, abn_group: String) {
        val properties = JSONObject()
        properties.put("book_id", book_id)
        properties.put("book_title", book_title)
        properties.put("recommend_id", recommend_id)
        properties.put("abn_group", abn_group)
        SensorsAnalytics.sdkInstance?.track("search_explore_book_click", properties)
    }

    // The clicked book leaves the recommendations the page reports as shown.
    fun search_explore_book_impression_hide(book_id: String) {
        SensorsAnalytics.sdkInstance?.track("search_explore_book_impression_hide", JSONObject().put("book_id", book_id))
    }

    fun search_explore_popular_keyword_click(keyword: String, position: Int) {
        keywordClick("search_explore_popular_keyword_click", keyword, position)
    }

    fun search_explore_historical_keyword_click(keyword: String, position: Int) {
        keywordClick("search_explore_historical_keyword_click", keyword, position)
    }

    /**
     * Shared by the popular and historical keyword clicks, which differ only in event name;
     * position is sent as a number.
     */
    private fun keywordClick(event: String, keyword: String, position: Int) {
        val properties = JSONObject()
        properties.put("keyword", keyword)
        properties.put("position", position)
        SensorsAnalytics.sdkInstance?.track(event, properties)
    }
}
