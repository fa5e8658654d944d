/*
 * Wraps a complaint reply in a Resource without changing it.
 */
package app.framework.common.ui.comment

import event.Resource
import app.model.ComplaintChapter

internal object CommentReportMapper : (ComplaintChapter) -> Resource<ComplaintChapter> {
  override fun invoke(t: ComplaintChapter): Resource<ComplaintChapter> {
    return Resource(t)
  }
}
