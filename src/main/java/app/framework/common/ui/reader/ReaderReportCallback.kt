/*
 * Handles a report result, acting only on a Success state that carries data. It restarts the
 * report timer. When the response lists finished ids and is marked finished, it also shows a
 * notifier banner on the fragment's root view whose button opens the rewards. Error or loading
 * states, and success without data, change nothing.
 */
package app.framework.common.ui.reader

import android.view.View
import android.view.ViewGroup
import app.framework.common.ui.home.epoxy_models.MultiClickListener
import app.framework.common.widgets.swipedismiss.Notifier
import app.model.FinishMessage
import app.statusbar.DensityUtils.dpToPx
import com.novanovel.app.R
import event.LoadState
import event.Resource

class ReaderReportCallback(private val fragment: ReaderFragment) : (Resource<FinishMessage>) -> Unit {
  override fun invoke(p1: Resource<FinishMessage>) {
    if (p1.state is LoadState.Success) {
      val data = p1.data
      if (data != null) {
        // The timer is stopped first. A messageId of zero or less leaves it stopped; otherwise it
        // restarts with messageId times 1000, so 60 gives 60000.
        fragment.stopReportTimer()
        if (data.messageId > 0L) {
          fragment.startReportTimer(data.messageId * 1000)
        }
        // The banner needs both a non-empty finishIds list and the finished flag.
        if (data.finishIds.isNotEmpty() && data.finished) {
          val notifier = Notifier(fragment.requireContext())
          // Throws if the fragment has no view or its root view is not a ViewGroup.
          notifier.mTargetView = (fragment.view?.rootView as? ViewGroup)!!
          notifier.notifierView().setIcon(R.drawable.ic_mission_checked_sp)
          notifier.notifierView().setMessage(data.message)
          notifier.notifierView().setAutoHide(4000L)
          notifier.notifierView().setMargin(8.dpToPx())
          notifier.notifierView().setOnButtonClickListener(
              View.OnClickListener {
                // The finally block runs dismiss even if openRewards throws.
                try {
                  fragment.openRewards()
                } finally {
                  notifier.dismiss()
                }
              },
          )
          // Removes any view with the notifier_container id from the root before adding the new
          // banner, so repeated results do not stack.
          val old = notifier.mTargetView.findViewById<View?>(R.id.notifier_container)
          if (old != null) {
            notifier.mTargetView.removeView(old)
          }
          notifier.notifierView().elevation = 6f
          // Index 0 places the banner first among the root's children.
          notifier.mTargetView.addView(notifier.notifierView(), 0)
        }
      }
    }
  }
}
