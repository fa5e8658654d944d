/*
 * A fixed-layout waiting dialog shown while a share image loads, sized to a fraction of the screen
 * width.
 */
package app.framework.common.ui.share

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup

import com.novanovel.app.R

class ShareLoadingDialog(context: Context) : Dialog(
  context,
  R.style.Theme_AppCompat_Dialog_Loading_Fullscreen
) {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.dia_share_loading)
  }

  override fun onStart() {
    super.onStart()
    // Example: a 1080 px wide screen gives 1080 × 0.57 = 615.6, which toInt truncates to 615 px.
    val width = context.resources.displayMetrics.widthPixels * 0.57f
    window?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
  }

}
