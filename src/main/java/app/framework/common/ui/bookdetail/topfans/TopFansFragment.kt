/*
 * Shows a book's top fans ranking and lets a logged-in reader send the book a gift. The book id
 * comes from the fragment arguments in onAttach and is used by both the view model factory and the
 * gift dialog. A stream of load states from the view model drives the state helper, the list
 * controller and the refresh spinner. Pull-to-refresh, the error retry and a completed reward all
 * call requestBookRewardList again.
 */
package app.framework.common.ui.bookdetail.topfans

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog
import app.framework.common.ui.gift.RewardCallback
import app.framework.common.ui.rewards.RewardsActivity
import app.framework.common.widgets.DefaultStateHelper
import com.bumptech.glide.ApiHeaders
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import databinding.BookRewardTopFansBinding
import event.LoadState
import app.ui.FragmentImageAnimator.startResourceReveal
import app.ui.FragmentImageAnimator.startUrlReveal
import group.deny.app.analytics.AppAnalytics
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import com.jakewharton.rxbinding3.view.clicks
import ui.swiperefresh.SwipeRefreshObservable

class TopFansFragment : BaseFragment<BookRewardTopFansBinding>(), RewardCallback, ScreenAutoTracker {
    private lateinit var mStateHelper: DefaultStateHelper
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BookRewardTopFansBinding =
        BookRewardTopFansBinding.bind(inflater.inflate(R.layout.book_reward_top_fans, container, false))

    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "top_funs")

    companion object {}

    /**
     * Runs when the gift dialog reports a reward: it plays the reveal for the given drawable,
     * reloads the ranking, and sets RESULT_OK on the hosting activity.
     */
    override fun onRewardSelected(resId: Int) {
        startResourceReveal(mBinding.giftSuccessFrame, mBinding.giftSuccessImage, resId, this)
        mViewModel.requestBookRewardList()
        requireActivity().setResult(Activity.RESULT_OK)
    }

    /**
     * The factory reads bookId only when the view model is first accessed. In this class that
     * happens in view callbacks, after onAttach has filled bookId in.
     */
    val mViewModel: TopFansViewModel by viewModels { TopFansViewModel.Factory(bookId.toInt()) }
    private val controller by lazy {
        TopFansController()
    }

    /**
     * Stays empty until onAttach copies the "book_id" argument, and stays empty if that argument
     * is missing.
     */
    private var bookId: String = ""
    override fun onAttach(context: Context) {
        super.onAttach(context)
        bookId = arguments?.getString("book_id") ?: ""
    }

    override fun getScreenUrl(): String {
        return "top_funs"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.giftListRefresh.setScollUpChild(mBinding.recyclerView)
        mBinding.recyclerView.setAdapter(controller.adapter)
        mBinding.recyclerView.setLayoutManager(LinearLayoutManager(context))

        // Sets up the empty and error views before the state subscription below. The error view's
        // retry sends the same request as a refresh.
        mStateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmpty(
                R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing)
            )
            setErrorView(getString(R.string.something_went_wrong)) {
                mViewModel.requestBookRewardList()
            }
        }
        // Closing through the toolbar always sets RESULT_OK, whether or not a gift was sent.
        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
        mBinding.toolbar.setTitle(getString(R.string.top_fans))
        // Each refresh emission requests the list again. The spinner is turned off only when a
        // later Empty, Error or non-null Success state arrives.
        SwipeRefreshObservable(mBinding.giftListRefresh).doOnNext {
            mViewModel.requestBookRewardList()
        }.subscribe().let {
            disposables.add(it)
        }
        mBinding.sendGift.clicks().subscribe {
            // The dialog opens only for logged-in users. Registering this fragment as its
            // RewardCallback sends the dialog's callbacks to the overrides in this class.
            runIfLoggedIn(sourcePage = "top_funs") {
                val pack = GiftsPackVoteFragmentDialog.newInstance(
                    bookId.toInt(),
                    "top_funs"
                )
                pack.setRewardCallback(this@TopFansFragment)
                pack.show(childFragmentManager, null)
                AppAnalytics.mFbLogger.logEvent("send_gift_click", bundleOf("position" to "top_funs"))
                AppAnalytics.mAnalytics.onMessageReceived("top_funs")
            }
        }.let {
            disposables.add(it)
        }

        mBinding.dialogRewardToMission.clicks().subscribe {
            startActivity(RewardsActivity.navigationIntentFactory.createIntent(requireContext()))
        }.let {
            disposables.add(it)
        }

        // States are moved to the main thread before any view is touched.
        mViewModel.topFansSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (val state = it.loadState) {
                    LoadState.Success -> {
                        // A Success state with null data changes nothing, so the old content and
                        // the spinner stay as they were.
                        it.data?.let {
                            mStateHelper.showContent()
                            controller.setData(it)
                            mBinding.giftListRefresh.isRefreshing = false
                        }
                    }
                    LoadState.Empty -> {
                        mStateHelper.showEmpty()
                        mBinding.giftListRefresh.isRefreshing = false
                    }
                    LoadState.Loading -> {
                        // Loading only resets the state helper and leaves the refresh spinner
                        // alone.
                        mStateHelper.reset()
                    }
                    is LoadState.Error -> {
                        // Turns the state's error code and message into display text, which
                        // becomes the error view's description.
                        val errorText = ApiHeaders.errorText(
                            requireContext(), state.code, state.msg
                        )
                        mStateHelper.showError()
                        mStateHelper.setErrorDesc(errorText)
                        mBinding.giftListRefresh.isRefreshing = false
                    }
                    else -> {}
                }
            }.let {
                disposables.add(it)
            }
    }

    override fun showMessage(message: String) {
        // Plays the reveal with the fixed vote-ticket drawable over the list.
        startResourceReveal(
            mBinding.giftSuccessFrame,
            mBinding.giftSuccessImage,
            R.drawable.ic_gift_vote_ticket_num,
            this
        )
    }

    override fun showError(message: String) {
        startUrlReveal(mBinding.giftSuccessFrame, mBinding.giftSuccessImage, message, this)
    }
}
