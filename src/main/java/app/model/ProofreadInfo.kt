package app.model

/**
 * 校对
 * @param createTime 创建时间
 * @param id 剧情校对ID
 * @param isVote 是否投票
 * @param proofreadContent 剧情校对内容
 * @param status 状态
 * @param userAvatar 用户头像
 * @param userId 用户ID
 * @param userNick 用户昵称
 * @param voteNum 投票数量
 */
data class ProofreadInfo(
    val createTime: Long,
    val id: Int,
    var isVote: Int,
    val proofreadContent: String,
    val status: Int,
    val userAvatar: String,
    val userId: Int,
    val userNick: String,
    var voteNum: Int
)
