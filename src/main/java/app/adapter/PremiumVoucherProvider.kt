/*
 * Binds one PremiumDetail into an item_premium_vouchers row for view type 1 of the same list. It
 * fills in the same title, times and amount as the book rows. Its status label adds an
 * expiring-soon state, judged against the device clock when the row is bound, so the label changes
 * only when the row is bound again. One active flag picks the colors and the voucher icon. This
 * row has no button, description or background switch.
 */
package app.adapter

import android.graphics.Color
import app.model.PremiumDetail
import app.time.TimeFormatter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.novanovel.app.R
import java.util.concurrent.TimeUnit

class PremiumVoucherProvider : BaseItemProvider<PremiumDetail>() {
    override fun viewType(): Int {
        return 1
    }

    override fun layout(): Int {
        return R.layout.item_premium_vouchers
    }

    override fun convert(helper: BaseViewHolder, data: PremiumDetail, position: Int) {
        helper.setText(R.id.item_premium_title, data.type)
            .setText(
                R.id.item_premium_period,
                String.format(
                    mContext.getString(R.string.premium_list_deadline_hint),
                    TimeFormatter.format(mContext, data.endTime * 1000L)
                )
            )
            .setText(
                R.id.item_premium_create_time,
                String.format(
                    mContext.getString(R.string.premium_list_giving_time_hint),
                    TimeFormatter.format(mContext, data.createTime * 1000L)
                )
            )
            .setText(R.id.item_premium_num, String.format("+%s", data.coin))



        // The active rule is the same as for book rows, remain above zero and status 1. Rows that
        // are expiring soon still count as active.
        val isPrimaryTextColor = data.remain > 0 && data.status == 1
        if (data.remain > 0) {
            if (data.status == 1) {
                // This is the milliseconds left until endTime, measured when convert runs.
                // Converting to Long first keeps the seconds-to-milliseconds multiply in Long
                // arithmetic. The value goes negative once endTime has passed.
                val remainTime =
                    data.endTime.toLong() * 1000 - System.currentTimeMillis()
                // 24 hours is 86,400,000 ms. With 10 hours left, remainTime is 36,000,000, which
                // is below that, so the row reads expiring soon. A past endTime whose status is
                // still 1 also reads expiring soon.
                if (remainTime >= TimeUnit.HOURS.toMillis(24L)) {
                    helper.setText(
                        R.id.item_premium_type,
                        mContext.getString(R.string.premium_valid)
                    )
                        .setBackgroundRes(R.id.item_premium_type, R.drawable.img_premium_underway)
                } else {
                    helper.setText(
                        R.id.item_premium_type,
                        mContext.getString(R.string.premium_expiring_soon)
                    )
                        .setBackgroundRes(
                            R.id.item_premium_type,
                            R.drawable.ic_img_premium_expiring_soon
                        )
                }
            } else {
                // This branch covers remain above zero with a status other than 1.
                helper.setText(
                    R.id.item_premium_type,
                    mContext.getString(R.string.premium_invalid)
                )
                    .setBackgroundRes(R.id.item_premium_type, R.drawable.img_premium_expired)
            }
        } else {
            // Nothing remains, so the row is marked used whatever its status.
            helper.setText(R.id.item_premium_type, mContext.getString(R.string.premium_used))
                .setBackgroundRes(R.id.item_premium_type, R.drawable.img_premium_expired)
        }
        helper.setTextColor(
            R.id.item_premium_title,
            if (isPrimaryTextColor) Color.parseColor("#22162E") else Color.parseColor("#C9C9CC")
        )
            .setTextColor(
                R.id.item_premium_num,
                if (isPrimaryTextColor) Color.parseColor("#22162E") else Color.parseColor("#C9C9CC")
            )
            .setTextColor(
                R.id.item_premium_create_time,
                if (isPrimaryTextColor) Color.parseColor("#A3A1A6") else Color.parseColor("#C9C9CC")
            )
            .setTextColor(
                R.id.item_premium_period,
                if (isPrimaryTextColor) Color.parseColor("#A3A1A6") else Color.parseColor("#C9C9CC")
            )
            .setImageResource(
                R.id.item_premium_unit,
                if (isPrimaryTextColor) R.drawable.ic_mine_voucher else R.drawable.ic_mine_voucher_invalid
            )
    }

}
