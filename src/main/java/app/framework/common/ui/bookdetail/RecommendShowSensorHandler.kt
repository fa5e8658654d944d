/*
 * Forwards recommendation show events to saViewModel, reordering arguments to start, id, the fixed
 * "details" tag and index.
 */
package app.framework.common.ui.bookdetail

internal class RecommendShowSensorHandler(private val fragment: BookDetailFragment) : (String, Boolean, Int) -> Unit {
  override fun invoke(id: String, start: Boolean, index: Int) {
    fragment.saViewModel.startOrCancelRecommendShowTimer(start, id, "details", index)
  }
}
