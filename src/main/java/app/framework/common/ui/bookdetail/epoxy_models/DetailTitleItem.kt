/*
 * Shows a section title row. The layout is inflated into this FrameLayout on the first read of
 * binding, and setTitle writes the given string into its title view.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.novanovel.app.R
import app.ui.binding.BookDetailItemBinding

class DetailTitleItem(context: Context) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_book_detail_title, this, false)
        addView(view)
        BookDetailItemBinding.bind(view)
    }

    fun setTitle(title: String) {
        binding.title.text = title
    }
}
