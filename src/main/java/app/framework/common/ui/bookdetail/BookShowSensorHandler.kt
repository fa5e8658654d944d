/*
 * Forwards book-show timer events to the fragment's saViewModel with the fixed tag "details";
 * start chooses between starting and cancelling.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.home.ItemSensorData

internal class BookShowSensorHandler(private val fragment: BookDetailFragment) : (Boolean, ItemSensorData) -> Unit {
  override fun invoke(start: Boolean, data: ItemSensorData) {
    fragment.saViewModel.startOrCancelBookShowTimer(start, "details", data)
  }
}
