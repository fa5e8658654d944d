/*
 * Shows a book's info block: the word count abbreviated by magnitude and locale, age class,
 * author, publisher line, a report tap target, and an originality notice whose title prefix is
 * tinted. Everything is filled in one AfterPropsSet pass after Epoxy has set the book and
 * callbacks.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.framework.common.injection.RepositoryProvider
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.inmobi.ads.R as InmobiR
import com.novanovel.app.R
import app.ui.binding.BookInfoBinding
import java.text.DecimalFormat
import app.model.Book

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class DetailCopyRightItem(context: Context) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        BookInfoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @ModelProp
    lateinit var book: Book

    @CallbackProp
    var listener: ((Boolean) -> Unit)? = null

    @CallbackProp
    var listenerReport: (() -> Unit)? = null

    @AfterPropsSet
    fun bindCopyRight() {
        binding.wordInfo.text = context.resources.getString(
            R.string.detail_word_info,
            with(book.wordCount) {
                // Each branch of the when assigns both vals, which lets them stay immutable.
                val multiplier: Float
                val suffix: String
                when {
                    // The billions step applies only to Spanish; other languages fall through to
                    // millions, so 2,500,000,000 words gives "2500M" in English but "2.5 mil
                    // millones" in Spanish (the separator follows the default locale).
                    this >= 1_000_000_000 && RepositoryProvider.userLocale.language == "es" -> {
                        multiplier = this / 1_000_000_000f
                        suffix = "mil millones"
                    }
                    this >= 1_000_000 -> {
                        multiplier = this / 1_000_000f
                        suffix = if (RepositoryProvider.userLocale.language == "es") {
                            "millones"
                        } else {
                            "M"
                        }
                    }
                    // For example, 1,500 gives "1.5K" and 12,340 gives 12.34, which is formatted
                    // to "12.3K"; anything under 1,000, such as 999, prints as is with no suffix.
                    this >= 1_000 -> {
                        multiplier = this / 1_000f
                        suffix = if (RepositoryProvider.userLocale.language == "es") {
                            "mil"
                        } else {
                            "K"
                        }
                    }
                    else -> {
                        multiplier = this.toFloat()
                        suffix = ""
                    }
                }

                // The pattern keeps at most one fraction digit, and the regex then strips any
                // trailing dot-and-zeros run before the suffix is appended.
                with(DecimalFormat("####.#").format(multiplier)) {
                    replaceFirst("\\.[0]+\$".toRegex(), "") + suffix
                }
            })

        binding.ageInfo.text = context.getString(R.string.detail_age_info, book.ageClass)

        binding.copyrightAuthor.text =
            context.getString(
                R.string.detail_author_info,
                book.authorName.ifEmpty {
                    "-- --"
                }
            )
        // The view is hidden for blank names, so a whitespace-only name, which ifEmpty lets
        // through, is never shown.
        binding.copyrightAuthor.isVisible = book.authorName.isNotBlank()

        binding.publishInfo.text = if (book.copyright.isNotEmpty()) {
            context.getString(
                R.string.published_info,
                context.getString(InmobiR.string.app_name),
                book.copyright
            )
        } else {
            "-- --"
        }


        binding.reportView.setOnClickListener { listenerReport?.invoke() }
        // A book counts as original only when all three hold: isOriginal is 1, userId is positive,
        // and the author name is non-empty.
        val isOrigin =
            book.isOriginal == 1 && book.userId > 0 && book.authorName.isNotEmpty()
        val string =
            context.resources.getString(R.string.book_detail_content_tip_title) + context.resources.getString(
                if (isOrigin) {
                    R.string.detail_copy_right_origin
                } else {
                    R.string.detail_copy_right_not_origin
                }
            )
        val spannableString = SpannableString(string)
        val color = ContextCompat.getColor(context, R.color.color_333333)
        // The span covers just the title prefix, whose length comes from fetching the same string
        // again; the origin text after it keeps the default color.
        spannableString.setSpan(
            ForegroundColorSpan(color),
            0,
            context.resources.getString(R.string.book_detail_content_tip_title).length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.originDescription.text = spannableString
    }
}
