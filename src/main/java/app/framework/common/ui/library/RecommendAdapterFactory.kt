package app.framework.common.ui.library

/**
 * Returns a new recommend adapter on every call, never a cached one.
 */
val RecommendAdapterFactory: () -> LibraryRecommendAdapter = {
    LibraryRecommendAdapter()
}
