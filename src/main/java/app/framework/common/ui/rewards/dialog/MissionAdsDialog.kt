package app.framework.common.ui.rewards.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ad.config.AdConfig

/**
 * The rewards centre's "watch ads" list: one row per rewarded-ad config, built by
 * MissionAdsController. A tap on a row goes to adClickedListener.
 */
class MissionAdsDialog : DialogFragment() {

    val ads: MutableList<AdConfig> = mutableListOf()

    var adClickedListener: ((AdConfig) -> Unit)? = null

    val controller = MissionAdsController()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = controller.adapter
        controller.setAdClickedListener(AdClickForwarder(this))
        controller.setData(ads)
        return list
    }
}
