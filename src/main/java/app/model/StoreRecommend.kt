/*
 * Groups a store recommendation's name and subtitle, Int type and position codes, action strings
 * and lists of books, topics, banners, categories, channels, tags and navigations.
 */
package app.model

data class StoreRecommend(
    val name: String,
    val subtitle: String,
    val books: List<Book>,
    val topics: List<Topic>,
    val type: Int,
    val limitTime: Long,
    val posId: Int,
    val banners: List<StoreRecommendBanner>,
    val category: List<StoreCategory>,
    val categoryNew: List<StoreCategoryNew>,
    val actionName: String,
    val action: String,
    val discountTime: Long,
    val nextId: Int,
    val channels: List<Channel>,
    val topTags: List<TopTag>,
    val navigations: List<StoreNavigation>,
    val showType: String,
)
