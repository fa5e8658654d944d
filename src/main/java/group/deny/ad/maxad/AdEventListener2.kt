package group.deny.ad.maxad

/**
 * Receives an ad's display events: shown, hidden and clicked.
 */
interface AdEventListener2 {
  fun onAdShown()
  fun onAdHidden()
  fun onAdClicked()
}
