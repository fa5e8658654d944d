/*
 * Sends app events to the Facebook AppEventsLogger and, for most of them, also calls one matching
 * method on a PlatformEventListener. The object keeps no state of its own beyond the logger,
 * listener and preferences that are assigned to it. mFbLogger and mAnalytics are lateinit, so both
 * must be assigned before any log method runs. Each method builds its parameter Bundle, logs it,
 * and then calls the listener where it has a paired call. logPurchase is the only method that
 * checks FensaTixHelper before logging and catches what the logger throws.
 */
package group.deny.app.analytics

import android.annotation.SuppressLint
import android.content.SharedPreferences
import androidx.core.os.bundleOf
import com.facebook.appevents.AppEventsLogger
import app.branerio.FensaTixHelper
import group.deny.platform_api.PlatformEventListener
import java.math.BigDecimal
import java.util.Currency

@SuppressLint("StaticFieldLeak")
object FacebookAnalytics {
    /**
     * Nullable and unset until assigned; read through mPref, which fails with a
     * NullPointerException while this is still null.
     */
    var preferences: SharedPreferences? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so every log
     * method depends on it being set first.
     */
    lateinit var mFbLogger: AppEventsLogger
    lateinit var mAnalytics: PlatformEventListener

    // The same logger, tracker and preferences, under the names some callers read; set together
    // with them by AnalyticsManager.
    @JvmField
    var fbLogger: AppEventsLogger? = null

    @JvmField
    var analytics: PlatformEventListener? = null

    /**
     * Non-null view of preferences; the !! turns a missing assignment into an immediate
     * NullPointerException at the caller.
     */
    val mPref: SharedPreferences
        get() = preferences!!
    /**
     * Logs the wishlist event first, then calls onDetach on the listener.
     */
    fun addToWishlist(bookId: String) {
        logFbAddToWishlist(bookId)
        mAnalytics.onDetach()
    }

    fun logFbAddToWishlist(bookId: String) {
        mFbLogger.logEvent(
            "fb_mobile_add_to_wishlist",
            bundleOf(
                "fb_content_type" to "product",
                "fb_content_id" to bookId,
                "fb_currency" to "USD"
            )
        )
    }

    /**
     * The price arrives in micro-units of the given ISO 4217 currency code and is converted to
     * whole units before logging.
     */
    fun logPurchase(priceMicro: Long, currency: String, description: String?) {
        val loggerImpl = mFbLogger
        // Divides by one million as a double, for example 4990000 becomes 4.99 and 0 becomes 0.
        val logPrice = BigDecimal(priceMicro / 1000000.0)
        // Currency.getInstance throws IllegalArgumentException for an unknown code, and it runs
        // before any logging, so neither the logger nor the listener hears about such a purchase.
        val purchaseCurrency = Currency.getInstance(currency)
        val bundle = bundleOf(
            "fb_content_type" to "product",
            "fb_content_id" to description
        )
        // Logs the purchase unless the crash shield has disabled the logger.
        if (!FensaTixHelper.isShielded(loggerImpl)) {
            try {
                loggerImpl.logPurchase(logPrice, purchaseCurrency, bundle)
            } catch (e: Throwable) {
                FensaTixHelper.handleCrash(e, loggerImpl)
            }
        }
        // Runs after the logger whether it was skipped or failed, and passes the raw micro-unit
        // price rather than the converted one.
        mAnalytics.onPurchase(priceMicro, currency)
    }

    fun logRegistration() {
        mFbLogger.logEvent("fb_mobile_complete_registration")
        mAnalytics.login()
    }

    fun logSearch() {
        mFbLogger.logEvent("fb_mobile_search")
        mAnalytics.onPlay()
    }

    /**
     * An empty position logs the event with no parameters, while the listener still receives the
     * empty string.
     */
    fun logRate(position: String) {
        mFbLogger.logEvent(
            "fb_mobile_rate",
            if (position.isNotEmpty()) bundleOf(
                "position" to position
            ) else null
        )
        mAnalytics.onInfo(position)
    }

    fun logAddToCart(productID: String?) {
        mFbLogger.logEvent(
            "fb_mobile_add_to_cart",
            bundleOf(
                "fb_content_type" to "product",
                "fb_content_id" to productID,
                "fb_currency" to "USD"
            )
        )
    }

    fun logEventBannerClick(eventId: String) {
        mFbLogger.logEvent(
            "event_banner_click", bundleOf(
                "position" to "19",
                "event_id" to eventId
            )
        )
    }

    fun logMineBannerClick() {
        mFbLogger.logEvent("banner_click", bundleOf(
            "position" to "mine"
        ))
        mAnalytics.onNotice("mine")
    }

    /**
     * The bundle keeps a null type as null, while the listener receives an empty string in its
     * place.
     */
    fun logAddToCartByType(context: String?) {
        mFbLogger.logEvent("fb_mobile_add_to_cart", bundleOf(
            "type" to context
        ))
        mAnalytics.onErrorMessage(context ?: "")
    }

    fun logViewPay() {
        mFbLogger.logEvent("view_pay", bundleOf(
            "position" to "unlock"
        ))
        mAnalytics.onTitleChanged("unlock")
    }
}
