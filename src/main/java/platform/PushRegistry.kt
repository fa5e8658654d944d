/*
 * Registers the Firebase push provider in the shared PushProvider registry under the key "Google",
 * since the when subject is that fixed string.
 */
package platform

import group.deny.platform_api.PushProvider
import group.deny.platform_huawei.HwPushProvider

import app.push.FirebasePushProvider

object PushRegistry {
  fun registerPushProviders() {
    when ("Google") {
      "Google" -> {
        PushProvider.providers["Google"] = FirebasePushProvider()
      }
      "Huawei" -> {
        PushProvider.providers["Google"] = HwPushProvider()
      }
    }
  }
}
