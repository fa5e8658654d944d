/*
 * Launches EndActivity from the fragment's context, passing the book id as the book_id extra;
 * requireContext throws if the fragment is detached.
 */
package app.framework.common.ui.reader

import android.content.Intent
import app.framework.common.ui.reader.end.EndActivity

class StartEndActionCallback(private val fragment: ReaderFragment) : (Unit) -> Unit {
  override fun invoke(p1: Unit) {
    val context = fragment.requireContext()
    val intent = Intent(context, EndActivity::class.java)
    intent.putExtra("book_id", fragment.bookId)
    context.startActivity(intent)
  }
}
