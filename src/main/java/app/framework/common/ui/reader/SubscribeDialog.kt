/*
 * Builds a bottom sheet dialog from its binding. init sets the content and wires five buttons,
 * each to a helper given this dialog and an int. onStart runs on each showing: it sizes the window
 * and, if a user is signed in, passes that user to SubscribeDialogEnsureSubscriber along with the
 * dialog. The owner sets info, the book fields, paymentDialog and listener on the dialog; init and
 * onStart leave them unchanged.
 */
package app.framework.common.ui.reader

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.SkuWrapper
import app.model.ChapterSubscribeInfo
import app.ui.binding.SubscribeDialogBinding
import com.novanovel.app.R
import highlight.HighlightOptions

/**
 * The unlock sheet of a paid chapter: its price against the reader's coins, vouchers and
 * dedicated premium, with unlock (and auto-unlock), bulk unlock and top-up. Fills itself from
 * chapterInfo and the signed-in user when shown.
 */
class SubscribeDialog(context: Context) : Dialog(context, R.style.BottomTransparentStyle) {

    /**
     * Listener carries only the bulk-unlock callback; SubscribeDialogListener extends it with the
     * unlock and two payment callbacks, so one object can serve both roles.
     */
    interface Listener {
        fun onBatchUnlockClick()
    }

    interface SubscribeDialogListener : Listener {
        fun onSubscribed(autoUnlock: Boolean, isBook: Boolean)

        fun onPayment(sku: Any?)

        fun onPackagePayment(sku: Any?)
    }

    /**
     * Inflated without a parent during construction, so every view exists before the first show.
     */
    val mBinding: SubscribeDialogBinding = SubscribeDialogBinding.inflate(LayoutInflater.from(context))
    var info: ChapterSubscribeInfo? = null
    /**
     * chapterInfo is a read-only view of info; writes go through info.
     */
    val chapterInfo: ChapterSubscribeInfo? get() = info
    var extraInfo: Any? = null
    @JvmField
    var bookId: String? = null
    @JvmField
    var bookName: String? = null
    @JvmField
    var paymentDialog: SkuWrapper? = null
    @JvmField
    var listener: SubscribeDialogListener? = null
    val dedicatedTipsBlock: () -> HighlightOptions = DedicatedTipsPopupFactory

    init {
        setContentView(mBinding.root)
        mBinding.unlockButton.setOnClickListener(ReaderActionClickHandler(this, 3))
        mBinding.subscribeButtonUnlockBulk.setOnClickListener(ReaderOnClickListener(this, 3))
        mBinding.subscribeRechargeButton.setOnClickListener(ReaderDialogClickListener2(this, 3))
        mBinding.subscribeRechargeMore.setOnClickListener(ReaderViewClickListener(this, 4))
        mBinding.subscribeDedicatedTips.setOnClickListener(ReaderClickHandler(this, 4))
    }

    override fun onStart() {
        super.onStart()
        // Set on every start: full width, wrapped height, pinned to the bottom edge.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        // With no signed-in user this step is skipped, so the views keep whatever they already
        // show.
        RepositoryProvider.currentUser()?.let { SubscribeDialogEnsureSubscriber(this).invoke(it) }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}

// The sheet's views under the names its helpers use.
val SubscribeDialogBinding.chapterTitle get() = subscribeChapterTitle
val SubscribeDialogBinding.chapterDesc get() = subscribeChapterDesc
val SubscribeDialogBinding.dedicatedAvailable get() = subscribeDedicatedAvailable
val SubscribeDialogBinding.coinValue get() = tvCoinValue
val SubscribeDialogBinding.voucherValue get() = tvVoucherValue
val SubscribeDialogBinding.gemsValue get() = tvGemsValue
/**
 * init wires unlockButton, which is subscribeButtonUnlock, so the unlock tap reaches
 * ReaderActionClickHandler.
 */
val SubscribeDialogBinding.unlockButton get() = subscribeButtonUnlock
val SubscribeDialogBinding.autoUnlockBox get() = subscribeAutoUnlock
val SubscribeDialogBinding.discountPrice get() = subscribeDiscountPrice
val SubscribeDialogBinding.rechargeCoin get() = subscribeRechargeCoin
val SubscribeDialogBinding.rechargePrice get() = subscribeRechargePrice
