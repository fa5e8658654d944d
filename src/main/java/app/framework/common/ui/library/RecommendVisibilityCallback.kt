/*
 * Starts or stops the per-book show timer with source library whenever a recommended item's
 * visibility flips, passing along its sensor data.
 */
package app.framework.common.ui.library

import app.framework.common.ui.home.ItemSensorData

internal class RecommendVisibilityCallback(
    private val fragment: LibraryFragment
) : (Boolean, ItemSensorData) -> Unit {
    override fun invoke(visible: Boolean, sensorData: ItemSensorData) {
        fragment.sensorsViewModel.startOrCancelBookShowTimer(
            visible,
            "library",
            sensorData
        )
    }
}
