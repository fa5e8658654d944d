/*
 * Function object used as the lazy initializer for DetailVoteItem's binding: it inflates the vote
 * layout, adds it to the item and returns its binding. Each call adds another child, so only lazy
 * should invoke it.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import app.ui.binding.BookVoteBinding
import com.novanovel.app.R

internal class DetailVoteItemBindingFactory (val context: Context, val item: DetailVoteItem) : () -> BookVoteBinding {
    override fun invoke(): BookVoteBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.book_detail_item_vote_ticket, item,false)
        item.addView(view)
        return BookVoteBinding.bind(view)
    }
}
