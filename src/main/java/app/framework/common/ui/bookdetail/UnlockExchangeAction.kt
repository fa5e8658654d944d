/*
 * Opens the exchange screen using the context of the unlock dialog that owns this action.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.exchange.ExchangeActivity

class UnlockExchangeAction(private val unlockBookDialog: UnlockBookDialog) : () -> Unit {

    override fun invoke() {
        ExchangeActivity.start(context = unlockBookDialog.requireContext())
    }

}
