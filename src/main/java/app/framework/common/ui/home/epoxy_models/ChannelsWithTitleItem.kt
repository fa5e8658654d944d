/*
 * Shows a row of titled channel banners in a horizontally scrolling list and reports taps to a
 * callback. The caller assigns recommend and then calls refreshCategories, which registers the
 * click listener once and hands recommend.banners to CategoryAdapter. CategoryAdapter fills each
 * cell with a title and a cross-faded image. A tap looks up the banner at the tapped position in
 * recommend.banners and passes its appLink and title to listener; detachTouchListener removes that
 * click handling.
 */
package app.framework.common.ui.home.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.ui.binding.RecyclerBinding
import widget.decor.SpacingItemDecoration
import app.model.StoreRecommend as Recommend
import app.model.StoreRecommendBanner
import elritix.io.component.widget.IconTextView

@SuppressLint("ViewConstructor")
class ChannelsWithTitleItem(context: Context) : FrameLayout(context, null, 0) {
    lateinit var recommend: Recommend

    /**
     * The first access inflates the layout, attaches it to this frame and sets up the list; later
     * accesses reuse that binding, so the layout is added only once.
     */
    private val binding by lazy {
        val v = LayoutInflater.from(context).inflate(R.layout.recommend_home_channels, this, false)
        addView(v)

        return@lazy RecyclerBinding.bind(v).apply {
            listView.layoutManager = LinearLayoutManager(listView.context, RecyclerView.HORIZONTAL, false)
            listView.adapter = categoryItemAdapter
            listView.addItemDecoration(
                SpacingItemDecoration(
                    SpacingItemDecoration.Builder().apply {
                        edgeLeft = 20
                        edgeRight = 20
                        gapHorizontal = 12
                        gapVertical = 12
                    }
                )
            )
        }
    }

    private val categoryItemAdapter by lazy { CategoryAdapter() }
    private val itemTouchListener by lazy {
        object : OnItemClickListener() {
            /**
             * The position indexes recommend.banners directly, so it matches only while the
             * adapter still shows that same list.
             */
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                listener?.invoke(
                    recommend.banners[position].appLink,
                    recommend.banners[position].title
                )
            }
        }
    }

    var listener: ((String, String) -> Unit)? = null

    /**
     * Fails if recommend has not been assigned yet.
     */
    fun refreshCategories() {
        // Removing first keeps the listener registered at most once, however often this is called;
        // removing a listener that is not registered does nothing.
        binding.listView.removeOnItemTouchListener(itemTouchListener)
        binding.listView.addOnItemTouchListener(itemTouchListener)

        categoryItemAdapter.setNewData(recommend.banners)
    }

    fun detachTouchListener() {
        binding.listView.removeOnItemTouchListener(itemTouchListener)
    }

    class CategoryAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_home_recommend_channel_with_title) {
        override fun convert(helper: BaseViewHolder, item: Any) {
            // Every item handed to this adapter must be a StoreRecommendBanner, or this cast
            // throws.
            item as StoreRecommendBanner
            helper.getView<IconTextView>(R.id.channel_name).text = item.title
            Glide.with(mContext).load(item.img)
                .placeholder(R.drawable.banner_placeholder)
                .error(R.drawable.banner_placeholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(helper.getView<ImageView>(R.id.channel_cover))
        }
    }
}
