/*
 * Shows a pop-up act as a dialog-like fragment whose cover image has a cancel area and a confirm
 * area taken from the act. It must be opened through showPopupAct, because that method stores the
 * act before showing. If the act was never set, for example after the system recreates the
 * fragment, the view is dismissed as soon as it is built. Confirming opens the act's url through
 * UrlRouter, logs a click event and closes the dialog. If the router returns false, the login
 * screen opens instead.
 */
package app.framework.common.ui.discover

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.framework.common.BaseViewBindingFragment
import app.framework.common.ui.login.LoginActivity
import app.framework.common.widgets.AreaClickView
import app.model.PopupAct
import app.navigation.UrlRouter
import app.ui.binding.PopupActCoverBinding as DialogPopupActBinding
import com.novanovel.app.R
import group.deny.app.analytics.FacebookAnalytics

class PopupActDialog : BaseViewBindingFragment<androidx.viewbinding.ViewBinding>() {
  lateinit var mPopupAct: PopupAct

  override fun onStart() {
    super.onStart()
    // The width is 75.2% of the screen width, so 1080 px gives 812 px, and the height wraps the
    // content.
    val width = (requireContext().resources.displayMetrics.widthPixels * 0.752).toInt()
    dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
  }

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): androidx.viewbinding.ViewBinding {
    return DialogPopupActBinding.inflate(inflater, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (this::mPopupAct.isInitialized) {
      (binding!! as DialogPopupActBinding).dialogPopupActCover.setAreas(object : AreaClickView.ClickListener {
        override fun onConfirm() {
          if (UrlRouter().openUrl(requireContext(), mPopupAct.url)) {
            val eventId = mPopupAct.id.toString()
            FacebookAnalytics.mFbLogger.logEvent(
                "event_dialog_click",
                androidx.core.os.bundleOf("position" to "main", "event_id" to eventId)
            )
            dismiss()
          } else {
            // The dialog is left open here, unlike on the success path.
            startActivity(Intent(requireContext(), LoginActivity::class.java))
          }
        }

        override fun onCancel() {
          dismiss()
        }

        override fun onMiss() {}

      }, mPopupAct.cancelRectF, mPopupAct.confirmRectF)

      com.bumptech.glide.Glide.with(requireContext())
        .load(mPopupAct.image)
        .placeholder(R.drawable.place_holder_cover)
        .into((binding!! as DialogPopupActBinding).dialogPopupActCover)
    } else {
      dismiss()
    }
  }

  fun showPopupAct(fragmentManager: FragmentManager, act: PopupAct) {
    this.mPopupAct = act
    super.show(fragmentManager, "popup_act")
  }

  override fun initViews() {}

}
