/*
 * Shows six fixed coin gifts in a three-column grid and lets the user send the selected one to a
 * book. selectedIndex indexes both the adapter and rewardItems, and coinBalance is compared with
 * the selected item's value to pick the commit button's label and action. Sending goes through a
 * RewardViewModel shared via the parent fragment, and its rewardResult and userInfo streams feed
 * back into the button state, the balance and analytics. All subscriptions go into the base
 * fragment's disposables.
 */
package app.framework.common.ui.gift.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding

import app.framework.common.BaseFragment
import app.framework.common.ui.gift.RewardListAdapter
import app.framework.common.ui.gift.RewardViewModel
import app.framework.common.ui.payment.PayActivity
import app.framework.common.ui.rewards.RewardsActivity

import app.ui.binding.RewardDialogBinding

import com.novanovel.app.R

import group.deny.app.analytics.SensorsAnalytics

import io.reactivex.internal.functions.Functions

import app.model.RewardItem

import org.json.JSONObject

import com.jakewharton.rxbinding3.view.clicks as f

import event.LoadState

import app.scheduler.AppSchedulers

import reactive.pairObservable

class RewardFragment(private val bookId: Int, private val source: String) : BaseFragment<ViewBinding>() {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Starts at 0, the 100-coin gift, and must stay within rewardItems' six entries.
     */
    @JvmField var selectedIndex = 0
    val mAdapter by lazy { RewardListAdapter() }
    /**
     * Stays 0 until userInfo emits, so until then the commit button acts as "get coins" for every
     * gift.
     */
    @JvmField var coinBalance = DEFAULT_VALUE
    private val free by lazy { requireContext().getString(R.string.free) }
    private val money by lazy { requireContext().getString(R.string.account_center_header_coins) }

    /**
     * The first argument is the prize_id sent to the view model and the third is the coin price
     * checked against coinBalance.
     */
    val rewardItems by lazy {
        listOf(
            RewardItem(162, "", 100, money, R.drawable.ic_send_gift2),
            RewardItem(163, "", 200, money, R.drawable.ic_send_gift3),
            RewardItem(164, "", 500, money, R.drawable.ic_send_gift4),
            RewardItem(165, "", 1000, money, R.drawable.ic_send_gift7),
            RewardItem(166, "", 2000, money, R.drawable.ic_send_gift5),
            RewardItem(193, "", 5000, money, R.drawable.ic_send_gift6),
        )
    }

    /**
     * Scoped to the parent fragment, so fragments under the same parent share one instance; the
     * factory runs only when none exists yet.
     */
    private val mViewModel by lazy {
        ViewModelProvider(
            requireParentFragment(),
            RewardViewModel.Factory(bookId)
        ).get(RewardViewModel::class.java)
    }

    override val mBinding: RewardDialogBinding
        get() = binding!! as RewardDialogBinding

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return RewardDialogBinding.bind(
            inflater.inflate(
                R.layout.gift_reward_layout,
                container,
                false
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lazy adapter outlives the view, so its old items are cleared before adding the list
        // again to avoid duplicates.
        mAdapter.data.clear()
        mAdapter.selectedPosition = selectedIndex
        mAdapter.addData(rewardItems)
        mBinding.rewardList.layoutManager =
            GridLayoutManager(requireContext(), 3)
        mBinding.rewardList.adapter = mAdapter
        // Tapping the already selected item does nothing; otherwise both cells are redrawn so the
        // highlight moves.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            val previousPosition = mAdapter.selectedPosition
            if (position != previousPosition) {
                mAdapter.selectedPosition = position
                mAdapter.notifyItemChanged(position)
                mAdapter.notifyItemChanged(previousPosition)
                selectedIndex = position
                // With a balance of 300, selecting index 2 (500 coins) shows the get-coins label
                // and index 1 (200 coins) shows the send label.
                if (coinBalance >= rewardItems[selectedIndex].value) {
                    mBinding.commitButton.text =
                        requireContext().getString(R.string.send_gift_dia)
                } else {
                    mBinding.commitButton.text =
                        requireContext().getString(R.string.get_coins_dia)
                }
            }
        }


        val toMission = mBinding.dialogRewardToMission.f()
            .subscribe({
                startActivity(RewardsActivity.navigationIntentFactory.createIntent(requireContext()))
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        disposables.add(toMission)

        val commitReward = mBinding.commitButton.f()
            .subscribe({
                // The balance is checked again on click, and the button is disabled until
                // rewardResult emits, which blocks repeat sends.
                if (coinBalance >= rewardItems[selectedIndex].value) {
                    mViewModel.rewardGift(
                        rewardItems[selectedIndex].prize_id,
                        rewardItems[selectedIndex].img
                    )
                    mBinding.commitButton.isEnabled = false
                } else {
                    // This path opens the pay screen with the fixed source "details", not the
                    // fragment's source.
                    startActivity(PayActivity.createIntent(requireContext(), source = "details"))

                }
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        disposables.add(commitReward)

        // Every emitted result, success or failure, re-enables the button, but only a success is
        // tracked.
        val disposable = mViewModel.rewardResult.pairObservable(mViewModel.rewardResult)
            .observeOn(AppSchedulers.mainThread())
            .doOnNext {
                mBinding.commitButton.isEnabled = true
                if (it.loadState is LoadState.Success) {
                    val book_id = bookId.toString()
                    // Falls back to an empty id when the result holds no data.
                    val gift_id = it.data?.first?.toString() ?: ""
                    // Read from the current selection when the result arrives.
                    val gift_value = rewardItems[selectedIndex].value
                    val properties = JSONObject()
                    properties.put("book_id", book_id)
                    properties.put("gift_id", gift_id)
                    properties.put("source_page", source)
                    properties.put("gift_value", gift_value)
                    properties.put("gift_value", gift_value)
                    SensorsAnalytics.sdkInstance?.track("send_gift", properties)

                }
            }
            .subscribe()
        disposables.add(disposable)

        val user = mViewModel.userInfo.pairObservable(mViewModel.userInfo)
            .observeOn(AppSchedulers.mainThread())
            .doOnNext {
                // The spendable balance is coin plus premium, e.g. 150 + 60 = 210, so the 200-coin
                // gift can be sent but the 500-coin one cannot.
                coinBalance =
                    it.coin + it.premium
                if (coinBalance >= rewardItems[selectedIndex].value) {
                    mBinding.commitButton.text =
                        requireContext().getString(R.string.send_gift_dia)
                } else {
                    mBinding.commitButton.text =
                        requireContext().getString(R.string.get_coins_dia)
                }
            }
            .subscribe()
        disposables.add(user)
    }
}
