package app.framework.common.ui.home.epoxy_models

// The builder types the Epoxy models of the store home implement and return from their setters.
// Callers chain on the model classes themselves, so these declare nothing.

interface BookListSmallItemModelBuilder
interface BookListLiteItemModelBuilder
interface BookGridSmallItemModelBuilder
interface TopicStreamerItemModelBuilder
interface BookChannelFreeItemModelBuilder
interface CarouselPagerSnapModelBuilder
interface HomeBannerAdItemModelBuilder
interface ChannelsWithTitleItemModelBuilder
interface TitleLikeItemBuilder
interface LoadMoreFailedItemBuilder
interface LoadMoreEndedItemBuilder
interface HomeSpaceItemModelBuilder
interface CarouselNoSnapBuilder

/** Adds the "no more books" footer built by block. */
fun com.airbnb.epoxy.ModelCollector.loadMoreEndedItem(block: LoadMoreEndedItem_.() -> Unit) {
    add(LoadMoreEndedItem_().apply(block))
}

/** Adds the "loading more failed" footer built by block. */
fun com.airbnb.epoxy.ModelCollector.loadMoreFailedItem(block: LoadMoreFailedItem_.() -> Unit) {
    add(LoadMoreFailedItem_().apply(block))
}

/** Adds the loading footer built by block. */
fun com.airbnb.epoxy.ModelCollector.loadMoreItem(block: LoadMoreItemModel.() -> Unit) {
    add(LoadMoreItemModel().apply(block))
}
