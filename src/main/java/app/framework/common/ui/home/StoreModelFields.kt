package app.framework.common.ui.home

import app.model.StoreRecommend
import app.model.StoreRecommendBanner

// The store models' ids under the names the store lists read them by: a recommend section is
// identified by its position id, a banner by its id.

val StoreRecommend.id: Int get() = posId

val StoreRecommend.tags get() = topTags

val StoreRecommendBanner.posId: String get() = id

// The spacing builder's sides under the names the store controller sets them by.

var widget.decor.SpacingItemDecoration.Builder.marginStart: Int
    get() = edgeLeft
    set(value) { edgeLeft = value }

var widget.decor.SpacingItemDecoration.Builder.marginEnd: Int
    get() = edgeRight
    set(value) { edgeRight = value }

var widget.decor.SpacingItemDecoration.Builder.marginTop: Int
    get() = edgeTopFirst
    set(value) { edgeTopFirst = value }

var widget.decor.SpacingItemDecoration.Builder.marginBottom: Int
    get() = edgeBottomLast
    set(value) { edgeBottomLast = value }

var widget.decor.SpacingItemDecoration.Builder.spaceHorizontal: Int
    get() = gapHorizontal
    set(value) { gapHorizontal = value }

var widget.decor.SpacingItemDecoration.Builder.spaceVertical: Int
    get() = gapVertical
    set(value) { gapVertical = value }

val app.model.StoreNavigation.target: String get() = appLink

val app.model.UpdateBookList.books get() = list

val app.model.ActOperation.actId: Int get() = id

/** The next page of "you may also like" books after offset books (v1/index.guessyoulike). */
fun app.data.api.RewardApi.fetchRecommend(offset: Int, limit: Int): io.reactivex.Single<List<app.model.Book>> =
    (this as com.elritix.data.StoreDataRepository).getStoreMoreRecommend(offset, null, limit, "home")

val app.model.Topic.topicId: String get() = id

val StoreRecommendBanner.bannerId: String get() = id

/** The next page of a channel's "you may also like" books after offset books. */
fun app.data.api.RewardApi.getMoreRecommends(offset: Int, limit: Int, channelId: String): io.reactivex.Single<List<app.model.Book>> =
    (this as com.elritix.data.StoreDataRepository).getStoreMoreRecommend(offset, null, limit, channelId)
