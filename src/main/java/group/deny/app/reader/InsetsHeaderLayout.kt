/*
 * A LinearLayout that adds the top system-window inset to its top padding only once, on the first
 * dispatch, so repeated dispatches don't keep growing the padding. Insets still pass on through
 * super.
 */
package group.deny.app.reader

import android.annotation.TargetApi
import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.LinearLayout

class InsetsHeaderLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

  private var insetsApplied = false

  @TargetApi(20)
  override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
    if (!insetsApplied) {
      insetsApplied = true
      setPadding(
        paddingLeft,
        paddingTop + insets.systemWindowInsetTop,
        paddingRight,
        paddingBottom,
      )
    }
    return super.onApplyWindowInsets(insets)
  }
}
