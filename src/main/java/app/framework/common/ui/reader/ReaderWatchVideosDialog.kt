/*
 * Shows a dialog whose two text lines are built from the vouchersNum fragment argument, with
 * listener objects built with this fragment attached to its two buttons. onStart stretches the
 * window to the full width, and onDismiss runs onDismissCallback after the base dismissal
 * handling.
 */
package app.framework.common.ui.reader

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseViewBindingFragment
import com.novanovel.app.R
import app.ui.binding.RewardDialogBinding3 as RewardDialogBinding

class ReaderWatchVideosDialog : BaseViewBindingFragment<ViewBinding>() {
  var onWatchAdsClick: (() -> Unit)? = null
  var onDismissCallback: (() -> Unit)? = null


  /**
   * Null when the fragment has no arguments and 0 when the key is missing; a null value is
   * formatted as the text null.
   */
  private val mVouchersNum by lazy {
    arguments?.getInt("vouchersNum", 0)
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    onDismissCallback?.invoke()
  }

  override fun onStart() {
    super.onStart()
    // 设置宽度为 match_parent
    val width = ViewGroup.LayoutParams.MATCH_PARENT
    dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  /**
   * binding must already be set; each access asserts that it is non-null and casts it to
   * RewardDialogBinding.
   */
  override fun initViews() {
    // 直接使用 ViewBinding
    (binding!! as RewardDialogBinding).watchVideosContent.text =
      getString(R.string.reader_watch_ads_content).format(mVouchersNum)
    (binding!! as RewardDialogBinding).voucherCount.text = getString(R.string.reader_watch_ads_vouchers).format(mVouchersNum)


    (binding!! as RewardDialogBinding).getNowButton.setOnClickListener(ReaderViewClickListener(this, 3))

    (binding!! as RewardDialogBinding).dialogClose.setOnClickListener(ReaderDialogClickListener2(this, 2))
  }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding = RewardDialogBinding.inflate(inflater, container, false)

  companion object {

  }
}
