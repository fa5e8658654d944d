/*
 * Applies the show-notes flag by storing it on the fragment and in the config repository, and by
 * setting it on whichever of the current, next and previous chapters exist.
 */
package app.framework.common.ui.reader

class PageMenuCallback(private val fragment: ReaderFragment) : (Boolean) -> Unit {
  override fun invoke(p1: Boolean) {
    fragment.isStartLoaded = p1
    fragment.readerConfigViewModelLazy.value.configRepository.setShowNotes(p1)
    val view = fragment.mBinding.readerPageView
    view.currentChapter?.mShowNotes = p1
    view.nextChapter?.mShowNotes = p1
    view.previousChapter?.mShowNotes = p1
    // Redraws the page view so the changed flag becomes visible.
    view.refresh()
  }
}
