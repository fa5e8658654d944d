/*
 * Converts network banner models into app `Banner` objects, copying each field one to one and
 * keeping list order.
 */
package com.elritix.data

import com.elritix.data.network.model.BannerModel
import app.model.Banner

internal class StoreBannerMapper : (
    List<BannerModel>
) -> List<Banner> {
    /**
     * An empty input list gives an empty output list.
     */
    override fun invoke(it: List<BannerModel>) =
        it.map { banner ->
            Banner(
                bannerId = banner.bannerId,
                cover = banner.cover,
                type = banner.type,
                bookId = banner.bookId,
                url = banner.url,
                desc = banner.desc,
                popPosition = banner.popPosition
            )
        }
}
