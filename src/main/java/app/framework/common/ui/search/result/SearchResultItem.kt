/*
 * Renders one book from the search results: title, score, completion badge, view count, intro,
 * cover and up to five tag chips, and reports clicks on the card and on its tags. Callers set
 * book, then call bindBook. A card click passes book and stateFlag to listener, and a tag click
 * passes the tag to flItemClick. Tag TextViews removed on a rebind are kept in recycledViews and
 * reused before new ones are inflated.
 */
package app.framework.common.ui.search.result

import android.annotation.SuppressLint
import android.content.Context
import com.bumptech.glide.request.RequestOptions
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.children

import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.Glide
import com.novanovel.app.R

import app.ui.binding.SearchBookItemBinding as ItemSearchListBinding

import java.util.Objects

import app.search.model.SearchBook

class SearchResultItem(context: Context) : FrameLayout(context, null, 0) {
    /**
     * Passed unchanged to listener on a card click; it is 0 unless a caller sets it.
     */
    var stateFlag: Int = DEFAULT_VALUE
    /**
     * Inflated on first access, and that access also adds the item layout to this frame.
     */
    private val binding by lazy {
        val inflater = LayoutInflater.from(context)
        val itemView = inflater.inflate(R.layout.item_search_list, this, false)
        addView(itemView)
        ItemSearchListBinding.bind(itemView)
    }

    var listener: ((SearchBook, Int) -> Unit)? = null
    var flItemClick: ((String, String) -> Unit)? = null
    var visibleChangeListener: ((visible: Boolean, book: SearchBook) -> Unit)? = null
    /**
     * Must be assigned before bindBook or handleAction 5 or 6 runs, or accessing it throws.
     */
    lateinit var book: SearchBook
    @JvmField val recycledViews = ArrayDeque<View>()

    fun logBinding() {
        Objects.toString(binding.root)
        System.identityHashCode(this)
    }

    /**
     * Actions 5 and 6 report the item becoming visible or hidden to visibleChangeListener with the
     * current book; codes 1 to 6 also force the binding to inflate.
     */
    fun handleAction(action: Int) {
        when (action) {
            0 -> {
                Objects.toString(rootView)
            }
            1 -> {
                Objects.toString(binding.root)
            }
            2 -> {
                Objects.toString(binding.root)
            }
            3 -> {
                Objects.toString(binding.root)
            }
            4 -> {
                Objects.toString(binding.root)
            }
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

    @SuppressLint("SetTextI18n")
    fun bindBook() {
        binding.bookName.text = book.name
        binding.bookScore.text = String.format("%.1f", book.bookScore)
        // The score shows one decimal place and is hidden when it is 0 or below.
        binding.bookScore.visibility = if (book.bookScore <= 0f) GONE else VISIBLE
        binding.bookState.text = if (book.status == 2) context.resources.getString(
            R.string.ranking_compelete
        ) else ""
        binding.bookState.setBackgroundResource(
            if (book.status == 2) R.drawable.bg_btn_solid_4d000_6 else android.R.color.transparent
        )
        binding.tvTotalPv.text = book.totalPv
        // Hidden when totalPv is exactly "0"; a visible count leaves two intro lines, otherwise
        // the intro gets three.
        binding.tvTotalPv.visibility = if (book.totalPv != "0") VISIBLE else GONE
        binding.bookDesc.maxLines = if (binding.tvTotalPv.visibility == VISIBLE) 2 else 3
        binding.bookDesc.text = book.intro
        Glide.with(binding.bookCover).asBitmap().load(book.cover?.vert)
            .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover)).transition(BitmapTransitionOptions.withCrossFade())
            .into(binding.bookCover)
        setOnClickListener { listener?.invoke(book, stateFlag) }

        val tagsFl = binding.searchItemBookFl
        if (book.tags.isNotBlank()) {
            tagsFl.visibility = VISIBLE
            val tags = book.tags.split(",").toTypedArray()
            // Current tag views go to the pool before they are removed, so the loop below reuses
            // them instead of inflating again.
            recycledViews.addAll(tagsFl.children)
            tagsFl.removeAllViews()
            var tagView: TextView?
            for (tag in tags) {
                // childCount is checked before each add, so counts 0 to 4 pass and at most five
                // tags show; blank tags, as in "a,,b", are skipped.
                if (tag.isNotBlank() && tagsFl.childCount <= 4) {
                    tagView = recycledViews.removeFirstOrNull() as TextView?
                    if (tagView == null) {
                        tagView = LayoutInflater.from(context)
                            .inflate(R.layout.item_book_tab_light, tagsFl, false) as TextView
                    }
                    tagView.text = tag
                    tagView.setOnClickListener {
                        flItemClick?.invoke(
                            tag,
                            ""
                        )
                    }

                    tagsFl.addView(tagView)
                }
            }
        } else {
            tagsFl.visibility = GONE
        }
    }
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
