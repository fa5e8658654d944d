/*
 * Opens an activity center entry when it is tapped, reading it from fragment.mAdapter.data at the
 * tapped position. An entry whose eventStatus is 2 is not opened; instead the activity_is_over
 * string is passed to x0_2.D. Otherwise the url is routed with source "event_center", and if
 * openUrl returns false, LoginActivity is started for result with request code 100.
 */
package app.framework.common.ui.activitycenter

import android.content.Intent
import android.view.View
import app.framework.common.ui.login.LoginActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import app.model.ActAll
import app.navigation.UrlRouter

class ActivityCenterItemClickListener(private val fragment: ActivityCenterFragment): OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val eventCenterItem = fragment.mAdapter.data[position] as ActAll
        if (eventCenterItem.eventStatus == 2) {
            x0_2.D(fragment.requireContext(), fragment.getString(R.string.activity_is_over))
        } else if (!UrlRouter()
                .openUrl(fragment.requireContext(), eventCenterItem.url, "event_center")
        ) {
            fragment.startActivityForResult(Intent(fragment.requireContext(), LoginActivity::class.java), 100)
        }
    }
}
