/*
 * Builds payment clients for the requested platform names and picks the analytics listener.
 * createPlatforms maps each recognized name to a new client wired to the given billing listener,
 * keyed by that name. Names it does not match are skipped, so an empty list yields an empty map,
 * and a repeated name leaves only the last client created for it.
 */
package platform

import android.content.Context

import app.billing.BillingListener
import app.push.AnalyticsTracker

import group.deny.platform_api.PlatformEventListener
import group.deny.platform_api.payment.IPaymentClient
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_google.payment.GooglePlayPayment
import group.deny.platform_huawei.HwAnalytics
import group.deny.platform_huawei.payment.HuaweiPayment

object PlatformFactory {
  fun createPlatforms(
    context: Context,
    paymentListener: BillingListener,
    platforms: List<String>
  ): MutableMap<String, IPaymentClient> {
    val platformMap = mutableMapOf<String, IPaymentClient>()
    platforms.forEach { item ->
      when (item) {
        "huawei", "google_huawei" -> {
          val platform = HuaweiPayment(context)
          // The Huawei client takes a PaymentListener, so the billing listener is cast to that
          // type.
          platform.setPaymentListener(paymentListener as PaymentListener)
          platformMap[item] = platform
        }
        "googleplay" -> {
          val platform = GooglePlayPayment(context)
          platform.listener = paymentListener
          platformMap[item] = platform
        }
      }
    }
    return platformMap
  }

  fun createAnalytics(context: Context): PlatformEventListener {
    return when ("google") {
      "google" -> {
        AnalyticsTracker(context)
      }
      else -> {
        HwAnalytics(context)
      }
    }
  }
}
