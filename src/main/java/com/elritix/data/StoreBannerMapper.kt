package com.elritix.data

import com.elritix.data.network.model.BannerModel
import app.model.Banner

/**
 * Maps each banner model to a Banner, one to one and in order. bannerId becomes national, bookId
 * becomes argId and desc becomes bookName.
 */
internal class StoreBannerMapper : (
    List<BannerModel>
) -> List<Banner> {
    override fun invoke(it: List<BannerModel>) =
        it.map { banner ->
            Banner(
                national = banner.bannerId,
                bannerCover = banner.cover,
                type = banner.type,
                argId = banner.bookId,
                url = banner.url,
                bookName = banner.desc,
                popPosition = banner.popPosition
            )
        }
}
