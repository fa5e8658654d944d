/*
 * A dialog fragment anchored at the bottom of the screen that shows one shelf book's details and
 * its actions. The caller assigns book and the callbacks before showing it, and can pass
 * "is_folder_book" in the arguments to pick the move label. Each button hands the book to its
 * callback. Detail, catalog, delete and read-now also dismiss the dialog, while move-into and
 * move-out leave it open.
 */
package app.framework.common.ui.library.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.BookItemBinding2
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions as BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.novanovel.app.R
import app.model.ExtendBookShelf
import app.framework.common.ui.library.className
import app.framework.common.ui.library.status
import app.framework.common.ui.library.title

class LibraryBookInfoDialog : DialogFragment() {

    @JvmField
    var book: ExtendBookShelf? = null

    /**
     * Inflated with no parent on first access, which happens in onCreateView, so onStart sizes the
     * window instead of a container.
     */
    val mBinding: BookItemBinding2 by lazy {
        BookItemBinding2.bind(this.layoutInflater.inflate(R.layout.dialog_book_info, null, false))
    }

    /**
     * Read from the arguments once; missing arguments or a missing key give false.
     */
    private val isFolderBook: Boolean by lazy {
        arguments?.getBoolean("is_folder_book", false) ?: false
    }

    /**
     * Every callback defaults to a no-op, so an unset one makes its button do nothing beyond any
     * dismiss.
     */
    var onOpenDetail: (book: ExtendBookShelf) -> Unit = {}
    var onOpenCatelog: (book: ExtendBookShelf) -> Unit = {}
    var onDelete: (book: ExtendBookShelf) -> Unit = {}
    var onReadNow: (book: ExtendBookShelf) -> Unit = {}
    var onMoveInto: (book: ExtendBookShelf) -> Unit = {}
    var onRemove: (book: ExtendBookShelf) -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomDialog).apply {
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return mBinding.root
    }

    override fun onStart() {
        super.onStart()

        // Runs in onStart, once the dialog has a window. A transparent background lets the layout
        // draw its own shape, and the window spans the full width, wraps its height and sits at
        // the bottom.
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView.setBackgroundColor(Color.TRANSPARENT)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        book?.let { book ->
            mBinding.bookTitle.text = book.bookShelf.title
            mBinding.bookClass.text = book.bookShelf.className
            // Only status 2 shows the finished label; every other value shows the publishing
            // label.
            mBinding.bookSerialStatus.text = getString(if (book.bookShelf.status == 2) R.string.book_finished_briefness else R.string.book_publishing_briefness)
            // indexPosition counts from zero, so a stored 0 is formatted into the string as 1.
            mBinding.bookLatestReading.text = (requireContext().getString(R.string.dialog_book_info_latest_read)).format(book.indexPosition + 1)
            mBinding.actionBookMoveOut.apply {
                // The move-out action is shown only for a book that has a non-empty folderName.
                visibility = if (book.bookShelf.folderName.isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            Glide.with(this).load(book.bookShelf.cover?.vert)
                .transition(BitmapTransitionOptions().apply { crossFade() })
                .apply(
                    (RequestOptions().placeholder(R.drawable.place_holder_cover) as RequestOptions)
                        .error(R.drawable.default_cover)
                )
                .into(
                    mBinding.bookCover
                )

        }
        // The handlers read book when a button is tapped, not now, so book must still be non-null
        // by then.
        btnActions()
    }

    private fun btnActions() {
        mBinding.actionBookDetail.setOnClickListener {
            onOpenDetail(book!!)
            dismiss()
        }

        mBinding.actionBookCatalog.setOnClickListener {
            onOpenCatelog(book!!)
            dismiss()
        }

        mBinding.actionBookDelete.setOnClickListener {
            onDelete(book!!)
            dismiss()
        }

        mBinding.readNow.setOnClickListener {
            onReadNow(book!!)
            dismiss()
        }

        mBinding.actionBookMoveTo.apply {
            text = getString(if (isFolderBook) R.string.move_into_other_collection else R.string.move_into_collection)
            setOnClickListener {
                // This action does not dismiss; whatever happens next is left to the callback.
                onMoveInto(book!!)
            }
        }

        mBinding.actionBookMoveOut.setOnClickListener {
            onRemove(book!!)
        }
    }
}
