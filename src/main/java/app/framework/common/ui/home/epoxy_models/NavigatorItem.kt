/*
 * Shows a grid of navigation entries inside a nested-scroll host that wraps one RecyclerView.
 * Callers set storeNavigation and listener, then call refresh(), which registers the shared click
 * listener once, installs a four-column grid and hands the list to the inner Adapter to bind each
 * title and icon. NavigatorItemClickListener reads storeNavigation back by position, so the
 * adapter data and that list must match.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.model.StoreNavigation
import app.statusbar.DensityUtils as DensityUtil
import elritix.io.component.widget.NestedScrollableHost

class NavigatorItem(
    context: Context,
    attributeSet: AttributeSet?
) : NestedScrollableHost(context, attributeSet) {

    /**
     * Must be assigned before refresh() or a tap, otherwise reading it throws.
     */
    lateinit var storeNavigation: List<StoreNavigation>

    var listener: ((StoreNavigation) -> Unit)? = null

    private val recyclerView = RecyclerView(context, attributeSet)

    private val adapter = Adapter(context)

    /**
     * Lazy, so one instance is reused, and the remove calls depend on that same instance.
     */
    private val itemTouchListener: NavigatorItemClickListener by lazy {
        NavigatorItemClickListener(this)
    }

    init {
        addView(recyclerView)
        recyclerView.adapter = adapter
        // No item animations run when refresh() swaps the whole list.
        recyclerView.itemAnimator = null
        recyclerView.clipToPadding = true
        recyclerView.setPadding(
            DensityUtil.dpToPx(0),
            0,
            DensityUtil.dpToPx(0),
            0
        )
    }

    fun refresh() {
        recyclerView.let {
            // Removing before adding keeps a single registration however often refresh() runs;
            // otherwise each tap would fire the listener once per call.
            it.removeOnItemTouchListener(itemTouchListener)
            it.addOnItemTouchListener(itemTouchListener)
        }
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        adapter.setNewData(storeNavigation)
    }

    fun detachItemTouchListener() {
        recyclerView.removeOnItemTouchListener(itemTouchListener)
    }

    class Adapter(
        val context: Context
    ) : BaseQuickAdapter<
        Any,
        BaseViewHolder
    >(
        R.layout.cqsc_store_type_navigation
    ) {
        override fun convert(
            holder: BaseViewHolder,
            item: Any
        ) {
            // Items must be StoreNavigation, or this cast fails.
            val navigation = item as StoreNavigation
            holder.setText(
                R.id.store_item_navigation_name,
                navigation.title
            )
            Glide
                .with(mContext)
                .load(navigation.icon)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.getView<ImageView>(R.id.store_item_navigation_icon))
        }
    }
}
