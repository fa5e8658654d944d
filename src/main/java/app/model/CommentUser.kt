/*
 * Plain class, so equality is by reference; it bundles a feed entry's author, content, images,
 * like count and liked flag.
 */
package app.model

class CommentUser(
    val userId: Int,
    val userNick: String,
    val userAvatar: String,
    val feedContent: String,
    val feedPubtime: String,
    val feedTimestamp: Long,
    val feedType: Int,
    val feedTypeContent: String,
    val feedImages: List<String>,
    val likeCount: Int,
    val liked: Boolean
)
