package app.framework.common.ui.home.model_helpers

import app.framework.common.ui.home.ItemSensorData

/**
 * Receives the clicks of a list built by an Epoxy controller: type tells which kind of item was
 * clicked; data, source and sensorData are what that kind of item hands on (null when it has none).
 */
interface EpoxyOnItemClickListener {
    fun onClick(type: Int, data: Any? = null, source: String? = null, sensorData: ItemSensorData? = null)
}
