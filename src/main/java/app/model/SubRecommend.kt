package app.model

/**
 * A titled list of StoreRecommend items, kept together as one sub-recommendation.
 */
data class SubRecommend(
    val title:String,
    val recommends:List<StoreRecommend>
)
