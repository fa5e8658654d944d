/*
 * Adds the view model's subscribed chapter ids to the adapter's unlockedIds and copies
 * isAllSubscribed into vipUnlocked; existing ids are never removed.
 */
package app.framework.common.ui.reader

class SubscribeIdsCallback(private val fragment: ReaderFragment) : (Unit) -> Unit {
  override fun invoke(p1: Unit) {
      val pair = fragment.bookViewModel.let { it.subscribedChapterIds to it.isAllSubscribed }
      fragment.mAdapter.unlockedIds.addAll(pair.first)
      fragment.mAdapter.vipUnlocked = pair.second
  }
}
