/*
 * Reacts to a list of WorkInfo by passing a fixed success or failure text to x0_2.D, looking only
 * at the first entry.
 */
package app.framework.common.ui.download

import androidx.work.WorkInfo
import com.google.android.play.core.assetpacks.x0_2

class ChapterDownloadWorkerObserver(private val fragment: ChapterDownloadFragment) : (MutableList<WorkInfo>) -> Unit {

    override fun invoke(workInfos: MutableList<WorkInfo>) {
        if (workInfos.isNotEmpty()) {
            // Empty lists and any other state, such as running, are ignored.
            val workInfo = workInfos[0]
            when {
                workInfo.state == WorkInfo.State.SUCCEEDED -> {
                    x0_2.D(fragment.requireContext(), "download success")
                }
                workInfo.state == WorkInfo.State.FAILED -> {
                    x0_2.D(fragment.requireContext(), "download failed")
                }
            }
        }
    }
}
