package app.framework.common.ui.bookdetail

import android.view.View

class UnlockHideAction(private val fragment: BookDetailFragment) : () -> Unit {

    override fun invoke() {
        // Set as onPurchaseSuccess, so both views are hidden after a purchase.
        fragment.binding.unlockView.visibility = View.GONE
        fragment.binding.bookDetailDiscount.visibility = View.GONE
        // The page's subscription info learns of the purchase, so a later book reload keeps the bar hidden.
        fragment.mViewModel.requestSubscribeIds()
    }

}
