package app.framework.common.ui.discover

import app.model.PopupAct
import java.util.concurrent.TimeUnit

// Passes acts that are running now and were not displayed within the last two hours.
internal object RecentActFilter : (PopupAct) -> Boolean {

  override fun invoke(act: PopupAct): Boolean {
    // Times are epoch seconds with exclusive bounds; a displayTime of 0 always passes the two-hour
    // gap.
    return act.startTime < System.currentTimeMillis() / 1000
        && System.currentTimeMillis() / 1000 < act.endTime
        && System.currentTimeMillis() - (act.displayTime * 1000) >= TimeUnit.HOURS.toMillis(2)
  }
}
