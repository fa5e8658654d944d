/*
 * Drives the bookmark list from a Resource's load state: success fills the adapter and shows
 * content, loading resets the state helper, empty shows the empty view, and an error builds a
 * message from its code and text and passes it to x0_2.D; any other state is ignored.
 */
package app.framework.common.ui.reader

import com.bumptech.glide.ApiHeaders
import com.google.android.play.core.assetpacks.x0_2
import event.LoadState
import event.Resource
import app.model.Bookmark
import app.theme.WhiteTheme

internal class BookmarkStateHandler(
    private val fragment: ReaderFragment
) : (Resource<List<Bookmark>>) -> Unit {
    override fun invoke(resource: Resource<List<Bookmark>>) {
        when (resource.state) {
            LoadState.Success -> {
                // Night mode follows the theme's dark flag and highlighting is on only for
                // WhiteTheme; both are set before the new data.
                fragment.bookmarkAdapter.nightMode = fragment.config.layout.theme.isDarkMode()
                fragment.bookmarkAdapter.highlighted =
                    fragment.config.layout.theme is WhiteTheme
                fragment.bookmarkAdapter.setNewData(resource.data)
                fragment.bookmarkStateHelper.showContent()
            }
            is LoadState.Error -> {
                val message = ApiHeaders.errorText(
                    fragment.requireContext(),
                    resource.state.code,
                    resource.state.message
                )
                x0_2.D(fragment.requireContext(), message)
            }
            LoadState.Loading -> {
                fragment.bookmarkStateHelper.reset()
            }
            LoadState.Empty -> fragment.bookmarkStateHelper.showEmpty()
            else -> {}
        }
    }
}
