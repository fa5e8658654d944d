/*
 * The adapter holds a mixed list of ItemImg and ItemAdd entries and picks each row's layout by the
 * entry's item type. The single ItemAdd instance is added in init, so a new adapter shows only the
 * add tile. The fragment inserts pictures ahead of that tile and removes the tile by looking it up
 * with indexOf.
 */
package app.framework.common.ui.feedback.submit

import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.novanovel.app.R

/**
 * The pictures attached to a feedback: one tile per picked image (with a remove button) and, while
 * fewer than four are picked, the add tile at the end.
 */
class SubmitFeedBackImgAdapter : BaseQuickAdapter<MultiItemEntity, BaseViewHolder>(arrayListOf()) {

    class ItemAdd : MultiItemEntity {
        override fun getItemType() = TYPE_ADD
    }

    class ItemImg(@JvmField val uri: Uri) : MultiItemEntity {
        override fun getItemType() = TYPE_IMG
    }

    @JvmField
    val addItem = ItemAdd()

    init {
        addData(addItem)
    }

    /**
     * A position with no item falls back to the add-tile type.
     */
    override fun getDefItemViewType(position: Int) = getItem(position)?.itemType ?: TYPE_ADD

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createBaseViewHolder(parent, if (viewType == TYPE_IMG) R.layout.item_feed_back_img else R.layout.item_feed_back_add)

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        if (item is ItemImg) {
            Glide.with(helper.itemView).load(item.uri).centerCrop().into(helper.getView<ImageView>(R.id.item_feed_back_img))
            // Registering the remove button routes its taps to the adapter's
            // OnItemChildClickListener; add tiles register nothing.
            helper.addOnClickListener(R.id.item_feed_back_img_remove)
        }
    }

    companion object {
        const val TYPE_ADD = 0
        const val TYPE_IMG = 1
    }
}
