/*
 * Binds each FolderInfo to an item_collection row, showing the folder name and its book count
 * formatted into the book_total string resource.
 */
package app.framework.common.ui.library.folder

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.novanovel.app.R

class FolderListAdapter : BaseQuickAdapter<FolderInfo, BaseViewHolder>(R.layout.item_collection) {
    public override fun convert(viewHolder: BaseViewHolder, folderInfo: FolderInfo) {
        viewHolder.setText(R.id.collection_name, folderInfo.folderName)
                .setText(R.id.collection_book_num, String.format(mContext.getString(R.string.book_total), folderInfo.folderSize))
    }
}
