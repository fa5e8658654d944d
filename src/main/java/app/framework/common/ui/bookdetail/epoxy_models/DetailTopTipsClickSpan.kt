/*
 * Click span that runs the owning DetailTopTips' listener on tap, then reports the click to
 * Sensors Data auto-tracking; both color arguments go straight to the base span.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import widget.decor.DecorClickableSpan as LinkSpan

class DetailTopTipsClickSpan(val tips: DetailTopTips, textColor: Int, colorHighlight: Int) : LinkSpan(textColor, colorHighlight, true) {
    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        tips.listener.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
