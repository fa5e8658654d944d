/*
 * Shows one search result row in which every part of the book name that matches a word of the
 * typed query is coloured. The query is split into words, the words are joined into one
 * case-insensitive alternation pattern, and each match in the name gets a colour span. Tapping the
 * row hands the bound book to onBookClick.
 */
package app.framework.common.ui.search

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.SearchBookItemBinding3 as SearchBookItemBinding
import app.search.model.SearchBook
import java.util.regex.Pattern

abstract class SearchBookByNameItem : ViewBindingEpoxyModelWithHolder<SearchBookItemBinding>() {
    lateinit var book: SearchBook
    lateinit var bookName: String
    @JvmField var onBookClick: ((SearchBook) -> Unit)? = null

    override fun SearchBookItemBinding.bind() {
        val name = book.name
        val keyWords = bookName.trim()
        // Highlights every word of the query inside the book name, ignoring case
        val builder = SpannableStringBuilder(name)
        // Splitting on every character that is not an ASCII digit, an ASCII letter or a CJK
        // ideograph leaves words with no regex metacharacters, so they can be joined into a
        // pattern without escaping.
        val words = Regex("[^0-9a-zA-Z\u4e00-\u9fa5]").split(keyWords)
        // Blank words are skipped, so "Dark  Lord" becomes "(Dark|Lord)".
        val reg = StringBuilder("(")
        words.forEachIndexed { index, word ->
            if (word.isNotEmpty() && !word.isBlank()) {
                reg.append(word)
                if (index < words.size - 1) {
                    reg.append("|")
                }
            }
        }
        reg.append(")")
        val matcher = reg.toString().toPattern(Pattern.CASE_INSENSITIVE).matcher(name)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            // Each match gets its own span, so "lord of the lords" with the query "lord" colours
            // two separate ranges.
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF4D5F")),
                start,
                end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        searchItemBookName.text = builder
        // The listener reads onBookClick when it fires, so the callback can be set or replaced
        // after binding.
        rootView.setOnClickListener {
            onBookClick?.invoke(book)
        }
    }
}
