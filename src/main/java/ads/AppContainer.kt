package ads

/**
 * The ad module's container, as the app's start-up names it.
 */
typealias AppContainer = di.AppContainer
