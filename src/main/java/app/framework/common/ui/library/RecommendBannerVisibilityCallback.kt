/*
 * Starts or cancels the recommend show timer for one recommend id as the block's full visibility
 * changes, with source library and index 0.
 */
package app.framework.common.ui.library

internal class RecommendBannerVisibilityCallback(
    private val fragment: LibraryFragment
) : (Boolean, String, String) -> Unit {
    override fun invoke(visible: Boolean, value: String, recommendId: String) {
        fragment.sensorsViewModel.startOrCancelRecommendShowTimer(
            visible,
            recommendId,
            "library",
            0
        )
    }
}
