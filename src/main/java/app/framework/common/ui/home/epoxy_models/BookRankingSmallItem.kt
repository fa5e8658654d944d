/*
 * A ranking cell for the home screen that inflates its layout the first time it is used, then
 * fills in the cover, title, score, rank badge and subclass from `book` and `rank`. Callers set
 * `book`, `recommend` and `sensorData` first, because they are `lateinit` and `bindBook` reads all
 * three, directly or inside the click handler. A click passes those three values to `listener`.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.framework.common.ui.home.ItemSensorData
import app.ui.binding.BookItemBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.model.Book
import app.model.StoreRecommend

class BookRankingSmallItem @JvmOverloads constructor(context: Context) :
    FrameLayout(context, null, 0) {
    lateinit var book: Book
    lateinit var sensorData: ItemSensorData
    lateinit var recommend: StoreRecommend
    /**
     * Zero-based: rank 0 is displayed as "1" and gets the first badge and the highlighted score
     * colour.
     */
    var rank: Int = DEFAULT_RANK
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    var listener: ((book: Book, recommend: StoreRecommend, sensorData: ItemSensorData) -> Unit)? =
        null

    /**
     * The first access inflates the layout, adds it as the only child and binds it, so this runs
     * once for each view instance.
     */
    private val binding: BookItemBinding by lazy {
        LayoutInflater.from(context).inflate(R.layout.home_trending_item_book, this, false).also {
            addView(it)
        }.let(BookItemBinding::bind)
    }

    fun bindBook() {
        Glide.with(binding.cover)
            .load(book.cover?.vert)
            .placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.default_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.cover)

        binding.title.text = book.name
        // A score of zero or below hides the view, but its text is still set on the next line.
        binding.score.isVisible = book.score > 0f
        // Uses the default locale, so 4.56 becomes "4.6" in many locales and "4,6" in some.
        binding.score.text = "%.1f".format(book.score)
        // The first three ranks are highlighted.
        binding.score.setTextColor(
            if (rank == 0 || rank == 1 || rank == 2) {
                Color.parseColor("#FFFF9200")
            } else {
                Color.parseColor("#FFA3A1A6")
            }
        )
        binding.rank.text = (rank + 1).toString()
        // Ranks 0, 1 and 2 each get their own badge, and every other rank shares one background.
        binding.rank.setBackgroundResource(
            when (rank) {
                0 -> R.drawable.search_recommend_subscript_one
                1 -> R.drawable.search_recommend_subscript_two
                2 -> R.drawable.search_recommend_subscript_three
                else -> R.drawable.bg_rank_solid_33020103_left4_right10
            }
        )
        binding.sort.text = book.subclassName
        // Each bind replaces the previous click listener, and the lambda reads the properties when
        // clicked, so it always sends the values that were last assigned.
        setOnClickListener {
            listener?.invoke(book, recommend, sensorData)
        }
    }

    companion object {
        /**
         * A rank that is never set therefore shows as "1" and takes the top-rank styling.
         */
        const val DEFAULT_RANK = 0
    }

    /** Called by the generated model after all props are set. */
    fun startValueAnimation() = bindBook()
}
