/*
 * Epoxy model that fills a VipJoinHeaderBinding header from a User and a UserVipInfoDetail. Both
 * lateinit attributes must be assigned before bind runs, because reading an unset one throws. bind
 * first loads the avatar with Glide. Then userVipInfo.isOpen chooses between two sets of title,
 * description, text colors and backgrounds. The benefits section title below is set in either
 * case.
 */
package app.framework.common.ui.exchange.epoxy_models

import android.graphics.Color
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.VipJoinHeaderBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.novanovel.app.R
import app.model.User
import app.model.UserVIPInfoDetail as UserVipInfoDetail
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

abstract class ExchangeHeaderItem: ViewBindingEpoxyModelWithHolder<VipJoinHeaderBinding>() {

    /**
     * The JVM setter is renamed to assignUserInfo, so Java callers must use that name; the same
     * applies to assignUserVipInfo below.
     */
    @EpoxyAttribute
    @set:JvmName("assignUserInfo") lateinit var userInfo: User
    @EpoxyAttribute
    @set:JvmName("assignUserVipInfo") lateinit var userVipInfo: UserVipInfoDetail

    override fun VipJoinHeaderBinding.bind() {
        Glide.with(root)
                .load(userInfo.avatar)
                .apply(RequestOptions.errorOf(R.drawable.ic_user_default).placeholder(R.drawable.ic_user_default).centerCrop().dontAnimate())
                .into(userAvatar)
        // Without an open membership the header invites the user to join; with one it shows when
        // the membership ends.
        if (!userVipInfo.isOpen) {
            vipJoinTitle.text = root.context.getString(R.string.join_member_title)
            vipHead.setBackgroundResource(R.drawable.bg_vip_join_head)
            vipJoinDesc.text = root.context.getString(R.string.detail_join_vip_des)
            vipJoinDesc.setTextColor(Color.parseColor("#707996"))
            vipJoinTitle.setTextColor(Color.parseColor("#4D547E"))
            vipTopView.setBackgroundResource(R.drawable.bg_no_vip_top)
        } else {
            vipJoinTitle.text = root.context.getString(R.string.welcome_prime_desc)

            // vipExpiry is taken as seconds, so 1,700,000,000 becomes 1,700,000,000,000
            // milliseconds for the Calendar below.
            val vipEndTimeMill =  userInfo.vipExpiry*1000L
            val vipEndTimeString = root.context.getString(R.string.datetime_format_minute)
            // The pattern comes from a string resource, so it can differ per language, and it is
            // applied in the device's default locale.
            val format = SimpleDateFormat(vipEndTimeString, Locale.getDefault())
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = vipEndTimeMill

            vipJoinDesc.text = root.context.getString(R.string.actcenter_ongoing_time, vipEndTimeMill.let { format.format(calendar.time) })
            vipHead.setBackgroundResource(R.drawable.bg_vip_join_head_opening)
            vipJoinDesc.setTextColor(Color.parseColor("#6F4F1E"))
            vipJoinTitle.setTextColor(Color.parseColor("#6F4F1E"))
            vipTopView.setBackgroundResource(R.drawable.bg_vip_top)

        }
        exchangeTitle.exchangeTitleText.text = root.context.getString(R.string.prime_benefits)
    }
}
