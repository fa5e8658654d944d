package app.model

/**
 * One of the user's feedback posts (v1/feedback.my_feedback_list): feedPubtime in epoch seconds,
 * likeCount the number of replies, liked whether a reply is new.
 */
data class FeedPost(
    val feedId: Int,
    val userNick: String,
    val userAvatar: String,
    val feedContent: String,
    val feedPubtime: Long,
    val feedType: Int,
    @JvmField val feedImages: List<String>,
    val likeCount: Int,
    val liked: Boolean
)
