/*
 * Epoxy model for one recommended book on the end page. bind fills the name, category, rating and
 * cover from book, then shows a preview of the first chapter when one exists. The whole chapter
 * block is hidden when chapters is empty. Only the content view is hidden when the first chapter's
 * content is empty.
 */
package app.framework.common.ui.reader.end.epoxy_model

import android.view.View
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions as f_2
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.ui.binding.RecommendBookBinding
import app.model.EndPageBook

abstract class EndBookRecommendItem : ViewBindingEpoxyModelWithHolder<RecommendBookBinding>() {

    @EpoxyAttribute
    @set:JvmName("assignBook")
    lateinit var book: EndPageBook

    override fun RecommendBookBinding.bind() {
        bookName.text = book.name
        // The book id is carried on the name view as its tag.
        bookName.tag = book.bookId
        category.text = book.subclassName
        rating.rating = book.score

        Glide.with(cover).asBitmap().load(book.cover?.vert ?: "").error(R.drawable.default_cover).placeholder(R.drawable.place_holder_cover)
            .transition(f_2.withCrossFade()).into(cover)

        if (book.chapters.isNotEmpty()) {
            chapterLayout.visibility = View.VISIBLE
            chapterTitle.text = book.chapters[0].title
            if (book.chapters[0].content.isNotEmpty()) {
                chapterContent.visibility = View.VISIBLE
                chapterContent.setText(book.chapters[0].content)
                // The language code comes from sectionId: 1 or 2 give zh, 9 gives es, 7 gives en,
                // 17 gives th and 21 gives ru. Any other id passes an empty string.
                chapterContent.setLang(
                    when (book.sectionId) {
                        1, 2 -> "zh"
                        9 -> "es"
                        7 -> "en"
                        17 -> "th"
                        21 -> "ru"
                        else -> ""
                    },
                )
            } else {
                chapterContent.visibility = View.GONE
            }
        } else {
            chapterLayout.visibility = View.GONE
        }
    }
}
