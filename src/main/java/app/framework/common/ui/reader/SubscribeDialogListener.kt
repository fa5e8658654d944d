package app.framework.common.ui.reader

import app.framework.common.ui.payment.PayActivity
import app.model.ChapterSubscribeInfo

/**
 * The reader's answers to the unlock sheet: unlock loads the chapter again with auto-subscribe
 * (the server charges it), top-up opens the payment page, bulk opens the bulk sheet.
 */
class SubscribeDialogListener(
    private val fragment: ReaderFragment,
    private val info: ChapterSubscribeInfo
) : SubscribeDialog.SubscribeDialogListener {

    override fun onSubscribed(autoUnlock: Boolean, isBook: Boolean) =
        ReaderPageListener(fragment).onSubscribe(fragment.bookId, autoUnlock)

    override fun onPayment(sku: Any?) = ReaderPageListener(fragment).onRecharge()

    override fun onPackagePayment(sku: Any?) = ReaderPageListener(fragment).onRecharge()

    override fun onBatchUnlockClick() = ReaderPageListener(fragment).onExtraAction()
}
