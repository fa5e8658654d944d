/*
 * Fills a book row with cover, name, score, page views, intro and up to three tag chips parsed
 * from the comma-separated tags string. Chips removed on each bind are kept in recycledViews and
 * reused before any new one is inflated. A tap on the row root sends book and sensorData to
 * listener, and each chip gets a MultiClickListener carrying its own tag text. Set book and
 * sensorData before calling bindBook.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import app.framework.common.ui.home.ItemSensorData
import binding.StoreBookItemBinding
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.novanovel.app.R
import glide.GlideApp
import app.model.Book

class BookLikeItem(context: Context) : FrameLayout(context, null, 0) {

    var listener: ((Book, ItemSensorData) -> Unit)? =
        null

    var tagListener: ((String, String) -> Unit)? =
        null

    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? =
        null

    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? =
        null

    private val binding: StoreBookItemBinding by lazy {
        val view = LayoutInflater.from(
            context
        ).inflate(R.layout.store_item_book_like, this, false)
        addView(view)
        StoreBookItemBinding.bind(view)
    }

    lateinit var book: Book

    // Tag views removed from the flow layout, reused on the next bind
    private val recycledViews = ArrayDeque<View>()

    lateinit var sensorData: ItemSensorData

    fun bindBook() {
        GlideApp.with(binding.storeBookCover)
            .loadBookCover(book.cover?.vert.orEmpty(), R.drawable.default_cover, R.drawable.place_holder_cover)
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(binding.storeBookCover)
        binding.storeBookName.text = book.name
        binding.bookScore.isVisible = book.score > 0f
        // Formatted to one decimal in the default locale, so 8.46 becomes "8.5"; a score of 0 or
        // below is hidden by the line above.
        binding.bookScore.text = String.format("%.1f", book.score)
        binding.tvTotalPv.text = book.totalPv
        binding.tvTotalPv.isVisible = book.totalPv != "0"
        binding.storeBookDesc.text = book.intro
        // When the page-view line is hidden, the intro takes its space and gets 3 lines instead of
        // 2.
        binding.storeBookDesc.maxLines = if (binding.tvTotalPv.isVisible) 2 else 3
        if (book.tags.isNotBlank()) {
            binding.rankingItemBookFl.isVisible = true
            val list = book.tags.split(",")
            val flow = binding.rankingItemBookFl
            // Current chips go into the deque before removal so the loop below can reuse them.
            recycledViews.addAll(flow.children)
            flow.removeAllViews()
            list.forEachIndexed { _, s ->
                if (s.isNotBlank() && flow.childCount <= 2) {
                    val tab = recycledViews.removeFirstOrNull() as TextView? ?: LayoutInflater.from(context)
                        .inflate(R.layout.ranking_item_book_tab, flow, false) as TextView
                    tab.text = s
                    tab.setOnClickListener(MultiClickListener(this, s, 0))
                    flow.addView(tab)
                }
            }
        } else {
            // Old chips stay inside the hidden flow until the next non-blank bind moves them to
            // the deque.
            binding.rankingItemBookFl.isVisible = false
        }
        binding.root.setOnClickListener { listener?.invoke(book, sensorData) }
    }
}
