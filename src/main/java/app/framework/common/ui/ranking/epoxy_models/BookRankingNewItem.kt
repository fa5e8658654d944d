/*
 * Binds one RankBook row in a ranking list: cover, title, total views, score, a rank badge, up to
 * three tags and click callbacks. The caller must set book and position before calling bindData,
 * because book is lateinit. Tag TextViews are kept in recycledViews and reused on each later bind
 * instead of being inflated again.
 */
package app.framework.common.ui.ranking.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import app.ui.binding.RankingItemBookBinding
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.model.RankBook

class BookRankingNewItem(context: Context) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.ranking_item_book, this, false)
        addView(view)
        RankingItemBookBinding.bind(view)
    }

    lateinit var book: RankBook

    companion object {
        const val INITIAL_RANK = 0
    }

    /**
     * Zero-based rank index. It is shown 1-based and also picks the badge style.
     */
    var position = 0

    var listener: ((RankBook, Int) -> Unit)? = null

    var visibleChangeListener: ((String, Boolean, Int) -> Unit)? = null

    /**
     * Receives the text of the tag that was tapped.
     */
    var mFlItemClick: ((String) -> Unit)? = null

    fun bindData() {
        // Loads the vertical cover. Glide shows the placeholder while loading and default_cover on
        // error.
        Glide.with(binding.rankingItemBookIv).asBitmap()
            .load(book.bookCover?.vert)
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(binding.rankingItemBookIv)
        binding.rankingItemBookTitle.text = book.name

        // Total views are hidden only when the string is exactly "0". Any other value, including
        // an empty string, stays visible.
        val allPv = "0"
        binding.tvTotalPv.text = book.totalPv
        binding.tvTotalPv.visibility = if (book.totalPv == allPv) {
            GONE
        } else {
            VISIBLE
        }
        // Uses one decimal place, so a score of 4.56 shows as "4.6". The score is hidden when it
        // is 0 or below.
        binding.rankingItemBookScore.text = String.format("%.1f", book.score)
        binding.rankingItemBookScore.visibility = if (book.score > 0) VISIBLE else GONE
        // Position 2 shows "3".
        binding.itemRankingBookRank.text = "${position + 1}"
        // Positions 0 to 2 get the darker text color and, in the when below, their own medal
        // backgrounds. Every later rank shares one plain background.
        if (position != 0 && position != 1 && position != 2) {
            binding.itemRankingBookRank.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.color_9E9E9E
                )
            )
        } else {
            binding.itemRankingBookRank.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.color_322B07
                )
            )
        }
        when (position) {
            0 -> {
                binding.itemRankingBookRank.setBackgroundResource(R.drawable.search_recommend_subscript_one)
            }
            1 -> {
                binding.itemRankingBookRank.setBackgroundResource(R.drawable.search_recommend_subscript_two)
            }
            2 -> {
                binding.itemRankingBookRank.setBackgroundResource(R.drawable.search_recommend_subscript_three)
            }
            else -> {
                binding.itemRankingBookRank.setBackgroundResource(R.drawable.bg_rank_solid_33020103_left4_right10)
            }
        }
        // 标签


        if ( book.bookTags.isNotBlank()) {
            binding.rankingItemBookFl.visibility = View.VISIBLE

            val tags = book.bookTags.split(",")

            // Moves the current tag views into the pool before clearing the layout, so a rebind
            // reuses them.
            recycledViews.addAll(binding.rankingItemBookFl.children)
            binding.rankingItemBookFl.removeAllViews()
            // Blank entries from the split, such as "a,,b", are skipped. The childCount <= 2 check
            // lets tags in only while 0, 1 or 2 are present, so at most three are shown.
            tags.forEachIndexed { _, tag ->
                if (tag.isNotBlank() && binding.rankingItemBookFl.childCount <= 2 ) {
                    // Try to reuse a TextView from the pool
                    val tagTextView =
                        recycledViews.removeFirstOrNull() as TextView? ?: LayoutInflater.from(context)
                            .inflate(
                                R.layout.item_book_tab_light,
                                binding.rankingItemBookFl,
                                false
                            ) as TextView

                    tagTextView.text = tag
                    // Each listener captures its own tag string, so a reused view reports its new
                    // tag.
                    tagTextView.setOnClickListener {
                        mFlItemClick?.invoke(tag)
                    }
                    binding.rankingItemBookFl.addView(tagTextView)
                }

            }
        } else {
            binding.rankingItemBookFl.visibility = View.GONE
        }
        // Reports the book and position as they were at this bind.
        this.setOnClickListener {
            listener?.invoke(book, position)
        }


    }

    // Pool for TextView recycling
    private val recycledViews = ArrayDeque<View>()
}
