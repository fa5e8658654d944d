package storage

/**
 * The ad module's container, as the ad manager names it.
 */
typealias AppContainer = di.AppContainer
