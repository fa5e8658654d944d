/*
 * Shows the add-to-library button only when the flag is false. It passes x0_2.D the
 * added_to_library text when the flag is true and the library_book_full text when it is false, so
 * the button and the message always follow the same flag.
 */
package app.framework.common.ui.reader

import android.view.View
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R

internal class ReaderFragmentLibraryFullLambda(private val fragment: ReaderFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(full: Boolean) {
        val isFull = full
        ReaderFragment.getBinding(fragment).readerAddToLibrary.visibility = if (isFull) {
            View.GONE
        } else {
            View.VISIBLE
        }
        if (isFull) {
            x0_2.D(
                fragment.context,
                fragment.getString(R.string.added_to_library)
            )
        } else {
            x0_2.D(
                fragment.requireContext(),
                fragment.getString(R.string.library_book_full)
            )
        }
    }
}
