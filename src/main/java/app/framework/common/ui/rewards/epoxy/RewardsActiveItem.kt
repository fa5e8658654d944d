/*
 * Renders one activity-center entry from an ActAll. bindData formats the entry's expiry time with
 * the localized date_format pattern, and eventStatus decides the time text, the status badges and
 * whether the image is grayscale. A tap on the card passes the bound entry to
 * toActiveCenterListener. The binding inflates item_activity and adds it as a child on first read,
 * which happens inside bindData. activityBean must be assigned before bindData.
 */
package app.framework.common.ui.rewards.epoxy

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.activitycenter.ActivityAdapter
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.ui.binding.ActCenterItemBinding
import app.model.ActAll
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class RewardsActiveItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {
    private val binding: ActCenterItemBinding by lazy {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.item_activity, this, false)
        addView(v)
        ActCenterItemBinding.bind(v)
    }

    var toActiveCenterListener: ((ActAll) -> Unit)? = null
    lateinit var activityBean:ActAll

    @SuppressLint("SetTextI18n")
    fun bindData(){
        // expiryTime is treated as seconds and scaled to milliseconds, so a value of 90 becomes
        // 90000.
        val timeMillis = activityBean.expiryTime.toLong() * 1000L
        val pattern = context.getString(R.string.date_format)
        val format: DateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMillis
        val expiryTimeFormat = format.format(calendar.getTime())

        // Status 2 selects the expired wording, and every other status, including values other
        // than 1, uses the ongoing wording.
        binding.timeText.text =
            if (activityBean.eventStatus==2) context.getString(R.string.actcenter_expired_time, expiryTimeFormat)
            else context.getString(R.string.actcenter_ongoing_time, expiryTimeFormat)
        binding.titleText.text = activityBean.eventName
        binding.itemActcenterExpired.visibility =
            if (activityBean.eventStatus==2) View.VISIBLE else View.GONE

        // A status that is neither 1 nor 2 leaves both badges hidden.
        binding.itemActcenterOngoing.visibility =
            if (activityBean.eventStatus==1) View.VISIBLE else View.GONE



        // Expired entries get ActivityAdapter's grayscale transform, and all others load in color
        // with the same placeholder and cross-fade.
        if (activityBean.eventStatus==2) {
            Glide.with(binding.image).asBitmap().load(activityBean.image)
                .placeholder(R.drawable.placeholder_gray)
                .transition(BitmapTransitionOptions.withCrossFade())
                .transform(ActivityAdapter.GrayscaleTransformation())
                .into(binding.image)
        } else {
            Glide.with(binding.image).asBitmap().load(activityBean.image)
                .placeholder(R.drawable.placeholder_gray)
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(binding.image)
        }

        binding.root.setOnClickListener {
            toActiveCenterListener?.invoke(activityBean)
        }

    }
}
