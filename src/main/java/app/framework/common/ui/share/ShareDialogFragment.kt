/*
 * Shows a share panel pinned to the bottom of the screen, with Facebook, system-share and cancel
 * buttons. Its title, description, image URL and link are read lazily from the arguments that
 * newInstance stores. A Facebook share with a link opens a link share at once. Without a link, the
 * image is loaded through Glide into ShareImageTarget while loadingDialog is visible, and that
 * target then closes the loader and the panel. loadingDialog is public because the target needs
 * it.
 */
package app.framework.common.ui.share

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import android.net.Uri
import com.bumptech.glide.Glide
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import group.deny.app.util.AndroidShareUtils

import app.ui.binding.SharePanelBinding

import androidx.core.os.bundleOf
import com.novanovel.app.R

class ShareDialogFragment : DialogFragment() {

  companion object {
    fun newInstance(
      title: String,
      desc: String?,
      imgUrl: String?,
      link: String?
    ): ShareDialogFragment {
      return ShareDialogFragment().apply {
        // These keys must match the lazy getters below; the description is stored under "des", not
        // "desc".
        arguments = bundleOf(
          "title" to title,
          "des" to desc,
          "img_url" to imgUrl,
          "link" to link,
        )
      }
    }
  }

  /**
   * Built on first access, which needs an attached context. onDestroyView also touches it, so it
   * gets built there even if no share ever showed it.
   */
  val loadingDialog by lazy { ShareLoadingDialog(requireContext()) }

  /**
   * A missing title or link becomes "", so shareToFacebook can decide with isNotEmpty alone.
   */
  val title: String by lazy { arguments?.getString("title") ?: "" }

  private val desc by lazy { arguments?.getString("des") }

  val imgUrl: String? by lazy { arguments?.getString("img_url") }

  val link: String by lazy { arguments?.getString("link") ?: "" }

  private var binding: SharePanelBinding? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    return SharePanelBinding.bind(
      inflater.inflate(R.layout.dialog_share_layout, container, false)
    ).also { binding = it }.root
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // Both the fragment flag and the dialog are made non-cancelable, so back presses and outside
    // taps do nothing and only the buttons close the panel.
    isCancelable = false
    return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
      setCancelable(false)
      setCanceledOnTouchOutside(false)
    }
  }

  override fun onDestroyView() {
    loadingDialog.dismiss()
    super.onDestroyView()
  }

  override fun onStart() {
    super.onStart()
    (dialog)?.window?.apply {
      // Runs after super.onStart, once the dialog window exists. It sets full width, height that
      // wraps the content, and a position at the bottom edge.
      setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
      setGravity(Gravity.BOTTOM)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // binding is set in onCreateView, which runs before onViewCreated, and is never cleared in
    // this class.
    binding!!.fbButton.setOnClickListener { shareToFacebook() }
    binding!!.othersButton.setOnClickListener {
      // The panel closes first; the system chooser gets the title, description and link (or
      // the image URL, which AndroidShareUtils prefers).
      dismiss()
      AndroidShareUtils.share(requireContext(), title, desc, link, imgUrl)
    }
    binding!!.cancelButton.setOnClickListener { dismiss() }
  }

  /**
   * Facebook: a non-empty link is shared as a link with the title as quote. Otherwise a non-empty
   * image URL is loaded and shared as a photo (ShareImageTarget closes the panel). Otherwise an
   * empty link share opens.
   */
  private fun shareToFacebook() {
    // Example: with link "x" and an image URL, the link wins and the image is ignored. With link
    // "" and image "y", the image branch runs. With both empty, an empty link share opens.
    if (link.isNotEmpty()) {
      dismiss()
      showLinkShare(link)
      return
    }
    val image = imgUrl
    if (!image.isNullOrEmpty()) {
      loadingDialog.show()
      // The panel stays open during the load. ShareImageTarget closes it only on success.
      Glide.with(requireContext()).asBitmap().load(image).into(ShareImageTarget(this))
      return
    }
    dismiss()
    showLinkShare("")
  }

  private fun showLinkShare(url: String) {
    val content = ShareLinkContent.Builder().setQuote(title).setContentUrl(Uri.parse(url)).build()
    ShareDialog(this).show(content, ShareDialog.Mode.AUTOMATIC)
  }

}
