/*
 * Drives the share flow from a resource stream. Loading shows the fragment's loading dialog, and
 * both success and error dismiss it. On success with data, a ShareDialogFragment is built from the
 * share info and shown. Errors pass the ApiHeaders.errorText result to x0_2.D.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.share.ShareDialogFragment
import com.bumptech.glide.ApiHeaders
import androidx.core.os.bundleOf
import com.google.android.play.core.assetpacks.x0_2
import event.LoadState
import event.Resource
import group.deny.app.analytics.SensorsAnalytics
import kotlin.jvm.internal.m_2
import app.model.ShareInfo

internal class ShareInfoHandler(private val fragment: BookDetailFragment) : (Resource<ShareInfo>) -> Unit {
  override fun invoke(it: Resource<ShareInfo>) {
    when (val status = it.state) {
      is LoadState.Loading -> fragment.mLoadingDialog.show()
      is LoadState.Success -> {
        // Dismissed before the null check, so a success without data still closes the dialog but
        // opens no share dialog.
        fragment.mLoadingDialog.dismiss()
        it.data?.also {
          val f =
              ShareDialogFragment().apply {
                // The content text goes under the key "des", and the image under "img_url".
                arguments = bundleOf(
                    "title" to it.title,
                    "des" to it.content,
                    "img_url" to it.img,
                    "link" to it.link
                )
              }
          // Shown on childFragmentManager so the dialog belongs to this fragment rather than the
          // activity.
          f.show(fragment.childFragmentManager, "ShareDialogFragment")
          m_2.k()
          // Referenced only so that the analytics object gets initialised.
          SensorsAnalytics
        }
      }
      is LoadState.Error -> {
        fragment.mLoadingDialog.dismiss()
        val message = ApiHeaders.errorText(fragment.requireContext(), status.code, status.message)
        x0_2.D(fragment.context, message)
      }
      else -> {}
    }
  }
}
