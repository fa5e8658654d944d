/*
 * A horizontal strip of channel tiles. The first use of `binding` inflates the layout and wires
 * the list, adapter and spacing once through `initView`. `refreshChannels` registers the touch
 * listener again and loads `recommend.channels` into the adapter, so `recommend` must be set
 * before it runs. A tap reports that channel's app link and name through `listener`, and
 * `unbindTouchListener` removes the touch handling.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RecyclerBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.bumptech.glide.Glide
import com.novanovel.app.R
import widget.decor.SpacingItemDecoration
import app.model.Channel
import app.model.StoreRecommend

class ChannelsItem @JvmOverloads constructor(context: Context) :
    FrameLayout(context, null, 0) {

    /**
     * The first argument is the channel's `appLink` and the second is its `channelName`.
     */
    var listener: ((String, String) -> Unit)? = null
    lateinit var recommend: StoreRecommend
    private val categoryItemAdapter: ChannelAdapter by lazy { ChannelAdapter() }
    /**
     * One instance per view, so the remove call in `refreshChannels` and in `unbindTouchListener`
     * finds the same object that was added.
     */
    private val itemTouchListener: ItemClickListener by lazy {
        ItemClickListener(this)
    }
    private val binding: RecyclerBinding by lazy {
        LayoutInflater.from(context).inflate(R.layout.recommend_home_channels, this, false).also {
            addView(it)
        }.let(RecyclerBinding::bind)
            .also { it.initView() }
    }

    fun refreshChannels() {
        // Removing before adding keeps at most one registration; without it, repeated refreshes
        // would stack listeners and fire each tap several times.
        binding.listView.removeOnItemTouchListener(itemTouchListener)
        binding.listView.addOnItemTouchListener(itemTouchListener)
        // Replaces the adapter's whole list with the current channels.
        categoryItemAdapter.setNewData(recommend.channels)
    }

    fun unbindTouchListener() {
        binding.listView.removeOnItemTouchListener(itemTouchListener)
    }

    class ChannelAdapter : BaseQuickAdapter<Channel, BaseViewHolder>(
        R.layout.item_home_recommend_channel
    ) {
        /**
         * The placeholder image is shown while the cover loads and stays if the load fails.
         */
        override fun convert(helper: BaseViewHolder, item: Channel) {
            helper.setText(R.id.channel_name, item.channelName)
            Glide.with(mContext)
                .load(item.img)
                .placeholder(R.drawable.banner_placeholder)
                .error(R.drawable.banner_placeholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(helper.getView<ImageView>(R.id.channel_cover))
        }
    }

    // Sets up the horizontal channel list with its adapter and spacing.
    private fun RecyclerBinding.initView() {
        listView.layoutManager =
            LinearLayoutManager(listView.context, LinearLayoutManager.HORIZONTAL, false)
        listView.adapter = categoryItemAdapter
        // Adds 20 at the left and right edges and 12 between items. The values are passed to
        // `SpacingItemDecoration` as given.
        listView.addItemDecoration(
            SpacingItemDecoration(
                SpacingItemDecoration.Builder().also {
                    it.edgeLeft = 20
                    it.edgeRight = 20

                    it.gapHorizontal = 12
                    it.gapVertical = 12
                }
            )
        )
    }

    private class ItemClickListener constructor(private val item: ChannelsItem) : OnItemClickListener() {
        /**
         * Looks up `recommend.channels` at tap time, so the list must still match what
         * `refreshChannels` gave the adapter, or the position can point to a different channel or
         * fall out of range.
         */
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
            item.listener?.invoke(
                item.recommend.channels[position].appLink,
                item.recommend.channels[position].channelName
            )
        }
    }
}
