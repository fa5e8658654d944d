/*
 * Lifecycle of an ad slot's load: not started, in progress, loaded, failed.
 */
package group.deny.ad.maxad

enum class LoadingState {
    NONE, LOADING, LOADED, FAILED
}
