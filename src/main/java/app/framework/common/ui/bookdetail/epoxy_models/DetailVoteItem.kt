/*
 * Holds vote callbacks and a NewBook for a FrameLayout whose BookVoteBinding is built lazily by
 * DetailVoteItemBindingFactory, which inflates and attaches the layout on first access.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.widget.FrameLayout
import app.ui.binding.BookVoteBinding
import app.model.NewBook

class DetailVoteItem protected constructor(context: Context) : FrameLayout(context) {

    var listenerVoteTicket: (() -> Unit)? = null

    var listenerLookVote: (() -> Unit)? = null

    lateinit var bookExtension: NewBook

    private val binding: BookVoteBinding by lazy(DetailVoteItemBindingFactory(context, this))

}
