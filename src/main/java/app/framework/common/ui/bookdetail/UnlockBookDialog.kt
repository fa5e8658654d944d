/*
 * Shows a bottom dialog that unlocks one book, either by paying its price from the user's combined
 * balances or by sending them to buy more coins. Price, discount and the three balances start from
 * the fragment arguments and are then replaced by a fresh request to UnlockBookViewModel. Three Rx
 * streams drive the UI: the unlock result, the subscription info and the VIP state. A local
 * pay-result broadcast triggers another info request, so balances refresh after a purchase. Every
 * redraw goes through updateViews, which also picks payMode, the mode the unlock button acts on.
 */
package app.framework.common.ui.bookdetail

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.framework.common.BaseDialogFragment
import app.framework.common.ui.mine.VipInfoViewModel
import app.framework.common.ui.payment.PayActivity
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.ui.exchange.ExchangeActivity
import com.bumptech.glide.Glide
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import app.ui.binding.UnlockBookDialogBinding
import group.deny.app.analytics.SensorsAnalytics as Analytics
import io.reactivex.android.schedulers.AndroidSchedulers
import event.LoadState as ResourceState

class UnlockBookDialog : BaseDialogFragment<UnlockBookDialogBinding>() {
    /**
     * Holds a reference to this dialog. It is registered in ensureViewAndClicks and unregistered
     * in onDestroyView, so it only reacts while the view exists.
     */
    private val payResultReceiver = PayResultReceiver(this)

