package app.framework.common.ui.bookdetail

import android.view.View

internal class TipsHighlightOptionsProvider(
  private val highlightView: View,
  private val view: View
) : Function0<oa.b_2> {
  override fun invoke() =
    oa.b_2().run {
      b = highlightView
      d = view
      // Cleared first so j holds only the entries added below.
      j.clear()
      j.addAll(
          oa.a_2.a_3.a.a(
              oa.a_2.d_2.a
          )
      )
      this
    }
}
