/*
 * Each alias is the same class as its target, so code written against either name builds, checks
 * and casts the same models; for example, an is BookGridItem2 test matches a BookGridItemModel_.
 */
package app.framework.common.ui.home.epoxy_models

// The store home's Epoxy models under the other names the controllers and item decorations use.

typealias BookGridItem2 = BookGridItemModel_
typealias BookListItem2 = BookListItemModel_
typealias BookLikeItem2 = BookLikeItemModel_
typealias HomeBannerItem2 = HomeBannerItem_
/**
 * These are two names for LoadMoreItemModel, so either one builds the same spinner footer.
 */
typealias LoadMoreItemModel_ = LoadMoreItemModel
typealias LoadMoreItem_ = LoadMoreItemModel
typealias TitleItemModel_ = TitleItemModel
typealias BookGridSmallItemModel_ = BookGridSmallItemModel
typealias BookListLiteItemModel_ = BookListLiteItemModel
typealias BookListSmallItemModel_ = BookListSmallItemModel
typealias BookRankingSmallItemModel_ = BookRankingSmallItemModel
typealias BookChannelFreeItemModel_ = BookChannelFreeItemModel
typealias TopicStreamerItemModel_ = TopicStreamerItemModel
typealias NavigatorItemModel_ = NavigatorItemModel
typealias HomeSpaceItemModel_ = HomeSpaceItemModel
typealias HomeBannerAdItemModel_ = HomeBannerAdItemModel
typealias CarouselPagerSnapModel_ = CarouselPagerSnapModel
