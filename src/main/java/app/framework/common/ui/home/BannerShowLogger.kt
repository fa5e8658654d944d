/*
 * Sends one Facebook "event_banner_show" event for each entry of an operation list, with the
 * entry's actId as event_id and the fixed position "21".
 */
package app.framework.common.ui.home

import androidx.core.os.bundleOf

import group.deny.app.analytics.FacebookAnalytics

import app.model.ActOperationList

private object BannerShowLogger : Function1<ActOperationList, kotlin.Unit> {
    override fun invoke(actOperationList: app.model.ActOperationList) {
        for (it in actOperationList.list) {
            val bannerId = it.actId.toString()
            FacebookAnalytics.mFbLogger
                .logEvent("event_banner_show", bundleOf("position" to "21", "event_id" to bannerId))
        }
    }
}
