package app.model

/**
 * @description 书籍推荐视图封装实体
 * @param dedicatedBookTitle 限定书籍模块标题
 * @param freelimitBookTitle 限免书籍模块标题
 * @param adsFreelimitBookTitle 广告限免书籍模块标题
 * @param ordinaryBookTitle 普通书籍模块标题
 */
data class BookRecommend(
    var list: List<BookRecommendItem>,
    val dedicatedBookTitle: String,
    val freelimitBookTitle: String,
    val adsFreelimitBookTitle: String,
    val ordinaryBookTitle: String
)
