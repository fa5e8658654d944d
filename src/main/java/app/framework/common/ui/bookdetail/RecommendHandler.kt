/*
 * Keeps the recommendation on the fragment as recommendInfo and also hands it to the controller
 * for display.
 */
package app.framework.common.ui.bookdetail

import app.model.Recommend

internal class RecommendHandler(private val fragment: BookDetailFragment) : (Recommend) -> Unit {
  override fun invoke(recommend: Recommend) {
    fragment.recommendInfo = recommend
    fragment.controller.setRecommend(recommend)
  }
}
