package app.framework.common.ui.home

/** The item analytics data under the shorter name some screens use. */
typealias SensorData = ItemSensorData
