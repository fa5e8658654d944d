/*
 * Copies the drawer's open state into the fragment's isDrawerOpen and passes the same flag to the
 * book view model's setAutoSubscribe.
 */
package app.framework.common.ui.reader

class DrawerStateCallback(private val fragment: ReaderFragment) : (Boolean) -> Unit {
  override fun invoke(p1: Boolean) {
    fragment.isDrawerOpen = p1
    fragment.bookViewModel.setAutoSubscribe(p1)
  }
}
