/*
 * Handles the cancel button inside a download row of the fragment's adapter. A book that is
 * mid-download only sets a shared state flag on the download worker, and any other entry is
 * removed through the view model.
 */
package app.framework.common.ui.download.manage

import android.view.View
import app.model.Download
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.novanovel.app.R
import group.deny.app.data.worker.DownloadChaptersWorkerNovelCat

class DownloadCancelClickListener(
    val fragment: ChapterDownloadManageFragment,
) : OnItemChildClickListener() {
    override fun onSimpleItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int,
    ) {
        when (view?.id) {
            R.id.download_item_cancel -> {
                // State 2 is the state the row adapter labels as downloading.
                if ((fragment.adapter.data[position] as Download).downloadState == 2) {
                    DownloadChaptersWorkerNovelCat.downloadState = 2
                } else {
                    // The removal task runs on the io scheduler, away from this click handler.
                    fragment.viewModel.removeDownload(
                        (fragment.adapter.data[position] as Download).bookId
                    )
                }
            }
            else -> {}
        }
    }
}
