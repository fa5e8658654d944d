package app.model

/**
 * 评分
 * @param translationQuality 翻译质量
 * @param storyDevelopment 展开
 * @param storyTheme 故事主题
 */
data class ScoreInfo(
    val translationQuality: Int,
    var storyDevelopment: Int,
    val storyTheme: Int
)
