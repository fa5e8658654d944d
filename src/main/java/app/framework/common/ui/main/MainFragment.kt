/*
 * Hosts the home screen's bottom navigation and swaps five tab fragments inside one container. The
 * selected tab is kept as an index in the activity-scoped MainViewModel.stateFlow. Tapping a tab
 * writes its index there, and TabCollector collects the flow, shows the matching child fragment
 * and syncs the navigation's selection. A red dot on the fourth navigation item is driven by Rx
 * sources from RewardsViewModel and MainViewModel. MainViewModel.updateObservable shows or hides
 * the whole bar.
 */
package app.framework.common.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import app.framework.common.BaseFragment
import app.framework.common.ui.rewards.RewardsViewModel
import app.ui.binding.MainHomeBinding
import app.scheduler.AppSchedulers
import app.util.AppUtils

import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.novanovel.app.R

import kotlinx.coroutines.launch

class MainFragment : BaseFragment<ViewBinding>() {

    companion object {
        private const val NAVIGATION_SELECTED_ID = "navigation_selected_id"
        const val TAG_LIBRARY = "bookshelf"
        const val TAG_DISCOVER = "discover"
        const val TAG_GENRES = "genres"
        const val TAG_REWARDS = "rewards"
        const val TAG_MINE = "user"

        /**
         * Maps the tapped menu id to its position in navItemIds, so that main_bottom_nav_genres,
         * for example, writes 2 into stateFlow.
         */
        internal fun onBottomNavSelected(fragment: MainFragment, item: MenuItem) {
            fragment.lifecycleScope.launch {
                fragment.mViewModel
                        .stateFlow.value =
                        fragment.navItemIds.indexOf(item.itemId)
            }
        }

        /**
         * The cast holds because createBinding always returns a MainHomeBinding.
         */
        fun requireBinding(fragment: MainFragment) = fragment.binding as MainHomeBinding
    }

    /**
     * tabTags and navItemIds are parallel arrays: index i in one matches index i in the other, and
     * the stateFlow value indexes both.
     */
    val tabTags =
            arrayOf(TAG_LIBRARY, TAG_DISCOVER, TAG_GENRES, TAG_REWARDS, TAG_MINE)

    val navItemIds =
            arrayOf(R.id.main_bottom_nav_library, R.id.main_bottom_nav_featured,
                    R.id.main_bottom_nav_genres, R.id.main_bottom_nav_rewards,
                    R.id.main_bottom_nav_mine)

    /**
     * Scoped to this fragment, unlike mViewModel, which is obtained from the activity.
     */
    private val mRewardsModel by lazy {
        ViewModelProvider(this, RewardsViewModel.Factory())
                .get(RewardsViewModel::class.java)
    }

    /**
     * Activity-scoped, so every fragment that requests it from the same activity shares the tab
     * index and the other subjects.
     */
    private val mViewModel by lazy {
        ViewModelProvider(requireActivity(), MainViewModel.Factory()).get(
                MainViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
            MainHomeBinding.bind(inflater.inflate(R.layout.main_frag, container, false))

    /**
     * Each call first hides the dot, then subscribes to three sources, any of which can show it.
     * The dot appears when the user has not checked in, when the daily task badge is set, or when
     * at least one action-result event has eventStatus 1. None of these sources hides the dot
     * again.
     */
    fun ensureSubscriber() {
        setRedDotVisible(requireBinding(this).mainHomeNavigation, false)
        addDisposables(
                mRewardsModel.userSubject.hide()
                        .observeOn(AppSchedulers.mainThread())
                        .doOnNext {
                            if (!it.checkIn) setRedDotVisible(requireBinding(this).mainHomeNavigation, true)
                        }
                        .subscribe(),
                mViewModel.observeUserBadge()
                        .observeOn(AppSchedulers.mainThread())
                        .doOnNext {
                            if (it.taskDaily?.show == true) setRedDotVisible(requireBinding(this).mainHomeNavigation, true)
                        }
                        .subscribe(),
                mRewardsModel.actionResultSubject.hide()
                        .observeOn(AppSchedulers.mainThread())
                        .doOnNext {
                            // Counts the events with eventStatus 1; a null data or list counts as
                            // 0, which leaves the dot unchanged.
                            val listSize = it.data?.list?.filter { event ->
                                event.eventStatus == 1
                            }?.size ?: 0
                            if (listSize > 0) setRedDotVisible(requireBinding(this).mainHomeNavigation, true)
                        }
                        .subscribe())
    }

    /**
     * Adds or removes a red-dot view on the navigation item at index 3. An existing child at index
     * 3 of that item is reused as the dot; otherwise a fresh one is inflated. The dot is attached
     * only when it is not already a child of the item.
     */
    fun setRedDotVisible(view: BottomNavigationView, visible: Boolean) {
        //view.getChildAt(0) is BottomNavigationMenuView
        if (view.itemIconSize < 3) return
        val bottomNavigationMenuView = view.getChildAt(0) as BottomNavigationMenuView
        //bottomNavigationMenuView.getChildAt(i)  is BottomNavigationItemView
        val itemView = bottomNavigationMenuView.getChildAt(3) as BottomNavigationItemView
        var redDot = itemView.getChildAt(3)
        if (null == redDot) {
            redDot = LayoutInflater.from(view.context)
                    .inflate(R.layout.item_red_dot_layout, bottomNavigationMenuView, false)
        }
        if (visible) {
            //show
            if (itemView.indexOfChild(redDot) == -1) {
                itemView.addView(redDot)
            }
        } else {
            itemView.removeView(redDot)
        }
    }

    /**
     * Saves the selected menu id, not the tab index; onViewCreated maps the id back to an index.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(NAVIGATION_SELECTED_ID,
                        requireBinding(this).mainHomeNavigation.selectedItemId)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel.fetchDiscoverChannel.start()
        // A null tint list makes the icons show their own colors instead of the default tint.
        requireBinding(this).mainHomeNavigation.itemIconTintList = null
        viewLifecycleOwner.lifecycleScope.launch {
            // getInt returns 0 when the key is absent, so only a positive saved id is restored.
            savedInstanceState?.getInt(NAVIGATION_SELECTED_ID)?.takeIf {
                it > 0
            }?.let {
                mViewModel.stateFlow.value = navItemIds.indexOf(it)
            }
            // collect suspends for the lifetime of the view's lifecycleScope, so the restore above
            // runs before any tab is shown.
            mViewModel.stateFlow.collect(TabCollector(this@MainFragment))
        }

        // Returning true lets the item show as selected, while the fragment switch itself happens
        // through stateFlow.
        requireBinding(this).mainHomeNavigation.setOnItemSelectedListener { item ->
            onBottomNavSelected(this, item)
            true
        }
        // Reselecting a tab sends its index to the lists that scroll back to the top on it.
        requireBinding(this).mainHomeNavigation.setOnItemReselectedListener { item ->
            mViewModel.positionSubject.onNext(navItemIds.indexOf(item.itemId))
        }

        // updateObservable toggles the whole navigation bar between VISIBLE and GONE.
        addDisposables(
                mViewModel.updateObservable
                        .observeOn(AppSchedulers.mainThread())
                        .doOnNext {
                            requireBinding(this).mainHomeNavigation.visibility =
                                    if (it) View.VISIBLE else View.GONE
                        }
                        .subscribe())
        ensureSubscriber()
    }
}
