/*
 * Converts an AdsConfigsModel to BookEntries with the intoModel extension, wrapped as a function
 * object.
 */
package com.elritix.data

import app.model.BookEntries
import com.elritix.data.network.model.AdsConfigsModel
import mapper.intoModel

private object FetchAdsConfigMapper : (AdsConfigsModel) -> BookEntries {
    override fun invoke(it: AdsConfigsModel) = it.intoModel()
}
