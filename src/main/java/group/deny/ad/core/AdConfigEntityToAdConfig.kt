/*
 * Adapts a stored ad config entity into the AdConfig domain model by delegating to toAdsConfig.
 */
package group.deny.ad.core

import data.ads.AdsConfigEntity
import app.ad.config.AdConfig

private class AdConfigEntityToAdConfig : (AdsConfigEntity) -> AdConfig {

    override fun invoke(it: AdsConfigEntity): AdConfig {
        return it.toAdsConfig()
    }

}
