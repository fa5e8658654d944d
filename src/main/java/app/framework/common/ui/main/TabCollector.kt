/*
 * Turns each tab index emitted by MainViewModel.stateFlow into a fragment transaction in
 * MainFragment. The index picks a tag from tabTags. A child fragment already registered under that
 * tag is reused; otherwise a new one is created, and it replaces whatever fills
 * main_home_container. Showing the rewards tab runs ensureSubscriber again.
 */
package app.framework.common.ui.main

import app.framework.common.ui.discover.DiscoverFragment
import app.framework.common.ui.genre.GenreFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.mine.MineFragment
import app.framework.common.ui.rewards.RewardsFragment

import com.novanovel.app.R

import kotlinx.coroutines.flow.FlowCollector

class TabCollector(private val fragment: MainFragment): FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        val tag = fragment.tabTags[value]

        fragment.childFragmentManager.beginTransaction().apply {
            val existing = fragment.childFragmentManager.findFragmentByTag(tag)
            if (existing == null) {
                val instance = when (tag) {
                    MainFragment.TAG_LIBRARY -> LibraryFragment()
                    MainFragment.TAG_DISCOVER -> DiscoverFragment()
                    MainFragment.TAG_GENRES -> GenreFragment()
                    MainFragment.TAG_REWARDS -> RewardsFragment()
                    MainFragment.TAG_MINE -> MineFragment()
                    else -> throw IllegalArgumentException("there is no fragment for tag:$tag")
                }
                replace(R.id.main_home_container, instance, tag)
            } else {
                replace(R.id.main_home_container, existing, tag)
            }
            commit()
            if (tag == MainFragment.TAG_REWARDS) {
                fragment.ensureSubscriber()
            }
        }
        val it = MainFragment.requireBinding(fragment).mainHomeNavigation
        // Setting the selected item only when it differs avoids selecting again an item the user
        // has just tapped.
        if (it.selectedItemId != fragment.navItemIds[value]) {
            it.selectedItemId = fragment.navItemIds[value]
        }
    }
}
