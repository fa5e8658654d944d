/*
 * Shows a full-screen, bottom-aligned dialog that hosts a gift pager and reacts to three result
 * streams from RewardViewModel. newInstance writes the arguments, the lazy fields read them back,
 * and bookId also keys the view model factory. onViewCreated sets up the pager and the close, info
 * and backdrop clicks, then subscribes on the main thread to rewardMessage, voteResult and
 * rewardResult. A Success hands its data to the RewardCallback and may dismiss; an Error passes
 * the text from ApiHeaders.errorText to x0_2.D. Every subscription goes into one
 * CompositeDisposable, which onDestroyView disposes.
 */
package app.framework.common.ui.gift

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import app.framework.common.ui.gift.giftwall.GiftWallActivity

import app.ui.binding.RewardDialogBinding5

import com.bumptech.glide.ApiHeaders
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R

import com.jakewharton.rxbinding3.view.clicks as click

import group.deny.app.analytics.SensorsAnalytics

import io.reactivex.disposables.CompositeDisposable

import reactive.pairObservable
import reactive.pairPublishObservable

import app.scheduler.AppSchedulers

import event.LoadState

class GiftsPackVoteFragmentDialog : DialogFragment() {

    companion object GiftPackDialogFactory {
        /**
         * Stores the values under the keys the lazy fields read back; with the defaults,
         * newInstance(7, "shelf") writes book_gift false and page_position 0.
         */
        fun newInstance(bookId: Int, source: String, showGiftNum: Boolean = false, pagePosition: Int = 0): GiftsPackVoteFragmentDialog {
            val fragment = GiftsPackVoteFragmentDialog()
            val arg = Bundle()
            arg.putInt("book_id", bookId)
            arg.putBoolean("book_gift", showGiftNum)
            arg.putString("source_page", source)
            arg.putInt("page_position", pagePosition)
            fragment.arguments = arg
            return fragment
        }
    }

    private lateinit var mBinding: RewardDialogBinding5
    private val disposables = CompositeDisposable()
    /**
     * Falls back to 0 when no arguments are set, so the view model factory then receives book id
     * 0.
     */
    private val bookId by lazy { arguments?.getInt("book_id", 0) ?: 0 }
    private val showGiftNum by lazy { arguments?.getBoolean("book_gift", false) ?: false }
    private val source by lazy { arguments?.getString("source_page") ?: "" }
    private lateinit var giftAdapter: GiftPagerAdapter
    /**
     * Optional receiver of results; when unset, nothing is reported, but each stream still
     * dismisses the dialog as it would otherwise.
     */
    private var onSendGiftSuccessListener: RewardCallback? = null

    /**
     * Lazy, so the arguments are read on first use in onViewCreated, after newInstance has
     * attached them.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, RewardViewModel.Factory(bookId))[RewardViewModel::class.java]
    }

    /**
     * Replaces any earlier callback; only the latest one receives results.
     */
    fun setRewardCallback(onSendGiftSuccessListener: RewardCallback) {
        this.onSendGiftSuccessListener = onSendGiftSuccessListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = RewardDialogBinding5.bind(layoutInflater.inflate(R.layout.dialog_gift_pack_vote, null, false))
        return mBinding.root
    }

    /**
     * Disposing before the view is torn down stops the click and result handlers from touching
     * mBinding or calling dismiss afterwards.
     */
    override fun onDestroyView() {
        disposables.dispose()
        super.onDestroyView()
    }

    /**
     * Window sizing is done in onStart because the dialog window exists by then; ColorDrawable(0)
     * is fully transparent, so only the inflated layout is drawn.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(0))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        giftAdapter = GiftPagerAdapter(childFragmentManager, lifecycle, bookId, source)
        // Keeps one neighbouring page alive; turning off isSaveEnabled stops the pager from saving
        // and restoring its own state.
        mBinding.mainTypePager.offscreenPageLimit = 1
        mBinding.mainTypePager.adapter = giftAdapter
        mBinding.mainTypePager.isSaveEnabled = false
        mBinding.dialogRewardClose.click().doOnNext(
                 { dismiss() }).subscribe().apply { disposables.add(this) }
        // Opens the gift wall for this book, passing the id as a String extra although arguments
        // hold it as an Int, then closes the dialog.
        mBinding.sendGiftInfo.click().subscribe(
                 {
                     val context = requireContext()
                     val bookIdText = bookId.toString()
                     val intent = Intent(context, GiftWallActivity::class.java)
                     intent.putExtra("book_id", bookIdText)
                     context.startActivity(intent)
                     dismiss()
                 }).apply { disposables.add(this) }
        // Any click that reaches the root layout dismisses the dialog.
        mBinding.rootLayout.click().subscribe(
                 { dismiss() }).apply { disposables.add(this) }
        val rewardMessage = viewModel.rewardMessage
        // A Success with null data leaves the dialog open; non-null data goes to the callback's
        // showError before dismissing.
        rewardMessage.pairPublishObservable(rewardMessage).observeOn(AppSchedulers.mainThread())
                 .doOnNext {
                     when (val result = it.state) {
                         is LoadState.Success -> {
                             it.data?.apply {
                                 onSendGiftSuccessListener?.showError(this)
                                 dismiss()
                             }
                         }
                         is LoadState.Error -> {
                             // The error text is built from the result's code and message, and the
                             // dialog stays open.
                             x0_2.D(requireContext(), ApiHeaders.errorText(requireContext(), result.code, result.message))
                         }
                         else -> {
                         }
                     }
                 }.subscribe().apply { disposables.add(this) }
        val voteResult = viewModel.voteResult
        // On Success the dialog closes even when data is null; only non-null data reports
        // bookMonthTicket and records the reward event with bookId as a String and source.
        voteResult.pairPublishObservable(voteResult).observeOn(AppSchedulers.mainThread())
                 .doOnNext {
                     when (val result = it.state) {
                         is LoadState.Success -> {
                             it.data?.let { data ->
                                 onSendGiftSuccessListener?.showMessage(data.bookMonthTicket)
                                 SensorsAnalytics.trackRewardSuccess(bookId.toString(),
                                     source
                                 )
                             }
                             dismiss()
                         }
                         is LoadState.Error -> {
                             x0_2.D(requireContext(), ApiHeaders.errorText(requireContext(), result.code, result.message))
                         }
                         else -> {
                         }
                     }
                 }.subscribe().apply { disposables.add(this) }
        val rewardResult = viewModel.rewardResult
        // Unlike the other two streams, this one is built with pairObservable; the second value of
        // its data goes to onRewardSelected.
        rewardResult.pairObservable(rewardResult).observeOn(AppSchedulers.mainThread())
                .doOnNext({
                    when (val result = it.state) {
                        is LoadState.Success -> {
                            it.data?.let { result->
                                onSendGiftSuccessListener?.onRewardSelected(result.second)
                            }
                            dismiss()
                        }
                        is LoadState.Error -> {
                            x0_2.D(requireContext(), ApiHeaders.errorText(requireContext(), result.code, result.message))
                        }
                        else -> {
                        }
                    }
                }).subscribe().apply { disposables.add(this) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomSheetEditStyle)
    }
}
