/*
 * Fills the shelf adapter's empty view with the recommend's name as title and prepares its
 * horizontal Epoxy list: the list is stored on the fragment, laid out horizontally, tracked for
 * impressions and snapped to center. Nothing happens when the adapter has no empty view, and the
 * recommend's books are not bound here.
 */
package app.framework.common.ui.library

import android.view.Gravity
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.Recommend
import app.ui.GravitySnapHelper
import com.airbnb.epoxy.EpoxyRecyclerView
import com.novanovel.app.R

class EnsureSubscribeRecommendListLambda(private val fragment : LibraryFragment) : (Recommend) -> Unit {
    override fun invoke(p1: Recommend) {
        val self = fragment
        val it = p1

        self.adapter.emptyView?.let { emptyView ->

            emptyView.findViewById<TextView>(R.id.state_empty_recommend_title)
                .text = it.name

            // The found view, null when the layout lacks this id, is stored on the fragment before
            // any setup, so epoxyRecyclerView can be null afterwards.
            emptyView.findViewById<EpoxyRecyclerView?>(R.id.state_empty_recommend)
                .let { recyclerView ->
                    self.epoxyRecyclerView = recyclerView
                    recyclerView?.let { v ->

                        v.layoutManager = LinearLayoutManager(self.requireContext(), RecyclerView.HORIZONTAL, false)

                        self.visibilityTracker.apply {
                            // An item counts as partially seen once 75 percent of it is visible.
                            partialImpressionThresholdPercentage = 75
                            attach(v)
                        }

                        v.setRemoveAdapterWhenDetachedFromWindow(true)
                        v.setDelayMsWhenRemovingAdapterOnDetach(0)

                        // 居中吸附
                        GravitySnapHelper(Gravity.CENTER).attachToRecyclerView(v)

                        v.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                super.onScrollStateChanged(recyclerView, newState)
                            }
                        })
                    }
                }
        }
    }
}
