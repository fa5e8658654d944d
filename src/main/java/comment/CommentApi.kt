/*
 * Declares Retrofit endpoints for listing, posting, deleting and voting on comments, each
 * returning an RxJava Single that emits the decoded response. The annotations are imported under
 * short aliases: f_2 is GET, o_2 is POST, t_2 is Query, c_2 is Field, a_2 is Body and e_2 is
 * FormUrlEncoded.
 */
package comment

import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.comment.network.model.CommentModel
import com.elritix.data.comment.network.model.CommentPostModel
import com.elritix.data.comment.network.model.PostCommentResultModel

import retrofit2.http.Body as a_2
import retrofit2.http.Field as c_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2

import io.reactivex.Single as s_2

interface CommentApi {

  /**
   * Retrofit leaves a Query parameter out of the URL when its value is null, so the comment type,
   * chapter, paragraph and vote limit filters are sent only when they are given.
   */
  @f_2("v1/comment.list")
  fun listComments(
    @t_2("comment_target") commentTarget: Int,
    @t_2("comment_type") commentType: Int?,
    @t_2("list_type") listType: Int,
    @t_2("offset") offset: Int,
    @t_2("limit") limit: Int,
    @t_2("chapter_id") chapterId: Int?,
    @t_2("what_paragraph") whatParagraph: Int?,
    @t_2("isTotal") hasTotal: Int,
    @t_2("order") order: Int,
    @t_2("limit_vote") limitVote: Int?
  ): s_2<PaginationModel<CommentModel>>

  /**
   * Calls the same endpoint without the chapter, paragraph and vote filters; here order may also
   * be null to leave it out.
   */
  @f_2("v1/comment.list")
  fun listCommentsSimple(
    @t_2("comment_target") commentTarget: Int,
    @t_2("comment_type") commentType: Int?,
    @t_2("list_type") listType: Int,
    @t_2("offset") offset: Int,
    @t_2("limit") limit: Int,
    @t_2("order") order: Int?,
    @t_2("isTotal") hasTotal: Int
  ): s_2<PaginationModel<CommentModel>>

  @o_2("v1/comment.post")
  fun postComment(
    @a_2 commentPostModel: CommentPostModel
  ): s_2<PostCommentResultModel>

  @e_2
  @o_2("v1/comment.del")
  fun deleteComment(
    @c_2("comment_id") commentId: Int
  ): s_2<MessageModel>

  /**
   * The leading slash makes Retrofit resolve this path from the host root instead of under the
   * base URL's path.
   */
  @e_2
  @o_2("/v1/comment.vote2")
  fun voteComment(
    @c_2("comment_id") commentId: Int,
    @c_2("type") type: String
  ): s_2<MessageModel>
}
