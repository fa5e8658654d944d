package app.model

/**
 * 专题列表页
 */
data class TopicRecommend(
    val title: String,
    val data: List<StoreRecommend>
)
