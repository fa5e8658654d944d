/*
 * Binds activity-center entries to RecyclerView rows. Each row shows a title, an end time
 * formatted with the app's date pattern, two status views switched by eventStatus, and a cover
 * image loaded with Glide. An eventStatus of 2 picks the expired-time text and passes the image
 * through GrayscaleTransformation. Any other status picks the ongoing text and shows the image
 * unchanged.
 */
package app.framework.common.ui.activitycenter

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.novanovel.app.R
import java.security.MessageDigest
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.model.ActAll

class ActivityAdapter : BaseQuickAdapter<ActAll, BaseViewHolder>(R.layout.item_activity) {

    override fun convert(helper: BaseViewHolder, item: ActAll) {
        val context = helper.itemView.context
        // The Long literal makes the millisecond product a Long even if expiryTime is an Int. An
        // Int product would overflow once the value passes 2,147,483 seconds.
        val expiryTime = item.expiryTime * 1000L
        val dateFormat = context.getString(R.string.date_format)
        // A new formatter is built on each bind, using the pattern from resources and the device's
        // default locale.
        val sdf: DateFormat = SimpleDateFormat(dateFormat, Locale.getDefault())
        val instance = Calendar.getInstance()
        instance.timeInMillis = expiryTime
        val timeString = sdf.format(instance.time)
        val timeInfo = context.getString(
            if (item.eventStatus == 2) R.string.actcenter_expired_time
            else                            R.string.actcenter_ongoing_time,
            timeString)
        helper.setText(R.id.item_actcenter_time, timeInfo)
            .setText(R.id.item_actcenter_title, item.eventName)
            .setGone(R.id.item_actcenter_expired, item.eventStatus == 2)
            .setGone(R.id.item_actcenter_ongoing, item.eventStatus == 1)

        // The two Glide chains are the same except for the grayscale transform, so a change to one
        // usually belongs in both.
        if (item.eventStatus == 2) {
            Glide.with(helper.itemView)
                .asBitmap().load(item.image)
                .placeholder(R.drawable.placeholder_gray)
                .transition(BitmapTransitionOptions.withCrossFade())
                .transform(GrayscaleTransformation())
                .into(helper.getView<ImageView>(R.id.item_actcenter_image))
        } else {
            Glide.with(helper.itemView)
                .asBitmap().load(item.image)
                .placeholder(R.drawable.placeholder_gray)
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(helper.getView<ImageView>(R.id.item_actcenter_image))
        }
    }

    /**
     * A Glide bitmap transformation that recolours every non-zero pixel to an opaque gray built
     * from its three colour bytes.
     */
    class GrayscaleTransformation : BitmapTransformation() {
        override fun updateDiskCacheKey(messageDigest: MessageDigest) {}

        /**
         * Returns a new ARGB_8888 bitmap with the source's own width and height. The pixel buffer
         * is edited in place and then copied into it.
         */
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            val width = toTransform.width
            val height = toTransform.height

            // 创建新的位图来存储结果
            val resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            // 获取原始图像的像素数组
            val pixels = IntArray(width * height)
            // With a stride of width, the pixels are copied row by row, so pixel (x, y) sits at y
            // * width + x.
            toTransform.getPixels(pixels, 0, width, 0, 0, width, height)

            // 对每个像素进行处理
            for (y in 0 until height) {
                for (x in 0 until width) {
                    val index = y * width + x
                    val pixel = pixels[index]
                    // Only the exact value 0 is skipped. Every other pixel, including partly
                    // transparent ones, comes out with alpha 0xFF.
                    if (pixel != Color.TRANSPARENT) {  // 检查像素是否非透明
                        // By shift position, r takes the lowest byte, which in an Android ARGB int
                        // is blue, and b takes bits 16–23, which hold red.
                        val r = pixel and 0xFF
                        val g = (pixel shr 8) and 0xFF
                        val b = (pixel shr 16) and 0xFF

                        // 将RGB值转换为灰度值
                        val gray = (r * 0.11 + (g * 0.45 + b * 0.44)).toInt()
                        // 应用新的灰度值
                        pixels[index] = (0xFF shl 24) or (gray shl 16) or (gray shl 8) or gray
                    }
                }
            }

            // 将处理后的像素应用到新建的位图上
            resultBitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            return resultBitmap
        }
    }
}
