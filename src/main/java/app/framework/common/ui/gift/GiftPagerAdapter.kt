package app.framework.common.ui.gift

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.framework.common.ui.gift.reward.RewardFragment

/**
 * The pages of the gift sheet: the gift list of the book. Each page shares the sheet's
 * RewardViewModel (RewardFragment scopes it to the parent fragment).
 */
class GiftPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val bookId: Int,
    private val source: String
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 1

    override fun createFragment(position: Int): Fragment = RewardFragment(bookId, source)
}
