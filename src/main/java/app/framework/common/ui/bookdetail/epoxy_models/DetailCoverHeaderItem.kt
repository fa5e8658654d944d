/*
 * Shows the book-detail cover header for the book property. The header layout is inflated into
 * this FrameLayout the first time binding is read. bindCoverHeader fills it with the title, the
 * trimmed subcategory, the rating, a serialization status label and an optional age-class icon.
 * book must be assigned before bindCoverHeader runs.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.facebook.appevents.codeless.internal.b_2
import com.novanovel.app.R
import app.ui.binding.BookDetailHeaderBinding
import app.model.Book

class DetailCoverHeaderItem(context: Context) : FrameLayout(context, null, 0) {

    lateinit var book: Book
    var listener: (() -> Unit)? = null

    /**
     * The first access inflates the layout and adds it as a child, exactly once. Later reads reuse
     * the same binding.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.book_detail_item_book_cover_header, this, false)
        addView(view)
        BookDetailHeaderBinding.bind(view)
    }

    fun bindCoverHeader() {
        binding.titleView.text = book.name
        binding.categoryView.text = book.subclassName.trim()
        binding.ratingView.rating = book.score
        // These visibilities are set on every bind, so a reused view starts from the same state
        // whatever it showed before.
        binding.tvSerialStatus.isVisible = true
        binding.line1.isVisible = true
        binding.tvSerialStatus2.isVisible = false
        // Only status 2 gets the finished label with a fixed hex color. Every other status,
        // including unknown ones, shows the publishing label in colorAccent.
        if (book.status == 2) {
            binding.tvSerialStatus.text = context.getString(R.string.book_finished_briefness)
            binding.tvSerialStatus.setTextColor(Color.parseColor("#FFAA00"))
        } else {
            binding.tvSerialStatus.text = context.getString(R.string.book_publishing_briefness)
            binding.tvSerialStatus.setTextColor(resources.getColor(R.color.colorAccent))
        }
        // An empty ageClass hides both the icon and its divider line2. Otherwise the resource id
        // comes from b_2.r applied to ageClass.
        if (book.ageClass.isNotEmpty()) {
            binding.bookDetailAgeClass.isVisible = true
            binding.line2.isVisible = true
            binding.bookDetailAgeClass.setImageResource(b_2.r(book.ageClass))
        } else {
            binding.line2.isVisible = false
            binding.bookDetailAgeClass.isVisible = false
        }
    }
}
