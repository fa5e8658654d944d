package group.deny.ad.core

import group.deny.ad.core.network.AdsConfigsModel
import app.ad.config.AdConfigGroup

/**
 * Converts a fetched config model into the domain config group.
 */
private class FetchAdsConfigMapper : (AdsConfigsModel) -> AdConfigGroup {

    override fun invoke(it: AdsConfigsModel): AdConfigGroup {
        return it.toDomain()
    }

}
