/*
 * Shows one book's gift wall: GiftWallViewModel pages reward entries into GiftWallAdapter, and the
 * model's page state switches a status layout between empty, error and content. Pull-to-refresh,
 * retry and a sent gift each request offset 0, while load-more requests an offset equal to the
 * number of rows already shown. The isRefresh flag is set with each offset-0 request; it makes the
 * rewards subscriber replace the list instead of appending to it, and the subscriber then clears
 * it.
 */
package app.framework.common.ui.gift.giftwall

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.FragmentImageAnimator
import app.framework.common.BaseFragment
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog
import app.framework.common.ui.gift.RewardCallback
import app.framework.common.ui.payment.log.PageState
import app.framework.common.widgets.DefaultStateHelper
import binding.BookrewardFragBinding
import com.novanovel.app.R
import io.reactivex.internal.functions.Functions
import reactive.pairObservable
import com.jakewharton.rxbinding3.view.clicks
import app.scheduler.AppSchedulers
import ui.swiperefresh.SwipeRefreshObservable

class GiftWallFragment : BaseFragment<BookrewardFragBinding>(), RewardCallback {
    companion object {
    }

    private lateinit var stateHelper: DefaultStateHelper
    /**
     * When true, the next rewards emission replaces the list and scrolls to the top; when false,
     * the emission is appended as the next page.
     */
    private var isRefresh: Boolean = true
    private var bookId: String = ""
    val adapter: GiftWallAdapter by lazy { GiftWallAdapter() }
    /**
     * The factory parses bookId, so the view model must not be accessed until onAttach has filled
     * bookId from the arguments.
     */
    val viewModel by viewModels<GiftWallViewModel> { GiftWallViewModel.GiftWallViewModelFactory(Integer.parseInt(bookId)) }
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BookrewardFragBinding {
        return BookrewardFragBinding.bind(inflater.inflate(R.layout.bookreward_frag, container, false))
    }

    /**
     * After a gift is sent, this reveals the image for resId over the list and then reloads page
     * one so the new entry appears.
     */
    override fun onRewardSelected(resId: Int) {
        FragmentImageAnimator.startResourceReveal(
            mBinding.giftSuccessFrame,
            mBinding.giftSuccessImage, resId, this
        )
        viewModel.requestBookRewardList(0)
        isRefresh = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.run {
            bookId = getString("book_id") ?: ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter belongs to the fragment, not to the view, so rows from an earlier view are
        // cleared here.
        adapter.data.clear()
        mBinding.giftListRefresh.setScollUpChild(mBinding.giftList)
        mBinding.giftList.adapter = adapter
        mBinding.giftList.layoutManager = LinearLayoutManager(context)
        // Load-more uses the current row count as the offset, so with 15 rows loaded it requests
        // offset 15.
        adapter.setOnLoadMoreListener({
            adapter.loadMoreComplete()
            viewModel.requestBookRewardList(adapter.data.size)
        }, mBinding.giftList)

        stateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmpty(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorView(getString(R.string.something_went_wrong), {
                isRefresh = true
                viewModel.requestBookRewardList(0)
            })
        }
        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        mBinding.toolbar.title = this.getString(R.string.gift_wall)
        val disposable = mBinding.sendGift.clicks().subscribe({
            runIfLoggedIn(sourcePage = "gift_wall") {
                GiftsPackVoteFragmentDialog.newInstance(bookId.toInt(), "gift_wall").run {
                    setRewardCallback(this@GiftWallFragment)
                    show(childFragmentManager, null)
                }
            }
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        disposables.add(disposable)
        addDisposables(
            SwipeRefreshObservable(mBinding.giftListRefresh).doOnNext {
                viewModel.requestBookRewardList(0)
                isRefresh = true
            }.subscribe()
        )
        addDisposables(
            viewModel.rewards.let { it.pairObservable(it) }.observeOn(AppSchedulers.mainThread()).subscribe({
                // A refresh replaces every row; any other emission is appended as the next page.
                if (isRefresh) {
                    adapter.setNewData(it)
                } else {
                    adapter.addData(it)
                }
                if (isRefresh) {
                    mBinding.giftList.scrollToPosition(0)
                    isRefresh = false
                }
                // A page with fewer than 15 rows counts as the last one, so 12 rows ends load-more
                // while exactly 15 keeps it enabled.
                if (it.size < 15) {
                    adapter.loadMoreEnd()
                } else {
                    adapter.loadMoreComplete()
                }
                mBinding.giftListRefresh.isRefreshing = false
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        )
        addDisposables(
            viewModel.pageState.let { it.pairObservable(it) }.observeOn(AppSchedulers.mainThread()).subscribe({
                if (it != null) {
                    // Each non-null state first settles the load-more footer and then picks the
                    // status view.
                    adapter.loadMoreComplete()
                    when (it) {
                        // EMPTY shows the empty page only when there are no rows; when rows exist,
                        // it just marks the end of paging.
                        PageState.EMPTY -> if (adapter.itemCount == 0) stateHelper.showEmpty() else adapter.loadMoreEnd()
                        PageState.LOADING -> if (adapter.data.isEmpty()) stateHelper.showContent()
                        PageState.COMPLETE -> stateHelper.showContent()
                        PageState.ERROR -> stateHelper.showError()
                        else -> {
                        }
                    }
                }
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        )
    }

    /**
     * Every message gets the vote-ticket image reveal, and msg itself is never displayed.
     */
    override fun showMessage(msg: String) {
        FragmentImageAnimator.startResourceReveal(
            mBinding.giftSuccessFrame,
            mBinding.giftSuccessImage,
            R.drawable.ic_gift_vote_ticket_num,
            this
        )
    }

    /**
     * The error string is passed to the reveal animation as an image URL.
     */
    override fun showError(error: String) {
        FragmentImageAnimator.startUrlReveal(
            mBinding.giftSuccessFrame,
            mBinding.giftSuccessImage,
            error,
            this
        )
    }
}
