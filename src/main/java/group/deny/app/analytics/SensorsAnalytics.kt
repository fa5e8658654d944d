/*
 * Reports app activity to the Sensors Analytics SDK through one shared SensorsDataAPI instance
 * held in sdkInstance. init must run first: it starts the SDK, settles the user identity,
 * registers properties sent with every event, and attaches SensorsExt as the track callback. Every
 * other method builds a JSONObject and calls track or a profile setter through sdkInstance?., so
 * before init they do nothing. A purchase is tracked in two steps: trackStartPurchase keeps its
 * JSONObject in pendingPurchase, and completePendingPurchase adds the outcome to that same object
 * and sends it.
 */
package group.deny.app.analytics

import android.annotation.SuppressLint
import android.content.Context
import app.framework.common.injection.RepositoryProvider
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties
import com.elritix.data.SystemDataRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import notification.NoticeDismissStore
import org.json.JSONException
import org.json.JSONObject

@SuppressLint("StaticFieldLeak")
object SensorsAnalytics {
    /**
     * Null until init runs, which the safe calls throughout rely on.
     */
    var sdkInstance: SensorsDataAPI? = null
    /**
     * Holds the properties of the last started purchase until completePendingPurchase sends and
     * clears them. A second start before completion replaces the first.
     */
    var pendingPurchase: JSONObject? = null

