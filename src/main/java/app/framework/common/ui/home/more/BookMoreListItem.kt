/*
 * Shows one book card built from a Book and reuses its tag chip views between binds. Callers set
 * book and sensorData first, then call bindBook or afterPropsSet. That fills the cover, text and
 * tag chips. A tap on the card passes both values to listener, and a tap on a tag chip passes that
 * tag's text to mFlItemClick.
 */
package app.framework.common.ui.home.more

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.children

import app.framework.common.ui.home.SensorData

import app.ui.binding.HomeBookItemBinding

import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.Glide
import com.novanovel.app.R

import app.model.Book

class BookMoreListItem(
    context: Context,
) : FrameLayout(context, null, 0) {

    /**
     * Must be set before bindBook runs, because reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var book: Book

    lateinit var sensorData: SensorData

    var listener: ((Book, SensorData) -> Unit)? = null

    var visibleChangeListener: ((Boolean, Book, SensorData) -> Unit)? = null

    var mFlItemClick: ((String) -> Unit)? = null

    /**
     * The first access inflates the card and adds it to this layout, so the card only appears once
     * bindBook runs.
     */
    private val binding: HomeBookItemBinding by lazy {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.item_home_more_book, this, false)
        this.addView(view)
        HomeBookItemBinding.bind(view)
    }

    // Tag views taken out of the category layout, reused on the next bind
    private val viewPool = ArrayDeque<View>()

    fun bindBook() {
        Glide.with(binding.homeItemBookCover).asBitmap()
            .load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(binding.homeItemBookCover)

        binding.homeItemBookName.text = book.name
        // The score is shown with one decimal, so 7.46 becomes "7.5", and it is hidden when zero
        // or below.
        binding.homeItemBookScore.text = String.format("%.1f", book.score)
        binding.homeItemBookScore.visibility = if (book.score <= 0) GONE else VISIBLE
        binding.bookAddText.text = book.bookTag
        binding.bookAddText.visibility = if (book.bookTag.isNotEmpty()) VISIBLE else GONE
        // Only status 2 gets the finished label and its background. Any other status clears both,
        // so a rebound view keeps no stale state.
        binding.searchItemBookState.text = if (book.status == 2) {
            context.resources.getString(R.string.ranking_compelete)
        } else {
            ""
        }
        binding.searchItemBookState.setBackgroundResource(
            if (book.status == 2) {
                R.drawable.bg_btn_solid_4d000_6
            } else {
                android.R.color.transparent
            }
        )

        binding.tvTotalPv.text = book.totalPv
        binding.tvTotalPv.visibility = if (book.totalPv != "0") VISIBLE else GONE
        binding.homeItemBookDesc.text = book.intro.trim()
        // totalPv is hidden only when it is exactly "0". The description gets two lines while the
        // count shows and three otherwise.
        binding.homeItemBookDesc.maxLines = if (binding.tvTotalPv.visibility == VISIBLE) 2 else 3

        if (book.tags.isNotBlank()) {
            binding.homeItemBookCategory.visibility = VISIBLE
            val tags = book.tags.split(",")
            binding.homeItemBookCategory.apply {
                // The current chips go into the pool before removal, so this bind reuses them
                // instead of inflating new ones.
                viewPool.addAll(children)
                removeAllViews()
            }
            for (item in tags) {
                // Blank entries such as the one between ",," are skipped. The count is checked
                // before each add, so at most four chips appear: "a,b,c,d,e" shows a to d.
                if (item.isBlank() || binding.homeItemBookCategory.childCount > 3) continue
                // A pooled chip is taken first, and a new one is inflated only when the pool is
                // empty.
                val itemView = viewPool.removeFirstOrNull() as TextView?
                    ?: LayoutInflater.from(context).inflate(
                        R.layout.item_book_tab_light,
                        binding.homeItemBookCategory,
                        false
                    ) as TextView
                val view = itemView.apply {
                    text = item
                    setOnClickListener { mFlItemClick?.invoke(item) }
                }
                binding.homeItemBookCategory.addView(view)
            }
        } else {
            // The old chips stay inside the hidden layout and go back to the pool on the next bind
            // that has tags.
            binding.homeItemBookCategory.visibility = GONE
        }
        // The lambda reads book and sensorData when the tap happens, so it reports whatever values
        // are set at that time.
        binding.root.setOnClickListener { listener?.invoke(book, sensorData) }
    }

    /** Called by the generated model after all props are set. */
    fun afterPropsSet() = bindBook()
}
