package group.deny.app.analytics

/**
 * The reporting entry MatrixApplication calls; the same object as [SensorsAnalytics].
 */
typealias ReportUtil = SensorsAnalytics