    /**
     * The order matters here. The SDK must be started before sharedInstance is read, and identity
     * is set before install and profile data are sent, so those events go out under the right id.
     */
    fun init(distinctId: String, context: Context) {
        val saConfigOptions =
            SAConfigOptions("https://datasink.analytics.example/sa?project=production")
        // 11 is passed to the SDK as it stands, and SDK logging is switched off.
        saConfigOptions
            .setAutoTrackEventType(11)
            .enableLog(false)
        saConfigOptions.enableVisualizedAutoTrack(false)
        saConfigOptions.enableJavaScriptBridge(false)
        SensorsDataAPI.startWithConfigOptions(context, saConfigOptions)
        sdkInstance = SensorsDataAPI.sharedInstance()
        // A blank id, whether empty or only spaces, means none is known yet. In that case an id is
        // built from the SDK's anonymous id and saved in the system repository, so the next init
        // can pass it back in.
        if (distinctId.isBlank()) {
            // If the anonymous id is null, the fixed prefix alone becomes the id.
            val oid = "novanovel_" + (sdkInstance?.anonymousId ?: "")
            sdkInstance?.identify(oid)
            // The cast throws ClassCastException if the repository provider returns some other
            // implementation.
            val provider = RepositoryProvider.getSystemRepository() as SystemDataRepository
            provider.setDistinctId(oid)
        } else {
            sdkInstance?.identify(distinctId)
        }
        sdkInstance?.trackFragmentAppViewScreen()
        try {
            val properties = JSONObject()
            properties.put("platform_type", "Android")
            // platform_type is registered as a super property, so the SDK attaches it to every
            // later event.
            sdkInstance?.registerSuperProperties(properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The lambda runs each time an event is built, so station_id always reflects the current
        // stored value, which is 0 when none has been saved.
        sdkInstance?.registerDynamicSuperProperties(
            SensorsDataDynamicSuperProperties {
                val dynamicSuperProperties = JSONObject()
                dynamicSuperProperties.put(
                    "station_id",
                    SensorsExt.dpPrefs(context).getLong("station_id", 0)
                )
                dynamicSuperProperties
            }
        )
        // A positive user id logs in as "novanovel_<id>", for example 42 becomes "novanovel_42".
        // Zero or negative keeps the identity set above.
        val userId = RepositoryProvider.currentUserId
        if (userId > 0) identifyUser(userId)
        try {
            // A failure while tracking the install is printed and does not stop the rest of init.
            sdkInstance?.trackAppInstall()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Records the current push-permission state on the user profile.
        try {
            val properties = JSONObject()
            properties.put("is_push_enable", NoticeDismissStore(context).isPushEnabled)
            sdkInstance?.profileSet(properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Sends the same push flag again from a coroutine on the main dispatcher.
        putPushEnableAndAllowTrack(context)
        // SensorsExt receives the SDK's callback for each tracked event from now on.
        sdkInstance?.setTrackEventCallBack(SensorsExt)
    }

    /**
     * Builds a new scope on every call and never cancels it. Main.immediate runs the block at once
     * when the caller is already on the main thread, and otherwise posts it there.
     */
    private fun putPushEnableAndAllowTrack(context: Context) {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        scope.launch {
            val properties = JSONObject()
            properties.put("is_push_enable", NoticeDismissStore(context).isPushEnabled)
            sdkInstance?.profileSet(properties)
        }
    }

    /**
     * Logs in with the prefixed id, so 7 becomes the login id with the prefix followed by 7.
     */
    fun identifyUser(id: Int) {
        val oDistinctID = "novanovel_$id"
        sdkInstance?.login(oDistinctID)
    }

    /**
     * On Android, JSONObject.put with a null value removes the key, so a null position is left out
     * of the event rather than sent as null. The same holds for every nullable argument below.
     */
    fun trackAddToLibrary(bookId: String, bookStatus: String, isUserAdd: Boolean, position: String?) {
        val properties = JSONObject()
        properties.put("book_id", bookId)
        properties.put("book_status", bookStatus)
        properties.put("is_user_add", isUserAdd)
        properties.put("position", position)
        sdkInstance?.track("add_to_library", properties)
    }

    /**
     * banner_type and section are fixed strings that are sent on every banner click.
     */
    fun trackBannerClick(bannerId: String, bannerPosition: String, eventId: String, groupId: String) {
        val properties = JSONObject()
        properties.put("banner_type", "2")
        properties.put("banner_id", bannerId)
        properties.put("banner_position", bannerPosition)
        properties.put("section", "7")
        properties.put("event_id", eventId)
        properties.put("group_id", groupId)
        sdkInstance?.track("banner_click", properties)
    }

    /**
     * The four nullable parameters default to null, so they are left out of the event unless a
     * caller passes them.
     */
    fun trackItemClick(
        indexInGroup: Int, indexInPage: Int, recommendId: String? = null, page: String,
        rankingType: String? = null, bookId: String, rankingId: String? = null, rankingScope: String? = null
    ) {
        val properties = JSONObject()
        properties.put("index_in_group", indexInGroup)
        properties.put("index_in_page", indexInPage)
        properties.put("recommend_id", recommendId)
        properties.put("page", page)
        properties.put("ranking_type", rankingType)
        properties.put("book_id", bookId)
        properties.put("ranking_id", rankingId)
        properties.put("ranking_scope", rankingScope)
        sdkInstance?.track("item_click", properties)
    }

    fun trackPopupClick(popupId: String, popupType: String?, popupPosition: String, eventId: String, groupId: String) {
        val properties = JSONObject()
        properties.put("popup_id", popupId)
        properties.put("popup_type", popupType)
        properties.put("popup_position", popupPosition)
        properties.put("section", "7")
        properties.put("event_id", eventId)
        properties.put("group_id", groupId)
        sdkInstance?.track("popup_click", properties)
    }

    fun trackPopupShow(popupId: String, popupType: String?, popupPosition: String, eventId: String, groupId: String) {
        val properties = JSONObject()
        properties.put("popup_id", popupId)
        properties.put("popup_type", popupType)
        properties.put("popup_position", popupPosition)
        properties.put("section", "7")
        properties.put("event_id", eventId)
        properties.put("group_id", groupId)
        sdkInstance?.track("popup_show", properties)
    }

    /**
     * Sends complete_purchase with is_restore fixed to true, which separates it from the
     * completion sent by completePendingPurchase.
     */
    fun trackRestorePurchase(
        coinsValue: Int?, purchaseValue: Float?, vouchersValue: Int?, productId: String,
        success: Boolean, payOrderId: String?, purchaseType: String, sourcePage: String?, errorCode: String?
    ) {
        val properties = JSONObject()
        properties.put("coins_value", coinsValue)
        properties.put("purchase_value", purchaseValue)
        properties.put("vouchers_value", vouchersValue)
        properties.put("product_id", productId)
        properties.put("success", success)
        properties.put("is_restore", true)
        // The payOrderId argument is sent under the purchase_method key.
        properties.put("purchase_method", payOrderId)
        properties.put("purchase_type", purchaseType)
        properties.put("source_page", sourcePage)
        properties.put("error_code", errorCode)
        // The backslash escapes the template sign, so the key is literally $is_first_time.
        properties.put("\$is_first_time", true)
        sdkInstance?.track("complete_purchase", properties)
    }

    fun setAppLanguage(language: String?) {
        val properties = JSONObject()
        properties.put("app_language", language)
        sdkInstance?.profileSet(properties)
    }

    /**
     * profileSetOnce only writes from_channel if the profile does not have it yet, so later calls
     * leave the first value in place.
     */
    fun setFromChannel(fromChannel: String?) {
        val properties = JSONObject()
        properties.put("from_channel", fromChannel)
        sdkInstance?.profileSetOnce(properties)
    }

    /**
     * Only the start event is sent here. The same object waits in pendingPurchase for the outcome.
     */
    fun trackStartPurchase(
        coinsValue: Int?, purchaseValue: Float?, vouchersValue: Int?, productId: String,
        purchaseType: String, sourcePage: String?, purchaseMethod: String?, eventId: String?, eventType: String?, bookId: String?
    ) {
        val properties = JSONObject()
        // pendingPurchase is assigned before the puts, but it is the same object, so it holds
        // every field added below.
        pendingPurchase = properties
        properties.put("coins_value", coinsValue)
        properties.put("purchase_value", purchaseValue)
        properties.put("vouchers_value", vouchersValue)
        properties.put("event_id", eventId)
        properties.put("event_type", eventType)
        properties.put("book_id", bookId)
        properties.put("product_id", productId)
        properties.put("purchase_type", purchaseType)
        properties.put("source_page", sourcePage)
        properties.put("purchase_method", purchaseMethod)
        properties.put("\$is_first_time", true)
        // Tracks pendingPurchase, which is still the object just filled, since no other code runs
        // in between.
        sdkInstance?.track("start_purchase", pendingPurchase)
    }

    fun trackShowQuickPurchase(sourcePage: String?, bookId: String?, eventId: String?, eventType: String?) {
        val properties = JSONObject()
        properties.put("source_page", sourcePage)
        properties.put("book_id", bookId)
        properties.put("event_id", eventId)
        properties.put("event_type", eventType)
        sdkInstance?.track("show_quick_purchase", properties)
    }

    /**
     * Does nothing when no purchase is pending, for example after a second call or when no start
     * was tracked. Otherwise all the start fields are sent again, together with success,
     * is_restore false and error_code.
     */
    fun completePendingPurchase(success: Boolean, errorCode: String?) {
        pendingPurchase?.let {
            it.put("success", success)
            it.put("is_restore", false)
            it.put("error_code", errorCode)
            // The event name differs from the start event, but the payload also carries every
            // start property, including $is_first_time.
            sdkInstance?.track("complete_purchase", pendingPurchase)
            // Clearing the pending purchase means a repeated completion cannot send the same
            // purchase twice.
            pendingPurchase = null
        }
    }

    fun trackNoCoinDialogClick(chapterId: String, chapterCode: Int, bookId: String, clickPosition: String?) {
        val properties = JSONObject()
        properties.put("chapter_id", chapterId)
        properties.put("chapter_code", chapterCode)
        properties.put("book_id", bookId)
        properties.put("click_position", clickPosition)
        sdkInstance?.track("reader_nocoin_dialog_click", properties)
    }

    fun trackLogin(loginType: String, success: Boolean, sourcePage: String?, errorCode: String?) {
        val properties = JSONObject()
        properties.put("login_type", loginType)
        properties.put("success", success)
        properties.put("source_page", sourcePage)
        properties.put("error_code", errorCode)
        sdkInstance?.track("login", properties)
    }

    fun trackReadStart(bookId: String, sourcePage: String?, userFirstRead: Boolean, sourcePosition: String?) {
        val properties = JSONObject()
        properties.put("book_id", bookId)
        properties.put("source_page", sourcePage)
        properties.put("user_first_read", userFirstRead)
        properties.put("source_position", sourcePosition)
        properties.put("\$is_first_time", true)
        sdkInstance?.track("read_start", properties)
    }

    fun trackUnlockBook(bookId: String, position: String?) {
        val properties = JSONObject()
        properties.put("book_id", bookId)
        properties.put("position", position)
        sdkInstance?.track("unlock_book", properties)
    }

    /**
     * Reads the attribution values from the map, with missing keys becoming empty strings. Those
     * five keys are always present in the event, while a null deeplinkType is dropped.
     */
    fun trackDeferredDeeplink(deeplinkType: String?, bundle: Map<String, String>) {
        val campaignId = bundle["ndl_campaign_id"] ?: ""
        val adId = bundle["ndl_ad_id"] ?: ""
        val adsetId = bundle["ndl_adset_id"] ?: ""
        val actId = bundle["ndl_act_id"] ?: ""
        val source = bundle["media_source"] ?: ""
        val properties = JSONObject()
        properties.put("campaign_id", campaignId)
        properties.put("ad_id", adId)
        properties.put("adset_id", adsetId)
        properties.put("ad_act_id", actId)
        properties.put("media_source", source)
        properties.put("deeplink_type", deeplinkType)
        properties.put("\$is_first_time", true)
        sdkInstance?.track("start_defer_deeplink", properties)
    }

    // No-op: nothing is recorded.
    fun setProperty(key: String?, value: String) {
    }

    // The reader's settings: which one changed (mode, font_style, font_size, anim) and its value.
    fun trackSetting(setting: String, value: String) {
        val properties = JSONObject()
        properties.put("setting_type", setting)
        properties.put("setting_value", value)
        sdkInstance?.track("reader_setting", properties)
    }

    fun commentPosted(commentType: String, bookId: String, chapterId: String, chapterCode: Int) {
        val properties = JSONObject()
        properties.put("comment_type", commentType)
        properties.put("book_id", bookId)
        properties.put("chapter_id", chapterId)
        properties.put("chapter_code", chapterCode)
        sdkInstance?.track("comment_post", properties)
    }

    fun likeBook(bookId: String) {
        // JSONObject.put returns the same object, so the one-property payload is built inline.
        sdkInstance?.track("like_book", JSONObject().put("book_id", bookId))
    }

    // A vote for the book from its last page.
    fun setStartRecommend(bookId: String) {
        sdkInstance?.track("recommend_book", JSONObject().put("book_id", bookId))
    }

    fun subscribeBook(bookId: String, position: String) {
        val properties = JSONObject()
        properties.put("book_id", bookId)
        properties.put("position", position)
        sdkInstance?.track("subscribe_book", properties)
    }

    // What the reader chose in the dialog shown when leaving a locked chapter.
    fun trackExitDialogAction(bookId: String, chapterId: String, source: String?, action: String) {
        val properties = JSONObject()
        properties.put("book_id", bookId)
        properties.put("chapter_id", chapterId)
        properties.put("source_page", source)
        properties.put("action", action)
        sdkInstance?.track("reader_exit_dialog_click", properties)
    }

    fun trackRewardSuccess(bookId: String, source: String?) {
        val properties = JSONObject()
        properties.put("book_id", bookId)
        properties.put("source_page", source)
        sdkInstance?.track("reward_success", properties)
    }

    fun viewGenre(groupId: String) {
        sdkInstance?.track("view_genre", JSONObject().put("group_id", groupId))
    }

    /**
     * Both location values are sent as the integers given, with no range check.
     */
    fun trackRecommendClick(recBookId: String, recSource: String, recBookLocation: Int, recTabLocation: Int, bookId: String) {
        val properties = JSONObject()
        properties.put("rec_book_id", recBookId)
        properties.put("rec_source", recSource)
        properties.put("rec_book_location", recBookLocation)
        properties.put("rec_tab_location", recTabLocation)
        properties.put("book_id", bookId)
        sdkInstance?.track("recommend_click", properties)
    }
}
