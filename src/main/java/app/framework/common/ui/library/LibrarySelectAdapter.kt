/*
 * Drives a shelf grid in which each ExtendBookShelf row is drawn as a recommended entry, as a
 * folder with up to four cover thumbnails, or as a book with checkbox, progress, download, update
 * and badge markers. convert does a full bind, while convertPayloads redraws only the parts named
 * by an Int payload, so covers are not reloaded. editMode, selectedIds and downloadIds are read
 * during binding but are not watched, so a caller that changes them has to notify the affected
 * rows. The selection helpers change selectedIds, publish the count through the Rx subject of
 * selectionEvents, and then notify every row with payload 0 or 4.
 */
package app.framework.common.ui.library

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArraySet as ObservableSet
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions as BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.model.ExtendBookShelf

class LibrarySelectAdapter : BaseQuickAdapter<ExtendBookShelf, BaseViewHolder>(R.layout.item_library_grid, mutableListOf()) {

    /**
     * Read only while binding, so a change shows up only after notifyEditModeChanged or a full
     * rebind.
     */
    var editMode: Boolean = false

    /**
     * An androidx ArraySet, created with capacity 0, that holds the selected bookIds; it raises no
     * notifications itself, and convert and payloads 0 and 4 read it to set each checkbox.
     */
    val selectedIds = ObservableSet<Int>(0)
    val selectionEvents = ObservableValue<Int>(0)

    /**
     * Holds the bookIds that show the download icon, in insertion order and without duplicates;
     * only the full bind in convert reads it, so a change needs a full item change before it
     * appears.
     */
    val downloadIds = LinkedHashSet<Int>()

