/*
 * On success, sets isFirstLoad from the score's isScore flag, or true when data is null; other
 * states change nothing.
 */
package app.framework.common.ui.reader

import app.model.Score
import event.LoadState
import event.Resource

class ScoreResultCallback(private val fragment: ReaderFragment) : (Resource<Score>) -> Unit {
  override fun invoke(p1: Resource<Score>) {
    if (p1.state == LoadState.Success) {
      fragment.isFirstLoad = p1.data?.isScore ?: true
    }
  }
}
