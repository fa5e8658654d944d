/*
 * Passes the received NewBook unchanged to the controller as the book's extension data.
 */
package app.framework.common.ui.bookdetail

import app.model.NewBook

internal class ExtensionHandler(private val fragment: BookDetailFragment) : (NewBook) -> Unit {
  override fun invoke(extension: NewBook) {
    fragment.controller.setBookExtension(extension)
  }
}
