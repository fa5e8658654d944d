/*
 * Passes the report result's desc, or null when it has no data, to x0_2.D with the fragment's
 * context, whatever the load state.
 */
package app.framework.common.ui.reader

import app.model.ComplaintChapter
import com.google.android.play.core.assetpacks.x0_2
import event.Resource

class ReportChapterResultCallback(private val fragment: ReaderFragment) :
    (Resource<ComplaintChapter>) -> Unit {
  override fun invoke(p1: Resource<ComplaintChapter>) {
    x0_2.D(fragment.requireContext(), p1.data?.desc)
  }
}
