/*
 * Shows a point-wall card for one PointWall: bindData loads its image with Glide and turns its
 * description into styled text through HtmlTagParser, while a tap on the card passes the bound
 * PointWall to listener. pointWall must be set before bindData.
 */
package app.framework.common.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.ui.binding.BookCardBinding2 as BookCardBinding
import group.deny.app.util.HtmlTagParser
import app.model.PointWall

class MissionPointWallItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {
    private val binding: BookCardBinding by lazy {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.item_misson_point_wall, this, false)
        addView(v)
        BookCardBinding.bind(v)
    }

    lateinit var pointWall: PointWall
    var listener: ((PointWall) -> Unit)? = null

    fun bindData() {
        // The listener is read at click time, so one assigned after bindData is still called.
        binding.root.setOnClickListener {
            listener?.invoke(pointWall)
        }
        Glide.with(binding.ivWall).asBitmap().load(pointWall.imgUrl).placeholder(R.color.placeholder_color)
            .transition(BitmapTransitionOptions.withCrossFade()).into(binding.ivWall)

        val tagParser = HtmlTagParser(pointWall.desc)
        tagParser.parseTags()
        binding.tvDesc.text = HtmlTagParser.buildSpannable(tagParser, context)
    }
}