    override fun convert(helper: BaseViewHolder, item: ExtendBookShelf) {
        // bookId -1 is a recommended entry, 0 is a folder, anything else a regular book
        when (item.bookShelf.bookId) {
            -1 -> {
                // In this BaseViewHolder, setGone(id, true) makes the view VISIBLE and false makes
                // it GONE, so recommended entries use the book layout and hide the folder layout.
                helper.setGone(R.id.library_book_root, true)
                helper.setGone(R.id.library_folder_root, false)

                val bookShelf = item.bookShelf

                // Recommended entries hide the edit shadow, update markers, progress and download
                // icon, show the action icon and recommend_badge, and route taps on the action
                // icon to the adapter's child-click listener.
                helper
                    .setText(R.id.item_shelf_name, bookShelf.bookName)
                    .setGone(R.id.item_shelf_shadow, false)
                    .setGone(R.id.iv_updated_logo, false)
                    .setGone(R.id.red_dot, false)
                    .setGone(R.id.read_progress, false)
                    .setGone(R.id.iv_download, false)
                    .setGone(R.id.iv_recommend_action, true)
                    .setGone(R.id.recommend_badge, true)
                    .setText(R.id.recommend_badge, bookShelf.badgeText)
                    .setGone(R.id.badge, false)
                    .addOnClickListener(R.id.iv_recommend_action)

                val bookCoverIv = helper.getView<ImageView>(R.id.item_shelf_cover)

                Glide.with(mContext).load(bookShelf.cover?.vert)
                    .apply(
                        RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover)
                    )
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .into(bookCoverIv)

                // The badge tint changes only when badgeColor holds non-blank text; with blank
                // text the badge keeps its existing background tint.
                if (bookShelf.badgeColor.isNotBlank()) {
                    val badge: TextView = helper.getView(R.id.recommend_badge)
                    badge.backgroundTintList = ColorStateList.valueOf(Color.parseColor(bookShelf.badgeColor))
                }
            }
            0 -> {
                // setVisible toggles between VISIBLE and INVISIBLE, so the four cover slots keep
                // their place in the folder's grid while they are reset here.
                helper.setGone(R.id.library_book_root, false)
                helper.setGone(R.id.library_folder_root, true)

                helper.setVisible(R.id.item_shelf_shadow_folder, editMode)
                    .setText(R.id.item_shelf_name_folder, item.bookShelf.folderName)
                    .setVisible(R.id.item_shelf_folder_cover1, false)
                    .setVisible(R.id.item_shelf_folder_cover2, false)
                    .setVisible(R.id.item_shelf_folder_cover3, false)
                    .setVisible(R.id.item_shelf_folder_cover4, false)
                    .setGone(R.id.tv_folder_select_count, item.shelfIndex != 0)
                    .setText(R.id.tv_folder_select_count, "${item.shelfIndex}")
                    .setGone(R.id.iv_updated_logo_folder, item.bookShelf.bookUpdateState)

                // the first four books of the folder fill its cover grid
                for (i in 0 until item.list.size) {
                    // Only the slots that have a book become visible: a folder with two books
                    // shows covers 1 and 2 and leaves 3 and 4 invisible, and a folder with six
                    // books stops at i = 4.
                    val book = item.list[i].bookShelf.cover
                    when (i) {
                        0 -> {
                            helper.setVisible(R.id.item_shelf_folder_cover1, true)
                            Glide.with(mContext).load(book!!.vert)
                                .apply(
                                    RequestOptions().placeholder(R.drawable.place_holder_cover)
                                        .error(R.drawable.default_cover)
                                )
                                .transition(BitmapTransitionOptions.withCrossFade())
                                .into(helper.getView<ImageView>(R.id.item_shelf_folder_cover1))
                        }
                        1 -> {
                            helper.setVisible(R.id.item_shelf_folder_cover2, true)
                            Glide.with(mContext).load(book!!.vert)
                                .apply(
                                    RequestOptions().placeholder(R.drawable.place_holder_cover)
                                        .error(R.drawable.default_cover)
                                )
                                .transition(BitmapTransitionOptions.withCrossFade())
                                .into(helper.getView<ImageView>(R.id.item_shelf_folder_cover2))
                        }
                        2 -> {
                            helper.setVisible(R.id.item_shelf_folder_cover3, true)
                            Glide.with(mContext).load(book!!.vert)
                                .apply(
                                    RequestOptions().placeholder(R.drawable.place_holder_cover)
                                        .error(R.drawable.default_cover)
                                )
                                .transition(BitmapTransitionOptions.withCrossFade())
                                .into(helper.getView<ImageView>(R.id.item_shelf_folder_cover3))
                        }
                        3 -> {
                            helper.setVisible(R.id.item_shelf_folder_cover4, true)
                            Glide.with(mContext).load(book!!.vert)
                                .apply(
                                    RequestOptions().placeholder(R.drawable.place_holder_cover)
                                        .error(R.drawable.default_cover)
                                )
                                .transition(BitmapTransitionOptions.withCrossFade())
                                .into(helper.getView<ImageView>(R.id.item_shelf_folder_cover4))
                        }
                        else -> break
                    }
                }
            }
            else -> {
                // Regular books use the book layout; the checkbox state comes from selectedIds and
                // the download icon from downloadIds.
                helper.setGone(R.id.library_book_root, true)
                helper.setGone(R.id.library_folder_root, false)

                val bookShelf = item.bookShelf

                helper
                    .setText(R.id.item_shelf_name, bookShelf.bookName)
                    .setChecked(R.id.item_shelf_checkbox, selectedIds.contains(bookShelf.bookId))
                    .setVisible(R.id.item_shelf_shadow, editMode)
                    .setGone(R.id.recommend_badge, false)
                    .setGone(R.id.iv_recommend_action, false)
                    .setGone(R.id.iv_updated_logo, bookShelf.bookUpdateState)
                    .setGone(R.id.red_dot, bookShelf.bookUpdateState)
                    .setGone(R.id.iv_download, downloadIds.contains(bookShelf.bookId))
                    .setGone(R.id.read_progress, true)

                // setProgress also sets the max to bookChapters: with a non-empty chapterTitle and
                // indexPosition 4, the bar shows 5 of bookChapters, and a null or empty
                // chapterTitle shows 0.
                helper.setProgress(R.id.read_progress, if (item.chapterTitle?.isNotEmpty() == true) {
                    item.indexPosition + 1
                } else {
                    0
                }, bookShelf.bookChapters)

                val bookCoverIv = helper.getView<ImageView>(R.id.item_shelf_cover)

                Glide.with(mContext).load(bookShelf.cover?.vert)
                    .apply(
                        RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover)
                    )
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .into(bookCoverIv)
                // The badge shows only when the book has no update state and badgeText is not
                // empty, so the update logo and red dot take precedence over the badge.
                val badge = !bookShelf.bookUpdateState && bookShelf.badgeText.isNotEmpty()
                helper.setGone(R.id.badge, badge)
                if (badge) {
                    helper.setText(R.id.badge, bookShelf.badgeText)
                    // mutate() keeps the tint from reaching other drawables that share this
                    // background's state. A malformed badgeColor clears the tint instead of throwing.
                    val d = androidx.core.graphics.drawable.DrawableCompat.wrap(helper.getView<TextView>(R.id.badge).background).mutate()
                    val color = runCatching { Color.parseColor(bookShelf.badgeColor) }.getOrNull()
                    if (color != null) d.setTint(color) else d.setTintList(null)
                }
            }
        }
    }

    /**
     * Handles each Int payload in list order and ignores payloads of any other type; with an empty
     * payload list nothing is redrawn.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: ExtendBookShelf, payloads: List<Any>) {
        for (payload in payloads) {
            if (payload is Int) {
                // 0: checkbox, 1: folder select count, 2: folder name, 4: edit mode,
                // 3: update state and badge, 5: update state and badge of books only
                when(payload) {
                    0 -> {
                        helper.setChecked(R.id.item_shelf_checkbox, selectedIds.contains(item.bookShelf.bookId))
                    }
                    1 -> {
                        // Only folders carry a select count, so book and recommended rows ignore
                        // this payload.
                        if (item.bookShelf.bookId == 0) {
                            helper.setGone(R.id.tv_folder_select_count, item.shelfIndex != 0)
                                .setText(R.id.tv_folder_select_count, "${item.shelfIndex}")
                        }
                    }

                    2 -> {
                        if (item.bookShelf.bookId == 0) {
                            helper.setText(R.id.item_shelf_name_folder, item.bookShelf.folderName)
                        }
                    }
                    // Sets both the book shadow and the folder shadow on every row; the shadow
                    // inside the GONE root stays hidden, so one payload serves both row types.
                    4 -> {
                        helper.setVisible(R.id.item_shelf_shadow, editMode)
                        helper.setVisible(R.id.item_shelf_shadow_folder, editMode)
                        helper.setChecked(R.id.item_shelf_checkbox, selectedIds.contains(item.bookShelf.bookId))
                        if (item.bookShelf.bookId == 0) {
                            helper.setGone(R.id.tv_folder_select_count, item.shelfIndex != 0)
                                .setText(R.id.tv_folder_select_count, "${item.shelfIndex}")
                        }
                    }
                    // Payload 3 treats any bookId other than 0 as a book, including recommended
                    // entries at -1, so it can show their update logo and red dot from
                    // bookUpdateState.
                    3 -> {
                        if (item.bookShelf.bookId == 0) {
                            helper.setGone(R.id.iv_updated_logo_folder, item.bookShelf.bookUpdateState)
                        } else {
                            helper.setGone(R.id.iv_updated_logo, item.bookShelf.bookUpdateState)
                                .setGone(R.id.red_dot, item.bookShelf.bookUpdateState)
                            val badge = !item.bookShelf.bookUpdateState && item.bookShelf.badgeText.isNotEmpty()
                            helper.setGone(R.id.badge, badge)
                            if (badge) {
                                helper.setText(R.id.badge, item.bookShelf.badgeText)
                                val d = androidx.core.graphics.drawable.DrawableCompat.wrap(helper.getView<TextView>(R.id.badge).background).mutate()
                                val color = runCatching { Color.parseColor(item.bookShelf.badgeColor) }.getOrNull()
                                if (color != null) d.setTint(color) else d.setTintList(null)
                            }
                        }
                    }
                    // Payload 5 limits the same refresh to bookId > 0, which leaves folders and
                    // recommended entries unchanged.
                    5 -> {
                        if (item.bookShelf.bookId > 0) {
                            helper.setGone(R.id.iv_updated_logo, item.bookShelf.bookUpdateState)
                                .setGone(R.id.red_dot, item.bookShelf.bookUpdateState)
                            val badge = !item.bookShelf.bookUpdateState && item.bookShelf.badgeText.isNotEmpty()
                            helper.setGone(R.id.badge, badge)
                            if (badge) {
                                helper.setText(R.id.badge, item.bookShelf.badgeText)
                                val d = androidx.core.graphics.drawable.DrawableCompat.wrap(helper.getView<TextView>(R.id.badge).background).mutate()
                                val color = runCatching { Color.parseColor(item.bookShelf.badgeColor) }.getOrNull()
                                if (color != null) d.setTint(color) else d.setTintList(null)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Payload 4 refreshes checkboxes, overlays and folder counts on every row without reloading
     * covers.
     */
    // The names the shelf screen uses for the selection and the edit mode.
    val selected: ObservableSet<Int> get() = selectedIds
    /**
     * Returns the same selectionEvents instance, so subscribers obtained through either name see
     * every emitted count.
     */
    val selectCount: ObservableValue<Int> get() = selectionEvents

    /** Publishes the selected count. */
    inner class SelectListener {
        /**
         * Only publishes the count; it changes neither selectedIds nor any row.
         */
        fun onSelectedCountChanged(count: Int) = selectionEvents.emit(count)
    }
    val selectListener = SelectListener()

    /** Rebinds the overlays and checkboxes after editMode changed (payload 4). */
    fun notifyEditModeChanged() = notifyItemRangeChanged(0, itemCount, 4)

    /** Selects every book on the shelf, or clears the selection. */
    fun selectAll(select: Boolean) {
        // Deselecting delegates to clearSelection, which also resets folder counts and rebinds
        // with payload 4.
        if (!select) {
            clearSelection()
            return
        }
        // Only bookId > 0 is added, so folders and recommended entries are never selected, and
        // because the set ignores duplicates, repeated calls emit the same size: with 10 books of
        // which 3 are already selected, 10 is emitted.
        selectedIds.addAll(data.filter { it.bookShelf.bookId > 0 }.map { it.bookShelf.bookId })
        selectionEvents.emit(selectedIds.size)
        // Payload 0 only updates checkboxes; folder counts are not touched.
        notifyItemRangeChanged(0, itemCount, 0)
    }

    fun clearSelection() {
        selectedIds.clear()
        selectionEvents.emit(0)

        // shelfIndex is zeroed before the notify, so the payload 4 bind reads 0 and hides every
        // folder's count.
        data.forEach { it.shelfIndex = 0 }
        notifyItemRangeChanged(0, itemCount, 4)
    }

    /**
     * Indexes mData directly and returns a non-null item; a position outside the list throws
     * IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): ExtendBookShelf {
        return mData[position]
    }

    inner class ObservableValue<T : Any>(@Suppress("MemberVisibilityCanBePrivate") var value: T) {
        /**
         * A BehaviorSubject replays the most recently emitted value to each new subscriber, so a
         * late subscriber still receives the current selected count.
         */
        val subject = io.reactivex.subjects.BehaviorSubject.create<T>()

        fun emit(newValue: T) {
            subject.onNext(newValue)
        }
    }
}
