/*
 * Two notifications an implementer receives: ad ready and ad expired.
 */
package group.deny.ad.maxad

interface AdCallback {
  fun onAdReady()
  fun onAdExpired()
}
