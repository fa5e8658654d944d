/*
 * Shows the footer that appears when a search finds nothing. It formats the no-result hint string
 * with the searched name and a line break. It also holds a link span class whose click does
 * nothing, built from the black colour and a purple link colour.
 */
package app.framework.common.ui.search

import android.graphics.Color
import android.view.View
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.SearchMoreBinding
import com.novanovel.app.R
import widget.decor.DecorClickableSpan as TouchableSpan

abstract class SearchBookFooterItem : ViewBindingEpoxyModelWithHolder<SearchMoreBinding>() {

    lateinit var bookName: String

    private val linkSpan = FooterLinkSpan(Color.parseColor("#AB52FF"))

    override fun SearchMoreBinding.bind() {
        val context = rootView.context
        searchStatus.text = context.getString(R.string.no_search_result_hint, bookName, "\n")
    }

    class FooterLinkSpan(linkColor: Int) :
        TouchableSpan(Color.BLACK, linkColor, false) {
        /**
         * Overriding onClick with an empty body leaves only the span's colouring behaviour.
         */
        override fun onClick(widget: View) {
            // The link performs no action of its own.
        }
    }

}
