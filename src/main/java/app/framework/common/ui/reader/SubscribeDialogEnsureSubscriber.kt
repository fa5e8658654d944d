/*
 * Reads the dialog's current chapter and writes its text, the user's balances and the price into
 * the dialog binding. It then chooses between the unlock actions and the recharge offer by
 * comparing the summed balances with the real price. Button layout is first set by chapter type
 * and may be overridden by the short-balance path when no payment dialog exists.
 */
package app.framework.common.ui.reader

import android.view.View
import android.widget.LinearLayout
import com.novanovel.app.R
import app.model.User
import app.statusbar.DensityUtils.dp

/**
 * Fills the unlock panel of [SubscribeDialog] with the chapter price and the user's balance,
 * and shows the recharge offer when the balance is not enough
 * Used by [SubscribeDialog.ensureSubscribe]
 */
internal class SubscribeDialogEnsureSubscriber(private val dialog: SubscribeDialog) : (User) -> Unit {
    override fun invoke(user: User) {
        // With no chapter info the binding is left untouched.
        val chapter = dialog.let {
            it.chapterInfo
        } ?: return
        val binding = dialog.mBinding
        binding.chapterTitle.text = chapter.title
        binding.chapterDesc.text = chapter.content
        // The container and the available text are shown only for a positive dedicated premium.
        binding.subscribeDedicatedContainer.visibility = if (chapter.dedicatedPremium > 0) View.VISIBLE else View.GONE
        if (chapter.dedicatedPremium > 0) {
            binding.dedicatedAvailable.text = dialog.context.getString(R.string.subscribe_dedicated_available, chapter.dedicatedPremium.toString())
        }
        binding.coinValue.text = user.coin.toString()
        binding.voucherValue.text = user.premium.toString()
        binding.gemsValue.text = chapter.dedicatedPremium.toString()
        val layoutParams = binding.unlockButton.layoutParams as LinearLayout.LayoutParams
        // Type 4 hides the auto-unlock and bulk options and adds a 50dp bottom margin; every other
        // type restores them with no bottom margin.
        if (chapter.type == 4) {
            binding.subscribeAutoUnlock.visibility = View.GONE
            binding.subscribeButtonUnlockBulk.visibility = View.GONE
            binding.unlockButton.setText(R.string.subscribe_button_unlock_book)
            layoutParams.setMargins(48.dp, 0, 48.dp, 50.dp)
        } else {
            binding.subscribeAutoUnlock.visibility = View.VISIBLE
            binding.subscribeButtonUnlockBulk.visibility = View.VISIBLE
            binding.unlockButton.setText(R.string.subscribe_button_unlock_chapter)
            layoutParams.setMargins(48.dp, 0, 48.dp, 0.dp)
        }
        binding.discountPrice.text = chapter.realPrice.toString()
        // Example: coin 30, premium 10 and dedicated 5 give 45, enough for a real price of 40; a
        // price of 50 takes the else branch.
        if (user.coin + user.premium + chapter.dedicatedPremium >= chapter.realPrice) {
            binding.subscribeRechargeGroup.visibility = View.GONE
            binding.subscribeActionGroup.visibility = View.VISIBLE
            // The tag is set to true only when no payment dialog exists; otherwise it keeps its
            // earlier value.
            if (dialog.paymentDialog == null) {
                binding.unlockButton.tag = true
            }
        } else {
            val payment = dialog.paymentDialog
            if (payment != null) {
                binding.subscribeRechargeGroup.visibility = View.VISIBLE
                binding.subscribeActionGroup.visibility = View.GONE
                // For name 100 and premium 20 this gives GET 100+20; a blank premium gives GET
                // 100.
                val coinStr = StringBuilder().apply {
                    append("GET ")
                    append(payment.product.name)
                    if (payment.product.premium.isNotBlank()) {
                        append("+")
                        append(payment.product.premium)
                    }
                }.toString()
                binding.rechargeCoin.text = coinStr
                binding.rechargePrice.text = payment.sku?.price
            }
            // A short balance with no payment dialog turns the unlock button into a get-coins
            // button tagged false, overriding the type-based layout above.
            if (dialog.paymentDialog == null) {
                binding.subscribeRechargeGroup.visibility = View.GONE
                binding.subscribeActionGroup.visibility = View.VISIBLE
                binding.subscribeAutoUnlock.visibility = View.GONE
                binding.subscribeButtonUnlockBulk.visibility = View.GONE
                layoutParams.setMargins(48.dp, 0, 48.dp, 50.dp)
                binding.unlockButton.setText(R.string.subscribe_button_get_coins)
                binding.unlockButton.tag = false
            }
        }
    }

}
