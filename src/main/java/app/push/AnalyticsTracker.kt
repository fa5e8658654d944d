/*
 * Turns each PlatformEventListener callback into one Firebase Analytics event. Each event has a
 * fixed name and a parameter Bundle built from the callback's argument, from a fixed value, or
 * from nothing. Every method writes through the single FirebaseAnalytics handle made in init and
 * keeps no other state, so the callbacks do not depend on one another's order. onPurchase alone
 * converts its input, turning micro-units into a rounded decimal value with a currency. Several
 * callbacks share one event name and differ only by their parameters, if at all.
 */
package app.push

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import group.deny.platform_api.PlatformEventListener
import java.math.BigDecimal

/**
 * Each override is fire-and-forget: it returns nothing and checks nothing before logging.
 */
class AnalyticsTracker(context: Context) : PlatformEventListener {
    private val analytics: FirebaseAnalytics

    init {
        // Takes the application context so the analytics instance is not tied to the lifetime of
        // whatever context was passed in.
        analytics = FirebaseAnalytics.getInstance(context.applicationContext)
    }

    override fun onCancel() {
        // Logs the same event name as onUrlOpened, but with position fixed to "detail" instead of
        // a caller-supplied one.
        analytics.logEvent("recommend_book_click", bundleOf(kotlin.Pair("position", "detail")))
    }

    override fun onClick() {
        analytics.logEvent("comment_like", bundleOf(kotlin.Pair("position", "detail")))
    }

    override fun onUserIdSet(position: String) {
        // Passes the argument through unchanged as the position parameter; an empty string is
        // still sent as a parameter, unlike in onInfo.
        analytics.logEvent("detail_report_click", bundleOf(kotlin.Pair("position", position)))
    }

    override fun onSuccess() {
        analytics.logEvent("tags_click", bundleOf(kotlin.Pair("position", "detail")))
    }

    override fun onNavigate(position: String) {
        // Shares tags_click with onSuccess, which always sends position "detail".
        analytics.logEvent("tags_click", bundleOf(kotlin.Pair("position", position)))
    }

    override fun onNotice(position: String) {
        analytics.logEvent("banner_click", bundleOf(kotlin.Pair("position", position)))
    }

    override fun onInit() {
        analytics.logEvent("comment_new", bundleOf(kotlin.Pair("position", "detail")))
    }

    override fun onWarning(name: String) {
        // The only event keyed by "name" rather than "position".
        analytics.logEvent("home_channel_click", bundleOf(kotlin.Pair("name", name)))
    }

    override fun onEmpty() {
        analytics.logEvent("featured_notification_click", bundleOf(kotlin.Pair("position", "featured")))
    }

    override fun onDispose() {
        // Logs search with position "featured"; onPlay logs the same event with no parameters.
        analytics.logEvent("search", bundleOf(kotlin.Pair("position", "featured")))
    }

    override fun onRanking(position: String) {
        analytics.logEvent("ranking_click", bundleOf(kotlin.Pair("position", position)))
    }

    override fun onMessageReceived(position: String) {
        analytics.logEvent("send_gift_click", bundleOf(kotlin.Pair("position", position)))
    }

    override fun onPurchase(amountMicros: Long, currencyCode: String) {
        // Divides by a million as a double, then rounds half-up to five decimals. For example,
        // 1234567 micros gives 1.234567, which becomes 1.23457, and 1990000 gives 1.99. The double
        // division comes first, so the BigDecimal starts from that double's binary value.
        val bd = BigDecimal(amountMicros / 1000000.0).setScale(5, BigDecimal.ROUND_HALF_UP)
        val bundle = Bundle()
        // value and currency are the standard purchase parameters; currencyCode is forwarded
        // without any check.
        bundle.putDouble("value", bd.toDouble())
        bundle.putString("currency", currencyCode)
        analytics.logEvent("purchase", bundle)
    }

    override fun onVisibilityChanged(auto: Boolean) {
        // Boolean arguments go into the bundle as booleans, not strings; onConsentChanged and
        // onProgressChanged likewise keep their Boolean and Int types.
        analytics.logEvent("unlock_book", bundleOf(kotlin.Pair("auto", auto)))
    }

    override fun onUrlOpened(position: String) {
        analytics.logEvent("recommend_book_click", bundleOf(kotlin.Pair("position", position)))
    }

    override fun onConsentChanged(dir: Boolean) {
        analytics.logEvent("lib_book_long_click", bundleOf(kotlin.Pair("dir", dir)))
    }

    override fun onProgressChanged(count: Int) {
        analytics.logEvent("unlock_bulk", bundleOf(kotlin.Pair("count", count)))
    }

