/*
 * Wraps one AppLovin MAX ad source per slot (native loader, interstitial or custom view) with a
 * loading state and a creation time from the monotonic elapsedRealtime clock. isExpired and
 * isReady first apply the same age limit, then a per-subtype test: custom-view slots ask the view,
 * interstitial slots ask the interstitial, and the other two read the state set through setState.
 */
package group.deny.ad.maxad

import android.os.SystemClock
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import java.util.concurrent.TimeUnit

sealed class AdSlot (
  @set:JvmName("assignState") var state: LoadingState,
  val createdAt: Long
) {
  // A slot counts as expired 50 minutes after creation or once its ad can no longer be shown.
  fun isExpired(): Boolean {
    // The when has no else branch, so it must cover every sealed subclass, and a new subclass will
    // not compile until both checks handle it.
    return when(this) {
      is CustomViewSlot -> SystemClock.elapsedRealtime() - this.createdAt > TimeUnit.MINUTES.toMillis(50) || this.customView.isRewardedAdReady().not()
      is LegacyCustomViewSlot -> SystemClock.elapsedRealtime() - this.createdAt > TimeUnit.MINUTES.toMillis(50) || this.state == LoadingState.FAILED
      is NativeAdSlot-> SystemClock.elapsedRealtime() - this.createdAt > TimeUnit.MINUTES.toMillis(50) || this.state == LoadingState.FAILED
      is InterstitialSlot -> {
        if (SystemClock.elapsedRealtime() - this.createdAt > TimeUnit.MINUTES.toMillis(50)) {
          true
        } else if (this.interstitial?.isReady != true) {
          true
        } else {
          false
        }
      }
    }
  }

  /**
   * The property setter is renamed to assignState on the JVM so that this method, which has the
   * same setState(LoadingState) signature, does not clash with it.
   */
  fun setState(state: LoadingState) {
    this.state = state
  }

  // An expired slot is of no more use and is dropped from the cache.
  fun isInvalid(): Boolean = isExpired()

  /**
   * Not the inverse of isExpired: a 10-minute-old NativeAdSlot still in LOADING is neither expired
   * (state is not FAILED) nor ready (state is not LOADED).
   */
  fun isReady(): Boolean {
    return when(this) {
      is CustomViewSlot -> {
        if (SystemClock.elapsedRealtime() - this.createdAt > TimeUnit.MINUTES.toMillis(50) || this.customView.isRewardedAdReady().not()) {
          false
        } else {
          true
        }
      }
      is LegacyCustomViewSlot -> {
        if (SystemClock.elapsedRealtime() - this.createdAt > TimeUnit.MINUTES.toMillis(50) || this.state != LoadingState.LOADED) {
          false
        } else {
          true
        }
      }
      is NativeAdSlot -> {
        if (SystemClock.elapsedRealtime() - this.createdAt > TimeUnit.MINUTES.toMillis(50) || this.state != LoadingState.LOADED) {
          false
        } else {
          true
        }
      }
      is InterstitialSlot -> {
        this.interstitial?.isReady
        this.interstitial.toString()
        if (SystemClock.elapsedRealtime() - this.createdAt > TimeUnit.MINUTES.toMillis(50)) {
          false
        } else if (this.interstitial?.isReady != true) {
          false
        } else {
          true
        }
      }
    }
  }

  class NativeAdSlot (
    id: String,
    var nativeLoader: MaxNativeAdLoader
  ) : AdSlot(LoadingState.LOADING, SystemClock.elapsedRealtime()) {
    var ad: MaxAd? = null
  }

  class InterstitialSlot (
    id: String
  ) : AdSlot(LoadingState.LOADING, SystemClock.elapsedRealtime()) {
    var interstitial: MaxInterstitialAd? = null
  }

  class LegacyCustomViewSlot (
    id: String,
    var customView: MaxAdCustomView
  ) : AdSlot(LoadingState.LOADING, SystemClock.elapsedRealtime())

  class CustomViewSlot (
    id: String,
    var customView: MaxAdCustomView
  ) : AdSlot(LoadingState.LOADING, SystemClock.elapsedRealtime())
}
