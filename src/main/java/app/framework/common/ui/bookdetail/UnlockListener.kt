/*
 * Opens UnlockBookDialog for the fragment's book, filling its arguments from the fragment and the
 * loaded book, with coin and premium values fixed at 0. The dialog's exchange callback opens the
 * exchange screen. A successful purchase runs UnlockHideAction, which hides the unlock view and
 * discount and requests subscription ids again.
 */
package app.framework.common.ui.bookdetail

import android.os.Bundle

class UnlockListener2(private val fragment: BookDetailFragment) : (Unit) -> Unit {

    override fun invoke(p1: Unit) {
        // toInt throws if bookId is not numeric.
        val bookId = fragment.bookId.toInt()
        val book = fragment.book
        // Cover and title are null when no book is loaded, and Bundle stores those nulls as they
        // are.
        val cover = book?.cover?.vert
        val title = book?.name
        UnlockBookDialog().apply {
            arguments = Bundle().apply {
                putInt("book_id", bookId)
                putString("book_cover", cover)
                putString("book_title", title)
                putString("book_discount", fragment.bookAuthor)
                putString("book_real_price", fragment.bookName)
                putString("book_original_price", fragment.bookCover)
                putInt("user_coin", 0)
                putInt("user_premium", 0)
                putInt("book_dedicated_premium", 0)
            }
            onExchange = UnlockExchangeAction(this)
            onPurchaseSuccess = UnlockHideAction(fragment)
        }.show(fragment.childFragmentManager, "UnlockBookDialog")
    }

}
