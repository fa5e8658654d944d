package group.deny.ad.maxad

/**
 * Receives an ad's display events: shown, hidden and clicked.
 */
interface AdEventListener2 {
  fun onAdShown()
  fun onAdHidden()
  fun onAdClicked()

  // The ad could not be shown; nothing is granted.
  fun onShowFailed() {}

  // The user watched the ad to the end; the reward is asked for when the ad is closed.
  fun onRewarded() {}
}
