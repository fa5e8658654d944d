package group.deny.app.analytics

/**
 * The event logging the screens call; the same object as [FacebookAnalytics].
 */
typealias AppAnalytics = FacebookAnalytics
