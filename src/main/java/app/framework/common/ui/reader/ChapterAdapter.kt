/*
 * Adapts a mutable chapter list for a ListView. The owner fills chapters, unlockedIds and
 * readChapters and sets the flags directly. getView reads all of them each time a row is bound, so
 * a change shows only once rows are bound again. Recycled rows come in through convertView, and
 * every bind sets the title colour and both badges, so a recycled row keeps nothing from its
 * earlier chapter.
 */
package app.framework.common.ui.reader

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.model.Chapter
import com.novanovel.app.R
import group.deny.reader.config.OptionConfig

/**
 * The reader drawer's catalog: one row per chapter, the current one highlighted, paid chapters
 * marked locked or unlocked (unlockedIds, or all when vipUnlocked), cached ones (readChapters,
 * ids as strings) in the normal text colour and the others dimmed.
 */
class ChapterAdapter(val context: Context, val config: OptionConfig) : BaseAdapter() {

    val chapters = ArrayList<Chapter>()
    val unlockedIds = LinkedHashSet<Int>()
    val readChapters = LinkedHashSet<String>()
    var vipUnlocked = false
    var currentChapterId = 0
    var isDark = false
    var isSpinner = false

    /**
     * darkTheme is isDark under a second name; a change to either affects only rows bound
     * afterwards.
     */
    var darkTheme: Boolean
        get() = isDark
        set(value) {
            isDark = value
        }

    /**
     * lightBackground reads and writes isSpinner, which getView does not read.
     */
    var lightBackground: Boolean
        get() = isSpinner
        set(value) {
            isSpinner = value
        }

    override fun getCount(): Int = chapters.size

    override fun getItem(position: Int): Chapter = chapters[position]

    /**
     * The row id is the chapter id widened to Long.
     */
    override fun getItemId(position: Int): Long = chapters[position].id.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_book_index, parent, false)
        val chapter = chapters[position]
        val name = view.findViewById<TextView>(R.id.item_index_name)
        name.text = chapter.title
        // The first matching case sets the colour, so the current chapter is accented even in dark
        // mode, and dark mode dims every other row. Otherwise an empty readChapters set keeps all
        // rows normal. With readChapters {"12"}, chapter 12 is normal and chapter 13 is dimmed.
        val color = when {
            chapter.id == currentChapterId -> R.color.colorAccent
            isDark -> R.color.color_A3A1A6
            readChapters.isEmpty() || readChapters.contains(chapter.id.toString()) -> R.color.color_333333
            else -> R.color.color_A3A1A6
        }
        name.setTextColor(ContextCompat.getColor(context, color))
        // vipUnlocked overrides the id set; a chapter whose vip is not 1 hides both badges
        // whatever unlocked is.
        val unlocked = vipUnlocked || unlockedIds.contains(chapter.id)
        view.findViewById<View>(R.id.item_vip_lock).visibility =
            if (chapter.vip == 1 && !unlocked) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.item_vip_unlock).visibility =
            if (chapter.vip == 1 && unlocked) View.VISIBLE else View.GONE
        return view
    }
}
