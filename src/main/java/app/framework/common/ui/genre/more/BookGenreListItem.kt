/*
 * Renders one book row for the genre list. A lazily inflated layout shows the cover, name, score,
 * completion badge, view count, intro and up to five tag chips, all filled from the book property
 * by bindBook. On each bind, tag chips are TextViews pulled out of the flow layout into a deque
 * and handed back out before new ones are inflated, so repeated binds reuse the same chips.
 * Callers must set book before bindBook, and before notifyVisibility with state 5 or 6, because
 * book is lateinit.
 */
package app.framework.common.ui.genre.more

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.children
import androidx.core.view.isVisible


import app.ui.binding.SearchBookItemBinding4
import app.search.model.SearchBook

import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.Glide
import com.novanovel.app.R

import java.util.Objects

class BookGenreListItem(context: Context) : FrameLayout(context, null, 0) {
    // Tag views taken out of the flow layout, reused on the next bind
    private val recycledViews = ArrayDeque<View>()
    /**
     * Called with the bound book when the whole row is clicked; bindBook sets that click handler
     * as its last step.
     */
    var listener: ((SearchBook) -> Unit)? = null
    var flItemClick: ((String, String) -> Unit)? = null
    var visibleChangeListener: ((Boolean, SearchBook) -> Unit)? = null
    lateinit var book: SearchBook

    /**
     * Inflated on first access, which also adds the inflated layout as a child of this frame.
     */
    private val binding: SearchBookItemBinding4 by lazy {
        LayoutInflater.from(context).inflate(R.layout.item_genre_book, this, false)
                .also { addView(it) }
                .let { SearchBookItemBinding4.bind(it) }
    }

    fun debugLog() {
        Objects.toString(binding.root)
        System.identityHashCode(this)
    }

    // Only states 5 and 6 reach visibleChangeListener, with true and false
    fun notifyVisibility(visibility: Int) {
        when (visibility) {
            0 -> Objects.toString(rootView)
            1 -> Objects.toString(binding.root)
            2 -> Objects.toString(binding.root)
            3 -> Objects.toString(binding.root)
            4 -> Objects.toString(binding.root)
            5 -> {
                visibleChangeListener?.invoke(true, book)
                Objects.toString(binding.root)
            }
            6 -> {
                visibleChangeListener?.invoke(false, book)
                Objects.toString(binding.root)
            }
        }
    }

    fun bindBook() {
        binding.run {
            Glide.with(genreItemBookCover).asBitmap()
                .load(book.cover?.vert ?: "")
                .error(R.drawable.default_cover)
                .placeholder(R.drawable.place_holder_cover)
                .transition(BitmapTransitionOptions.withCrossFade()).into(genreItemBookCover)

            genreItemBookName.text = book.name

            bookScore.isVisible = book.bookScore > 0
            // The score is hidden when it is 0 or less, and a score of 8 shows as "8.0".
            bookScore.text = String.format("%.1f", book.bookScore)

            // Only status 2 gets the completed label and filled background. Every other status
            // clears both, so a reused row does not keep an earlier badge.
            searchItemBookState.text =
                if (book.status == 2) context.resources.getString(R.string.ranking_compelete) else ""
            searchItemBookState.setBackgroundResource(
                if (book.status == 2) R.drawable.bg_btn_solid_4d000_6
                else android.R.color.transparent
            )

            tvTotalPv.text = book.totalPv
            tvTotalPv.isVisible = book.totalPv != "0"
            // The intro gets 2 lines when the view count is shown and 3 otherwise; a count of
            // exactly "0" hides it.
            genreItemBookDesc.maxLines = if (tvTotalPv.isVisible) 2 else 3
            genreItemBookDesc.text = book.intro.trim()

            searchItemBookFl.run {
                if (book.tags.isNotBlank()) {
                    this.visibility = View.VISIBLE
                    listOf(book.tags.split(","))[0].run {
                        // Moves every current chip into the deque before clearing the layout, so
                        // the loop below can reuse them.
                        this@BookGenreListItem.recycledViews.run {
                            addAll(searchItemBookFl.children)
                            searchItemBookFl.removeAllViews()
                        }

                        forEach {
                            // Blank pieces are skipped, and a chip is added only while the layout
                            // holds 4 or fewer children, so at most 5 tags show; "a,,b" yields two
                            // chips.
                            if (it.isNotBlank() && childCount <= 4) {
                                (this@BookGenreListItem.recycledViews.removeFirstOrNull() as TextView?
                                        ?: LayoutInflater.from(context)
                                                .inflate(R.layout.item_book_tab_light, searchItemBookFl, false) as TextView)
                                        .apply {
                                            text = it
                                            setOnClickListener(GenreItemClickListener(
                                                    this@BookGenreListItem, it))
                                        }
                                        .let(searchItemBookFl::addView)

                            }
                        }
                    }
                } else {
                    this.visibility = View.GONE
                }
            }

            this@BookGenreListItem.setOnClickListener { listener?.invoke(book) }
        }
    }


    companion object {
        const val DEFAULT_CODE = 0
    }
}
