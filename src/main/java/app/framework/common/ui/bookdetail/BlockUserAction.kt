/*
 * Deferred callback that, when run, asks the owner's report view model to block a user, passing
 * along the list position, comment id and user id it captured.
 */
package app.framework.common.ui.bookdetail

internal class BlockUserAction : Function0<Unit> {

  private val owner: BookDetailFragment

  private val position: Int

  private val commentId: Int

  private val blockUserId: String

  constructor(
    owner: BookDetailFragment,
    position: Int,
    commentId: Int,
    blockUserId: String
  ) {
    this.owner = owner
    this.position = position
    this.commentId = commentId
    this.blockUserId = blockUserId
  }

  /**
   * Reads mReportBookViewModel only when invoked, not when constructed.
   */
  override fun invoke() = owner.mReportBookViewModel.blockUser(
      position,
      commentId,
      blockUserId
  )
}
