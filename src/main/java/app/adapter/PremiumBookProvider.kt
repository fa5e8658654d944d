/*
 * Binds one PremiumDetail into an item_premium_book row of a multi-type list. convert fills in the
 * title, the two times and the coin amount. It then derives one active state from remain and
 * status, and that state drives the status label, the text colors, the gem icon, the action button
 * and the row background together. Taps on the button go to the adapter's child-click listener,
 * because convert only registers the button's id.
 */
package app.adapter

import android.graphics.Color
import androidx.core.content.ContextCompat
import app.model.PremiumDetail
import app.time.TimeFormatter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.novanovel.app.R

class PremiumBookProvider : BaseItemProvider<PremiumDetail>() {
    /**
     * The multi-type adapter sends items of this type to this provider, so the number must differ
     * from the voucher provider's 1.
     */
    override fun viewType(): Int {
        return 2
    }

    override fun layout(): Int {
        return R.layout.item_premium_book
    }

    override fun convert(helper: BaseViewHolder, data: PremiumDetail, position: Int) {
        // endTime and createTime are read as seconds and multiplied by 1000L into the milliseconds
        // TimeFormatter takes, so 90 becomes 90000. A coin of 50 is shown as "+50".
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
        // The label has three states. It is valid when remain is above zero and status is 1,
        // invalid when remain is above zero with any other status, and used when remain is zero or
        // less, whatever the status.
        if (data.remain > 0) {
            if (data.status == 1) {
                helper.setText(R.id.item_premium_type, mContext.getString(R.string.premium_valid))
                    .setBackgroundRes(R.id.item_premium_type, R.drawable.img_premium_underway)
            } else {
                helper.setText(
                    R.id.item_premium_type,
                    mContext.getString(R.string.premium_invalid)
                )
                    .setBackgroundRes(R.id.item_premium_type, R.drawable.img_premium_expired)
            }
        } else {
            helper.setText(R.id.item_premium_type, mContext.getString(R.string.premium_used))
                .setBackgroundRes(R.id.item_premium_type, R.drawable.img_premium_expired)
        }

        // This is true only in the valid case. Invalid and used rows look the same, with every
        // text in #C9C9CC.
        val isPrimaryTextColor = data.remain > 0 && data.status == 1
        // The description text is white in every state. The button shows only on valid rows, but
        // its click is registered either way. The background goes on last because .itemView ends
        // the holder's chain of setters.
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
            .setTextColor(R.id.tv_dedicated_premium_desc, ContextCompat.getColor(mContext,R.color.white))
            .setImageResource(
                R.id.item_premium_unit,
                if (isPrimaryTextColor) R.drawable.ic_mine_gems else R.drawable.ic_mine_gems_invalid
            )
            .setText(R.id.tv_dedicated_premium_desc,data.desc)
            .setText(R.id.btn_dedicated_premium,data.buttonText)
            .setVisible(R.id.btn_dedicated_premium, isPrimaryTextColor)
            .addOnClickListener(R.id.btn_dedicated_premium)
            .itemView
            .setBackgroundResource(if (isPrimaryTextColor) R.drawable.bg_premium_valid else R.drawable.bg_premium_invalid)
    }
}
