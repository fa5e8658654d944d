/*
 * Binds one PurchaseDetail to a history row: product name, coin and premium amounts, fee formatted
 * for its currency code, and order time.
 */
package app.framework.common.ui.payment.log

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.novanovel.app.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.model.PurchaseDetail
import util.formatPrice

class PaymentOrderAdapter : BaseQuickAdapter<PurchaseDetail, BaseViewHolder>(R.layout.item_payment_log, mutableListOf()) {
    override fun convert(helper: BaseViewHolder, item: PurchaseDetail) {

        // A zero amount hides its line. For example, orderCoin 0 hides the coin text and icon,
        // while orderPremium 5 shows "+ 5".
        val coinVisible = if (item.orderCoin != 0) View.VISIBLE else View.GONE
        val vouchersVisible = if (item.orderPremium != 0) View.VISIBLE else View.GONE

        helper.setGone(R.id.item_payment_coin, coinVisible != View.GONE)
                .setGone(R.id.item_payment_coin_icon, coinVisible != View.GONE)
                .setGone(R.id.payment_vouchers, vouchersVisible != View.GONE)
                .setText(R.id.product_name, item.productName)
                .setText(R.id.item_payment_coin, "+ " + item.orderCoin)
                .setText(R.id.item_payment_vouchers, "+ " + item.orderPremium)
        helper.setText(R.id.item_payment_cny, item.orderFee.formatPrice(item.currencyCode))
        // orderModify is treated as seconds. Multiplying by the Long 1000 gives milliseconds as a
        // Long, so 60 becomes 60000.
        val timeMillis = item.orderModify * 1000L
        val format = mContext.getString(R.string.datetime_format_seconds)
        // A new formatter is built for each row, using the pattern from resources and the device's
        // default locale.
        helper.setText(R.id.item_payment_time, SimpleDateFormat(format, Locale.getDefault()).format(Date(timeMillis)))
    }
}
