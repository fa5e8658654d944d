package app.ad.config

/**
 * An ad placement's settings; the same class as the app's [app.model.AdConfig].
 */
typealias AdConfig = app.model.AdConfig
