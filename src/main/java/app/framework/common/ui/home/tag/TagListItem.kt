/*
 * Shows one book row. The layout is inflated once, on first use of the binding, and added as the
 * row's child. bindBook then fills it from book, which must be assigned first. Row clicks go to
 * listener, tag chip clicks go to flItemClick with the tag and book name, and handleAction passes
 * visibility changes to visibleChangeListener. Tag chips are rebuilt on each bind, reusing the
 * previous TextViews.
 */
package app.framework.common.ui.home.tag

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.ui.binding.SearchBookItemBinding2 as ItemSearchTagListBinding
import java.util.Objects
import app.search.model.SearchBook

class TagListItem(context: Context) : FrameLayout(context, null, 0) {
    lateinit var book: SearchBook
    var listener: ((SearchBook) -> Unit)? = null
    var visibleChangeListener: ((Boolean, SearchBook) -> Unit)? = null
    var flItemClick: ((String, String) -> Unit)? = null
    private val binding by lazy {
        ItemSearchTagListBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.item_search_tag_list, this, false)
                .also { addView(it) })
    }
    /**
     * Holds tag TextViews detached on the previous bind so the next bind can reuse them instead of
     * inflating new ones.
     */
    private val recycledViews = ArrayDeque<View>()
    fun logState() {
        Objects.toString(binding.root)
        System.identityHashCode(this)
    }

    // Only states 5 and 6 are reported to visibleChangeListener.
    fun handleAction(action: Int) {
        // Actions 5 and 6 read book, so calling them before it is assigned throws.
        when (action) {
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
        binding.name.text = book.name
        // The score shows only when above 0, but its text is set either way with one decimal, so 8
        // reads "8.0".
        binding.bookScore.visibility = if (book.bookScore > 0f) View.VISIBLE else View.GONE
        binding.bookScore.text = "%.1f".format(book.bookScore)
        binding.state.text =
            if (book.status == 2) context.resources.getString(R.string.ranking_compelete) else ""
        binding.state.setBackgroundResource(if (book.status == 2) R.drawable.bg_btn_solid_4d000_6 else android.R.color.transparent)
        binding.tvTotalPv.text = book.totalPv
        // Only the exact string "0" hides the view count, and with it hidden the intro gets three
        // lines instead of two.
        binding.tvTotalPv.visibility = if (book.totalPv == "0") View.GONE else View.VISIBLE
        binding.intro.text = book.intro
        binding.intro.maxLines = if (binding.tvTotalPv.visibility == View.VISIBLE) 2 else 3

        Glide.with(binding.cover)
            .load(book.cover?.vert)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.place_holder_cover)
                    .error(R.drawable.default_cover)
            )
            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
            .into(binding.cover)

        // The handler reads book when the row is clicked, so it reports the book from the latest
        // bind.
        setOnClickListener { listener?.invoke(book) }

        binding.searchItemBookFl.apply {
            if (book.tags.isNotBlank()) {
                visibility = VISIBLE
                val tagsList = book.tags.split(",")
                // Children are queued before removeAllViews so their TextViews can be taken back
                // for the new tags.
                recycledViews.addAll(children)
                removeAllViews()
                // Blank entries are skipped, and the check runs before each add, so at most five
                // chips appear: childCount 0 to 4 passes.
                tagsList.forEachIndexed { index, tag ->
                    if (tag.isNotBlank() && childCount <= 4) {
                        val tagView = recycledViews.removeLastOrNull() as TextView?
                            ?: (LayoutInflater.from(context)
                                .inflate(R.layout.item_book_tab_light, this, false) as TextView)
                        tagView.text = tag

                        tagView.setOnClickListener {
                            flItemClick?.invoke(tag, book.name)
                        }
                        addView(tagView)
                    }
                }
            } else visibility = GONE
        }
    }

    /** Called by the generated model after all props are set. */
    fun afterPropsSet() = bindBook()
}