    // Reloads the subscription info shortly after a payment result arrives.
    class PayResultReceiver(private val dialog: UnlockBookDialog) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            // Any non-null intent triggers the reload; its extras are never read.
            intent?.run {
                // Posted on the dialog's main-thread handler, so onDestroyView's
                // removeCallbacksAndMessages cancels a reload that is still pending.
                dialog.handler.postDelayed({
                    dialog.mViewModel.requestSubscribeInfo()
                }, 500)
            }
        }
    }

    private val mBookId: Int by lazy {
        // Falls back to 0 when no arguments are set. The same id keys the view model, the reader
        // launch and the pay intent.
        arguments?.getInt(BOOK_ID, 0) ?: 0
    }
    private val mBookCover: String by lazy {
        arguments?.getString(BOOK_COVER) ?: ""
    }
    private val mBookTitle: String by lazy {
        arguments?.getString(BOOK_TITLE) ?: ""
    }
    /**
     * Prices are kept as the strings the server or arguments supply. updateViews converts
     * realPrice only when comparing it with the balances.
     */
    private var discount = ""
    private var realPrice = "0"
    private var originalPrice = ""
    private var userCoin = 0
    private var userPremium = 0
    private var dedicatedPremium = 0
    /**
     * 0 means the unlock button opens PayActivity to get coins; 1 means it unlocks the book
     * directly. updateViews sets it on every redraw.
     */
    private var payMode = 0
    var onClose: (() -> Unit)? = null
    var onPurchaseSuccess: (() -> Unit)? = null
    var onExchange: (() -> Unit)? = null

    private val mViewModel: UnlockBookViewModel by lazy {
        // Scoped to this fragment and built with mBookId. Being lazy, it must not be touched
        // before the arguments are set.
        ViewModelProvider(
            this, UnlockBookViewModel.Factory(mBookId)
        ).get(
            UnlockBookViewModel::class.java
        )
    }

    private val mVipViewModel: VipInfoViewModel by lazy {
        ViewModelProvider(this, VipInfoViewModel.ViewModelFactory())
            .get(VipInfoViewModel::class.java)
    }

    private val handler = Handler(Looper.getMainLooper())

    companion object {
        private const val BOOK_ID = "book_id"
        private const val BOOK_COVER = "book_cover"
        private const val BOOK_TITLE = "book_title"
        private const val BOOK_DISCOUNT = "book_discount"
        private const val BOOK_REAL_PRICE = "book_real_price"
        private const val BOOK_ORIGINAL_PRICE = "book_original_price"
        private const val USER_COIN = "user_coin"
        private const val USER_PREMIUM = "user_premium"
        private const val BOOK_DEDICATED_PREMIUM = "book_dedicated_premium"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Cancelling is turned off on both the fragment and the Dialog, so back presses and
        // outside taps do nothing. Only the close button or a completed unlock dismisses it.
        isCancelable = false
        return Dialog(
            requireContext(),
            R.style.BottomSheetEditStyle
        ).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onDestroyView() {
        // Runs before super so the receiver and any queued reload are gone before the view is torn
        // down.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(payResultReceiver)
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }


    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Full width and wrapped height, pinned to the bottom edge. This is applied in onStart
            // because the window exists by then.
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window?.setGravity(Gravity.BOTTOM)
        }
    }

    private fun updateViews() {
        showLoading(false)
        mBinding.coinValue.text = userCoin.toString()
        mBinding.gemsValue.text = userPremium.toString()
        mBinding.voucherValue.text = dedicatedPremium.toString()
        // The three balances are summed against the price. Example: price "50" with 20 coins, 10
        // premium and 15 vouchers gives 45 < 50, so mode 0 ("get coins") with the recharge tip
        // shown. With 30 coins the sum is 55, so mode 1 ("unlock"). An empty price always gives
        // mode 0.
        payMode =
            if ((realPrice.isNotEmpty() && userCoin + userPremium + dedicatedPremium < realPrice.toFloat()) || realPrice.isEmpty()) {
                mBinding.unlockButton.text = getString(R.string.unlock_book_dialog_get_coins)
                mBinding.unlockBookRechargeTips.visibility = View.VISIBLE
                0
            } else {
                mBinding.unlockButton.text = getString(R.string.unlock_book_dialog_unlock)
                mBinding.unlockBookRechargeTips.visibility = View.GONE
                1
            }
        // The highlighted voucher hint is shown when coins are missing or a discount applies.
        mBinding.unlockBookToVip.vipDesc.text =
            if (payMode == 0 || (payMode == 1 && !discount.isNullOrEmpty())) {
                val text = getString(R.string.detail_dialog_discount_join_vip_des)
                val highlightText = getString(R.string.detail_discount_get_vouchers)
                val spannableStringBuilder = SpannableStringBuilder(text)
                // Colors only the voucher phrase, located by searching for it inside the full
                // description string.
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(), R.color.color_ED3322
                        )
                    ), text.indexOf(highlightText), text.indexOf(highlightText)
                    + highlightText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder
            } else {
                getString(R.string.detail_join_vip_des)
            }
        mBinding.unlockBookDiscount.visibility =
            if (discount.isNullOrEmpty()) View.GONE else View.VISIBLE
        mBinding.unlockBookOriginalCoin.visibility =
            if (discount.isNullOrEmpty()) View.GONE else View.VISIBLE
        mBinding.unlockBookDiscount.text = String.format(getString(R.string.detail_discount_des), discount)
        mBinding.currentCoin.text = realPrice
        mBinding.unlockBookOriginalCoin.text = originalPrice
        // ORs the strike-through flag into the existing flags, so other paint flags survive and
        // repeated redraws change nothing.
        mBinding.unlockBookOriginalCoin.paint.flags =
            mBinding.unlockBookOriginalCoin.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
    }


    override fun ensureViewAndClicks() {
        // Arguments give the first render; requestSubscribeInfo below then overwrites these values
        // once the server answers.
        discount = arguments?.getString(BOOK_DISCOUNT) ?: ""
        realPrice = arguments?.getString(BOOK_REAL_PRICE) ?: "0"
        originalPrice = arguments?.getString(BOOK_ORIGINAL_PRICE) ?: ""
        userCoin = arguments?.getInt(USER_COIN, 0) ?: 0
        userPremium = arguments?.getInt(USER_PREMIUM, 0) ?: 0
        dedicatedPremium = arguments?.getInt(BOOK_DEDICATED_PREMIUM, 0) ?: 0
        updateViews()
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(payResultReceiver, IntentFilter("elritix.intent.action.PAY_RESULT"))

        val subscribeBook = mViewModel.subscribeSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { resource ->
                showLoading(false)
                when (val state = resource.state) {
                    // Order matters: the event is tracked and the caller notified before the
                    // reader opens and the dialog dismisses itself.
                    ResourceState.Complete -> {
                        Analytics.trackUnlockBook(mBookId.toString(), "details")
                        onPurchaseSuccess?.invoke()
                        ReaderActivity.start(requireContext(), mBookId)
                        this@UnlockBookDialog.dismiss()
                    }
                    is ResourceState.Error -> {
                        val message = com.bumptech.glide.ApiHeaders.errorText(requireContext(), state.code, state.message)
                        // The text is built from the error's code and message and passed to
                        // x0_2.D.
                        x0_2.D(requireContext(), message)
                    }
                    else -> {
                    }
                }
            }
            .subscribe()

        val vipInfo = mVipViewModel.actionStream().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { info ->
                mBinding.unlockBookToVip.root.visibility =
                    if (info.opening.not()) View.VISIBLE else View.GONE
            }
            .subscribe()

        val subscribeInfo = mViewModel.subscribeInfoSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { resource ->
                val data = resource.data
                when (val state = resource.state) {
                    is ResourceState.Success -> {
                        // A Success with null data leaves the current values and view unchanged.
                        if (data != null) {
                            // All six values are replaced together before one redraw, so payMode
                            // is recomputed from the new price and balances.
                            discount = data.discount
                            realPrice = data.realPrice
                            originalPrice = data.originalPrice
                            userCoin = data.coins
                            userPremium = data.premium
                            dedicatedPremium = data.dedicatedPremium
                            updateViews()
                        }
                    }
                    is ResourceState.Error -> {
                        val message = com.bumptech.glide.ApiHeaders.errorText(requireContext(), state.code, state.message)
                        x0_2.D(context, message)
                    }
                    else -> {
                    }
                }
            }
            .subscribe()
        // Added to the base class's disposables rather than disposed of here.
        disposables.addAll(subscribeBook, subscribeInfo, vipInfo)
        // The arguments hold no balances, so price and balances are fetched at once.
        mViewModel.requestSubscribeInfo()

        // Shows a placeholder while the cover loads and a default cover if loading fails, then
        // cross-fades the bitmap in.
        Glide.with(this).asBitmap()
            .load(mBookCover)
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions.withCrossFade())
            .into(mBinding.cover)
        mBinding.title.text = mBookTitle
        mBinding.closeButton.setOnClickListener {
            // The callback runs before dismiss, while the fragment is still attached.
            onClose?.invoke()
            dismiss()
        }

        mBinding.unlockBookToVip.vipCard.setOnClickListener {
            // The VIP screen is ExchangeActivity; it takes no source.
            ExchangeActivity.start(requireContext())
        }


        mBinding.unlockButton.setOnClickListener {
            // The loading indicator's visibility acts as the busy flag, so taps during an unlock
            // request are ignored.
            if (mBinding.readerLoadingIndicator.visibility == View.VISIBLE)
                return@setOnClickListener
            if (payMode == 0) {
                // The dialog stays open. When payment reports back, the pay-result broadcast
                // refreshes the balances, which can switch the button to unlock.
                startActivity(
                    PayActivity.createIntent(
                        requireContext(), true, mBookId.toString()
                    )
                )
            } else {
                showLoading(true)
                // The result arrives through subscribeSubject, handled in ensureViewAndClicks.
                mViewModel.subscribeBook()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): UnlockBookDialogBinding {
        // The view is not attached to the container here; the fragment machinery adds it.
        return UnlockBookDialogBinding.inflate(inflater, container, false)
    }

    private fun showLoading(isShow: Boolean) {
        // The button becomes INVISIBLE rather than GONE, so it keeps its space while the
        // indicators take its place.
        mBinding.unlockButton.visibility = if (isShow) View.INVISIBLE else View.VISIBLE
        mBinding.unlockLoadingView.visibility = if (isShow) View.VISIBLE else View.GONE
        mBinding.readerLoadingIndicator.visibility = if (isShow) View.VISIBLE else View.GONE
    }
}
