/*
 * Binds library shelf entries into a grid and keeps the edit-mode, selection, download and badge
 * state those rows show. convert draws a full row. convertPayloads redraws only parts of it for
 * the integer codes 0 to 4, and notifyEditModeChanged and reset use code 4. RxJava
 * BehaviorSubjects wrapped in ValueSubject publish selection counts, the search keyword with a
 * count, and the list size after each data replacement. A set of alias properties exposes the same
 * fields and subjects under other names, so writes through either name share state.
 */
package app.framework.common.ui.library

import android.graphics.Color
import com.bumptech.glide.request.RequestOptions
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions as e_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.model.ExtendBookShelf

class LibraryFolderBookAdapter :
    BaseQuickAdapter<ExtendBookShelf, BaseViewHolder>(R.layout.item_library_folder_grid, ArrayList()) {

    var showShadow: Boolean = false
    var searchKeyword: String = ""
    /**
     * Holds selected bookIds; the checkbox in convert and in payloads 0 and 4 is read from this
     * set.
     */
    val selectedIds = androidx.collection.ArraySet<Int>(0)
    val searchSubject = ValueSubject<Pair<String, Int>>()
    val selectionSubject = ValueSubject<Int>(0)
    val folderCounts = LinkedHashMap<String, Int>()
    val downloadedIds = LinkedHashSet<Int>()

    override fun convert(holder: BaseViewHolder, item: ExtendBookShelf) {
        val entry = item.bookShelf
        // The boolean passed to setGone for the updated logo, red dot and download icon comes from
        // bookUpdateState and downloadedIds.
        holder.setGone(R.id.library_book_root, true)
        holder.setText(R.id.item_shelf_name, entry.bookName)
            .setChecked(R.id.item_shelf_checkbox, selectedIds.contains(entry.bookId))
            .setVisible(R.id.item_shelf_shadow, showShadow)
            .setGone(R.id.iv_updated_logo, entry.bookUpdateState)
            .setGone(R.id.red_dot, entry.bookUpdateState)
            .setGone(R.id.iv_download, downloadedIds.contains(entry.bookId))
            .setProgress(
                R.id.read_progress, item.indexPosition, entry.bookChapters
            )
        holder.getView<ImageView>(R.id.item_shelf_cover).run {
            // Loads the vertical cover, showing place_holder_cover while loading and default_cover
            // if the load fails.
            Glide.with(mContext).load(entry.cover?.vert)
                .apply((RequestOptions().placeholder(R.drawable.place_holder_cover) as e_2).error(R.drawable.default_cover))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(this)
        }
        // A badge needs no update flag and some text; for example bookUpdateState false with
        // badgeText "New" shows it.
        val hasBadge = !entry.bookUpdateState && entry.badgeText.isNotEmpty()
        holder.setGone(R.id.badge, hasBadge)
        if (hasBadge) {
            holder.setText(R.id.badge, entry.badgeText)
            val drawable =
                androidx.core.graphics.drawable.DrawableCompat.wrap(holder.getView<TextView>(R.id.badge).background).mutate()
            // mutate() stops the tint reaching other badges that share the background state.
            // A malformed badgeColor clears the tint instead of throwing.
            val badgeColor = try {
                Color.parseColor(entry.badgeColor)
            } catch (e: IllegalArgumentException) {
                null
            } catch (e: StringIndexOutOfBoundsException) {
                null
            }
            // A parsed colour tints the badge; a malformed badgeColor gives null and clears any
            // earlier tint.
            if (badgeColor != null) drawable.setTint(badgeColor) else drawable.setTintList(null)
        }
    }

    override fun convertPayloads(holder: BaseViewHolder, item: ExtendBookShelf, payloads: List<Any>) {
        // Codes: 0 checkbox, 1 folder count, 2 folder name, 3 update logo and dot, 4 shadow plus
        // checkbox.
        payloads.forEach {
            when (it) {
                0 -> holder.setChecked(
                    R.id.item_shelf_checkbox,
                    selectedIds.contains(item.bookShelf.bookId)
                )
                1 -> {
                    // Only entries whose bookId is 0 carry the folder count and folder name;
                    // shelfIndex supplies the count text, e.g. 3 shows "3".
                    if (item.bookShelf.bookId == 0)
                        holder.setGone(R.id.tv_folder_select_count, item.shelfIndex != 0)
                            .setText(R.id.tv_folder_select_count, item.shelfIndex.toString())
                }
                2 -> {
                    if (item.bookShelf.bookId == 0)
                        holder.setText(R.id.item_shelf_name_folder, item.bookShelf.folderName)
                }
                3 -> holder.setGone(R.id.iv_updated_logo, item.bookShelf.bookUpdateState)
                    .setGone(R.id.red_dot, item.bookShelf.bookUpdateState)
                4 -> holder.setVisible(R.id.item_shelf_shadow, showShadow)
                    .setChecked(R.id.item_shelf_checkbox, selectedIds.contains(item.bookShelf.bookId))
            }
        }
    }

    override fun getItem(position: Int): ExtendBookShelf {
        // Positions include header views, so with one header, position 1 reads mData[0].
        return mData[position - headerLayoutCount]
    }

    // The names the shelf screen and the folder listeners use.
    var editMode: Boolean
        get() = showShadow
        set(value) {
            // Both names write the same flag; call notifyEditModeChanged afterwards to redraw the
            // shadows.
            showShadow = value
        }
    var folderName: String
        get() = searchKeyword
        set(value) {
            // Writing folderName changes the keyword that reset publishes.
            searchKeyword = value
        }
    /**
     * These getters return the same objects, not copies; selectedCount, selectCountSubject and
     * subject all reach searchSubject.
     */
    val selected get() = selectedIds
    val selectedCount get() = searchSubject
    val folderSelectCounts: LinkedHashMap<String, Int> get() = folderCounts
    val folderEvents: LibraryFolderBookAdapter get() = this
    val selectCountSubject get() = searchSubject.subject
    val subject get() = searchSubject.subject

    /** The number of books in the open folder, published whenever its list is replaced. */
    val bookCount = ValueSubject(0)

    /**
     * Forwards a selection count to selectionSubject subscribers.
     */
    inner class SelectionListener {
        fun onSelectionChanged(count: Int) = selectionSubject.emit(count)
    }
    val selectionListener = SelectionListener()

    /**
     * Payload 4 rebinds only the shadow and checkbox, not covers or text.
     */
    fun notifyEditModeChanged() = notifyItemRangeChanged(0, itemCount, 4)

    override fun setNewData(data: List<ExtendBookShelf>?) {
        super.setNewData(data)
        // Read after super so the count reflects the list now held; 12 books emit 12.
        bookCount.emit(this.data.size)
    }

    override fun setNewDiffData(diffResult: androidx.recyclerview.widget.DiffUtil.DiffResult, data: List<ExtendBookShelf>) {
        super.setNewDiffData(diffResult, data)
        bookCount.emit(this.data.size)
    }

    /**
     * Clears the selection and folder counts, publishes zeroes for both, then redraws every row's
     * checkbox and shadow.
     */
    fun reset() {
        selectedIds.clear()
        selectionSubject.emit(0)
        folderCounts.clear()
        searchSubject.emit(searchKeyword to 0)
        notifyItemRangeChanged(0, itemCount, 4)
    }

    /**
     * Each emit goes to a BehaviorSubject, which replays the latest emitted value to new
     * subscribers.
     */
    inner class ValueSubject<T : Any>(var value: T? = null) {
        val subject: io.reactivex.subjects.BehaviorSubject<T> = io.reactivex.subjects.BehaviorSubject.create()

        fun emit(value: T) {
            subject.onNext(value)
        }
    }
}
