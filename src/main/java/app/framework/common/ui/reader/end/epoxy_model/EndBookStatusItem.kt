/*
 * A plain FrameLayout, not an Epoxy model, that shows whether a book is finished and, for original
 * books, a follow button for the author. Callers assign book and lastPageBookInfo and then call
 * bindStatus. Calling it earlier throws, because both are lateinit. Taps on the follow button are
 * passed to listener.
 */
package app.framework.common.ui.reader.end.epoxy_model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.novanovel.app.R
import app.ui.binding.AuthorFollowBinding as EndBookStatusLayoutBinding
import app.model.Book
import app.model.LastPageBookInfo

class EndBookStatusItem(
    context: Context,
) :
    FrameLayout(context, null, 0) {

    /**
     * Inflated on first access and attached to this view, so the layout is added when bindStatus
     * first touches it.
     */
    private val binding by lazy {
        EndBookStatusLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    lateinit var lastPageBookInfo: LastPageBookInfo

    lateinit var book: Book

    var listener: (() -> Unit)? = null

    fun bindStatus() {
        // Only status 2 counts as finished; any other value shows the to-be-continued texts.
        binding.bookStatus.text =
            if (book.status == 2) context.getString(R.string.status_text_finished) else context.getString(
                R.string.status_text_to_be_continue,
            )

        binding.bookStatusDesc.text =
            if (book.status == 2) context.getString(R.string.status_text_finished_desc) else context.getString(
                R.string.status_text_to_be_continue_desc,
            )

        // A followStatus of 1 picks the followed icon and text; any other value shows the follow
        // prompt.
        if (lastPageBookInfo.isOriginalBook == 1) {
            binding.authorFollow.visibility = View.VISIBLE
            binding.followIcon.setImageResource(if (lastPageBookInfo.followStatus == 1) R.drawable.ic_end_book_followed else R.drawable.ic_end_book_follow)
            binding.followText.text =
                if (lastPageBookInfo.followStatus == 1) context.getString(R.string.profile_followed) else context.getString(
                    R.string.profile_follow,
                )

            binding.authorFollow.setOnClickListener {
                listener?.invoke()
            }
        } else {
            binding.authorFollow.visibility = View.GONE
        }
    }
}
