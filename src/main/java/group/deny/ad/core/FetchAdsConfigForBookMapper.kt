package group.deny.ad.core

import group.deny.ad.core.network.AdsConfigsModel
import app.ad.config.AdConfigGroup

private class FetchAdsConfigForBookMapper : (AdsConfigsModel) -> AdConfigGroup {

    override fun invoke(it: AdsConfigsModel): AdConfigGroup {
        return it.toDomain()
    }

}
