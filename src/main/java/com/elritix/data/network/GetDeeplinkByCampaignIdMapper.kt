/*
 * Reads the deeplink entry from a response map, or an empty string.
 */
package com.elritix.data.network

internal object GetDeeplinkByCampaignIdMapper : (Map<String, String>) -> String {
    override fun invoke(it: Map<String, String>): String {
        return it["deeplink"] ?: ""
    }
}
