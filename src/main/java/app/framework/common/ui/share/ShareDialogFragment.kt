package app.framework.common.ui.share

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import app.framework.common.ui.reader.end.EndClickListener
import app.framework.common.ui.rewards.mission.FragmentClickListener
import app.framework.common.ui.search.result.SearchResultClickListener

import app.ui.binding.SharePanelBinding

import com.facebook.appevents.codeless.internal.b_2
import com.novanovel.app.R

/**
 * Bottom share panel; the loading dialog it owns is shown by callers and closed here or by
 * ShareImageTarget.
 */
class ShareDialogFragment : DialogFragment() {

  companion object {
    fun newInstance(
      title: String,
      desc: String?,
      imgUrl: String?,
      link: String?
    ): ShareDialogFragment {
      return ShareDialogFragment().apply {
        // These keys must match the lazy readers below; the description is stored under "des".
        arguments = b_2.b(
          "title" to title,
          "des" to desc,
          "img_url" to imgUrl,
          "link" to link,
        )
      }
    }
  }

  val loadingDialog by lazy { ShareLoadingDialog(requireContext()) }

  /**
   * Missing arguments give an empty title and link rather than null.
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
    // Back presses and outside taps never close the panel.
    return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
      setCancelable(false)
      setCanceledOnTouchOutside(false)
    }
  }

  override fun onDestroyView() {
    // Closes the loading dialog together with the panel so it does not stay on screen.
    loadingDialog.dismiss()
    super.onDestroyView()
  }

  override fun onStart() {
    super.onStart()
    (dialog)?.window?.apply {
      // Full width and content height, pinned to the bottom; set in onStart, once the dialog's
      // window exists.
      setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
      setGravity(Gravity.BOTTOM)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // binding is set in onCreateView, so it is non-null here.
    binding!!.fbButton.setOnClickListener(EndClickListener(this, 10))
    binding!!.othersButton.setOnClickListener(SearchResultClickListener(this, 4))
    binding!!.cancelButton.setOnClickListener(FragmentClickListener(this, 9))
  }

}
