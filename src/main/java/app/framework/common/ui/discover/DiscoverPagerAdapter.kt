/*
 * Supplies one page fragment per discover channel to a ViewPager2. The channel ids "ranking" and
 * "home" get their own fragments, and any other id gets an ExclusiveFragment that carries the
 * channel's id and name as arguments.
 */
package app.framework.common.ui.discover

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.framework.common.ui.exclusive.ExclusiveFragment
import app.framework.common.ui.home.HomeFragment
import app.framework.common.ui.ranking.RankingFragment
import app.model.DiscoverChannel

class DiscoverPagerAdapter(
  fragmentManager: FragmentManager,
  lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
  /**
   * Must be filled before the pager asks for pages. Assigning a new list does not by itself notify
   * the pager.
   */
  var channels: List<DiscoverChannel> = emptyList()

  override fun createFragment(position: Int): Fragment {
    return when (channels[position].channelId) {
      "ranking" -> RankingFragment()
      "home" -> HomeFragment()
      else -> {
        val channelId = channels[position].channelId
        val channelName = channels[position].name
        ExclusiveFragment().apply {
          arguments = androidx.core.os.bundleOf(
              "channel_id" to channelId,
              "channel_name" to channelName
          )
        }
      }
    }
  }

  /**
   * The page count follows the channel list, so an empty list shows no pages.
   */
  override fun getItemCount(): Int = channels.size
}
