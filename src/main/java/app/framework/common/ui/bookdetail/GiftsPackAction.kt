/*
 * Opens the gifts pack vote dialog for the owner's book from the details page and registers the
 * fragment as the reward callback.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog

internal class GiftsPackAction(
  private val owner: BookDetailFragment
) : Function0<Unit> {

  override fun invoke() {
    val dialog = GiftsPackVoteFragmentDialog.newInstance(
        owner.bookId.toInt(),
        "details",
        true,
        2
    )
    dialog.setRewardCallback(owner)
    dialog.show(owner.childFragmentManager, null)
  }
}