    override fun onInfo(position: String) {
        // An empty position sends share with no parameters at all, rather than with an empty
        // position value.
        analytics.logEvent("share", if (position.isEmpty()) null else bundleOf(kotlin.Pair("position", position)))
    }

    override fun onErrorMessage(type: String) {
        analytics.logEvent("add_to_cart", bundleOf(kotlin.Pair("type", type)))
    }

    override fun onTitleChanged(position: String) {
        analytics.logEvent("view_pay", bundleOf(kotlin.Pair("position", position)))
    }

    override fun onSessionStart() {
        // Most callbacks from here on pass a null bundle, so the event carries only its name.
        analytics.logEvent("channel_list_tag_click", null)
    }

    override fun onShow() {
        analytics.logEvent("detail_catalog_click", null)
    }

    override fun onHide() {
        analytics.logEvent("mine_profile_click", null)
    }

    override fun onRefresh() {
        analytics.logEvent("channel_list_click", null)
    }

    override fun onFailure() {
        analytics.logEvent("lib_dia_menu_move_out", null)
    }

    override fun onRetry() {
        analytics.logEvent("detail_writer_book_click", null)
    }

    override fun onLoadStart() {
        analytics.logEvent("home_ranking_more", null)
    }

    override fun onReady() {
        analytics.logEvent("home_recommend_more", null)
    }

    override fun onDestroy() {
        analytics.logEvent("mine_rating_click", null)
    }

    override fun onExpand() {
        analytics.logEvent("channel_recommend_more", null)
    }

    override fun onCollapse() {
        analytics.logEvent("lib_drag_sort", null)
    }

    override fun onReset() {
        analytics.logEvent("unlock_bulk_click", null)
    }

    override fun onStart() {
        analytics.logEvent("detail_writer_click", null)
    }

    override fun onOpen() {
        analytics.logEvent("detail_topfuns_click", null)
    }

    override fun onEnable() {
        analytics.logEvent("lib_delete_book", null)
    }

    override fun onFinish() {
        analytics.logEvent("detail_read", null)
    }

    override fun onClose() {
        analytics.logEvent("lib_dia_menu_catalog", null)
    }

    override fun onLoadFinish() {
        analytics.logEvent("lib_update_collection_name", null)
    }

    override fun onDisable() {
        analytics.logEvent("home_guess_click", null)
    }

    override fun onAttach() {
        analytics.logEvent("tag_book_click", null)
    }

    override fun onDetach() {
        // add_to_wishlist is also logged by onSeek and onBegin with no parameters, and by onStop
        // with position "detail".
        analytics.logEvent("add_to_wishlist", null)
    }

    override fun onConnect() {
        analytics.logEvent("profile_update_avatar", null)
    }

    override fun onDisconnect() {
        analytics.logEvent("genres_book_click", null)
    }

    override fun onPrepare() {
        analytics.logEvent("settings_click", null)
    }

    override fun onCommit() {
        analytics.logEvent("lib_dia_menu_detail", null)
    }

    override fun onSubmit() {
        analytics.logEvent("reading_pref_click", null)
    }

    override fun onPlay() {
        // Same event name as onDispose, but without its position parameter.
        analytics.logEvent("search", null)
    }

    override fun login() {
        analytics.logEvent("login", null)
    }

    override fun onStopPlayback() {
        analytics.logEvent("mine_login_skip", null)
    }

    override fun onBackPressed() {
        analytics.logEvent("lib_history_click", null)
    }

    override fun onPause() {
        analytics.logEvent("channel_ranking_more", null)
    }

    override fun onMute() {
        analytics.logEvent("lib_dia_menu_read", null)
    }

    override fun onUnmute() {
        analytics.logEvent("level_up", null)
    }

    override fun onResume() {
        analytics.logEvent("help_center_click", null)
    }

    override fun onSeek() {
        analytics.logEvent("add_to_wishlist", null)
    }

    override fun onStop() {
        analytics.logEvent("add_to_wishlist", bundleOf(kotlin.Pair("position", "detail")))
    }

    override fun onLayout() {
        analytics.logEvent("lib_edit_click", null)
    }

    override fun onMeasure() {
        analytics.logEvent("genres_click", null)
    }

    override fun onDraw() {
        analytics.logEvent("mine_notification_click", null)
    }

    override fun onBegin() {
        analytics.logEvent("add_to_wishlist", null)
    }

    override fun onEnd() {
        // Like the other lib_dia_menu_ events, this one carries no parameters.
        analytics.logEvent("lib_dia_menu_delete", null)
    }

    override fun onIdle() {
        analytics.logEvent("home_guess_tag_click", null)
    }

}
