/*
 * Renders a book's chapter list as list rows: each row shows the chapter title, dark if its id
 * string is in selectedIds and grey otherwise, plus a lock or unlock icon for vip chapters.
 * Callers change chapters, purchasedIds, selectedIds and unlockAll directly, and rows show those
 * changes only when they are bound again.
 */
package app.framework.common.ui.bookdetail.index

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.model.Chapter
import com.novanovel.app.R
import java.util.LinkedHashSet

class CatalogAdapter(val context: Context, val chapters: MutableList<Chapter>) : BaseAdapter() {

    /**
     * Keyed by the Int chapter id, while selectedIds holds ids as strings, so getView converts
     * with toString only for the selectedIds lookup.
     */
    val purchasedIds = LinkedHashSet<Int>() // unlocked vip chapters
    val selectedIds = LinkedHashSet<String>()
    /**
     * When true, every vip chapter shows the unlock icon whatever purchasedIds holds.
     */
    var unlockAll = false

    override fun getItem(position: Int): Any {
        return chapters[position]
    }

    override fun getItemId(position: Int): Long {
        // The row id is the chapter id itself, so ids stay stable across reordering of chapters.
        return chapters[position].id.toLong()
    }

    override fun getCount(): Int {
        return chapters.size
    }

    /**
     * Reuses convertView and its Holder tag when one is given; otherwise it inflates a row and
     * tags it with a new Holder, so the findViewById lookups run once per inflated view.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = (convertView ?: LayoutInflater.from(context).inflate(R.layout.item_book_index, parent, false).apply { tag = Holder(this) }).let { item ->
        val data = chapters[position]
        val holder = item.tag as Holder
        holder.name.text = data.title
        holder.name.setTextColor(if (selectedIds.contains(data.id.toString())) ContextCompat.getColor(context, R.color.color_333333) else ContextCompat.getColor(context, R.color.color_A3A1A6))

        // Both icons are set on every branch because a recycled row keeps the previous chapter's
        // visibility. For example, a vip 1 chapter with id 7 in purchasedIds shows unlock and
        // hides lock.
        if (data.vip == 1) {
            if (purchasedIds.contains(data.id) || unlockAll) {
                holder.unlockIcon.visibility = View.VISIBLE
                holder.lockIcon.visibility = View.GONE
            } else {
                holder.unlockIcon.visibility = View.GONE
                holder.lockIcon.visibility = View.VISIBLE
            }
        } else {
            holder.unlockIcon.visibility = View.GONE
            holder.lockIcon.visibility = View.GONE
        }
        item
    }


    class Holder(view: View) {
        val name: TextView = view.findViewById(R.id.item_index_name)
        val lockIcon: AppCompatImageView = view.findViewById(R.id.item_vip_lock)
        val unlockIcon: AppCompatImageView = view.findViewById(R.id.item_vip_unlock)
    }
}
