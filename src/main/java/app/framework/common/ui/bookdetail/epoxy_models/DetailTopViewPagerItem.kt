/*
 * Shows a ViewPager2 carousel of a book's top books inside a FrameLayout. Callers set
 * bookDetailViewPagerInfo and then call bindViewPagerInfo, which inflates the layout on first use,
 * gives topBooks to BookDetailTopAdapter, jumps to the page whose id matches bookId, and wires
 * taps and page selection. Side pages are shrunk and shifted by pageTransformer and stay visible
 * through the inner RecyclerView's horizontal padding; each selected page reports its book id
 * through listenerSelect.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.framework.common.ui.bookdetail.topfans.BookDetailTopAdapter
import app.ui.binding.BookDetailTopBinding
import com.novanovel.app.R
import app.model.BookDetailViewPagerInfo

class DetailTopViewPagerItem(context: Context): FrameLayout(context, null, 0) {

    lateinit var bookDetailViewPagerInfo: BookDetailViewPagerInfo

    var listenerSelect: ((Int) -> Unit)? = null

    var listener: ((isOpen: Boolean) -> Unit)? = null

    /**
     * On a 1080-pixel-wide screen padding is about 230 px and offset about 138 px; each is
     * computed once on first use.
     */
    private val padding by lazy { resources.displayMetrics.widthPixels * 0.213f }
    private val offset by lazy { resources.displayMetrics.widthPixels * 0.128f }

    // Shrinks the side pages and pulls them toward the current one
    private val pageTransformer = ViewPager2.PageTransformer { page, position ->
        val scale = if (position > 1) {
            0.8f
        } else {
            // Position 0.5 and position -0.5 both give 0.9, the current page at 0 stays at 1, and
            // position 1 gives 0.8, the same value used beyond 1.
            val weight = 0.2f * position
            if (position < 0) 1f + weight else 1f - weight
        }
        page.scaleX = scale
        page.scaleY = scale
        // Pages to the right move left and pages to the left move right, by offset per page,
        // pulling neighbors toward the center.
        page.translationX = -offset * position
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Sends 0 when the lookup chain yields null.
            listenerSelect?.invoke(bookDetailViewPagerInfo.topBooks?.get(position)?.id ?: 0)
        }
    }

    private val bookDetailRecommendAdapter by lazy {
        BookDetailTopAdapter()
    }

    private val binding by lazy {
        // Inflated without attaching and then added by hand; the lazy delegate makes this happen
        // only once.
        val view = LayoutInflater.from(context).inflate(R.layout.book_detail_item_top_viewpager, this, false)
        addView(view)
        BookDetailTopBinding.bind(view)
    }

    fun bindViewPagerInfo() {
        binding.topPager.setPageTransformer(pageTransformer)
        binding.topPager.setOffscreenPageLimit(1)
        // Uses ViewPager2's internal RecyclerView, its first child, to pad both sides; with
        // clipping off, the neighboring pages show inside that padding.
        val recyclerView = binding.topPager.getChildAt(0) as RecyclerView
        recyclerView.setPadding(padding.toInt(), 0, padding.toInt(), 0)
        recyclerView.setClipToPadding(false)
        binding.topPager.adapter = bookDetailRecommendAdapter
        bookDetailRecommendAdapter.setNewData(bookDetailViewPagerInfo.topBooks)
        bookDetailViewPagerInfo.topBooks?.also {
            // index is -1 when no item matches or bookId does not parse as an integer.
            val index: Int = it.indexOfFirst { item ->
                val bookId = bookDetailViewPagerInfo.bookId?.toIntOrNull()
                bookId != null && item.id == bookId
            }
            binding.topPager.setCurrentItem(index, false)
        }
        bookDetailRecommendAdapter.setOnItemClickListener { _, _, position ->
            if (binding.topPager.currentItem != position) {
                binding.topPager.setCurrentItem(position, true)
            }
        }
        // Unregistering first stops repeated binds from adding the callback twice; registering
        // after setCurrentItem means the first bind reports no initial selection.
        binding.topPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.topPager.registerOnPageChangeCallback(pageChangeCallback)
    }
}
