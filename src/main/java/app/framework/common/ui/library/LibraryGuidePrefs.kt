package app.framework.common.ui.library

import com.elritix.data.SystemDataRepository
import com.tencent.mmkv.MMKV

/**
 * Which shelf guides the user has seen: the drag and long-press flags kept by the system
 * repository, and the one-time new-user recommendation dialog.
 */
class LibraryGuidePrefs(private val system: SystemDataRepository) {

    fun hasShownDragGuide(): Boolean = system.isLibraryDragGuideShown()

    fun markDragGuideShown() = system.setLibraryDragGuideShown()

    fun hasShownLongClickGuide(): Boolean = system.isLibraryLongClickGuideShown()

    fun markLongClickGuideShown() = system.setLibraryLongClickGuideShown()

    /** True only the first time it is asked: the recommendation dialog shows once. */
    fun shouldShowRecommendDialog(): Boolean {
        val store = MMKV.defaultMMKV()
        if (store.decodeInt(RECOMMEND_DIALOG, 0) == 1) return false
        store.encode(RECOMMEND_DIALOG, 1)
        return true
    }

    private companion object {
        const val RECOMMEND_DIALOG = "library_recommend_dialog_shown"
    }
}
