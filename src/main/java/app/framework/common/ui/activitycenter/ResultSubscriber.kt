/*
 * Applies one load result to ActivityCenterFragment's list and status views. On Success, rows
 * replace the list during a pull-to-refresh and are appended otherwise, and the next cursor is
 * stored. Empty and Error show a full-screen state only when the list has no rows yet; otherwise
 * they end or fail load-more. The refresh indicator is cleared after every branch.
 */
package app.framework.common.ui.activitycenter

import com.bumptech.glide.ApiHeaders
import com.google.android.play.core.assetpacks.x0_2
import app.ui.binding.ActivityCenterBinding
import app.model.ActAllList
import event.LoadState
import event.Resource

class ResultSubscriber(private val fragment: ActivityCenterFragment) : (Resource<ActAllList>) -> Unit {

    override fun invoke(it: Resource<ActAllList>) {
        when (val status = it.state) {
            LoadState.Success -> {
                val response = it.data
                if (response != null) {
                    // This check must come before the refresh flag is cleared at the end, or a
                    // refresh would append to the old rows instead of replacing them.
                    if ((fragment.binding as ActivityCenterBinding).refreshLayout.isRefreshing) {
                        fragment.mAdapter.setNewData(response.list)
                    } else {
                        fragment.mAdapter.addData(response.list)
                    }
                    // The cursor is stored as text, for example nextId 20 becomes "20".
                    fragment.nextPage = response.nextId.toString()
                }
                // even if `response` is null,
                // the ui should update per current dataSource
                fragment.mAdapter.loadMoreComplete()
                fragment.mStateHelper.showContent()
            }
            LoadState.Empty -> {
                val adapterData = fragment.mAdapter.data
                // With no rows, the whole screen shows the empty state; with rows, this only means
                // there are no further pages.
                if (adapterData.isNullOrEmpty()) {
                    fragment.mStateHelper.showEmpty()
                } else {
                    fragment.mAdapter.loadMoreEnd()
                }
            }
            is LoadState.Error -> {
                // The text is built from the error's code and message and is used in both branches
                // below.
                val description = ApiHeaders.errorText(fragment.requireContext(), status.code, status.message)
                val adapterData = fragment.mAdapter.data
                // Without rows, the error fills the screen with the description; with rows, only
                // load-more is marked failed and the rows stay visible.
                if (adapterData.isNullOrEmpty()) {
                    fragment.mStateHelper.showError()
                    fragment.mStateHelper.setErrorDesc(description)
                } else {
                    fragment.mAdapter.loadMoreFail()
                    x0_2.D(fragment.requireContext(), description)
                }
            }
            else -> {
            }
        }
        (fragment.binding as ActivityCenterBinding).refreshLayout.isRefreshing = false
    }
}
