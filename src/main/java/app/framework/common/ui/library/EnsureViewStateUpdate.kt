package app.framework.common.ui.library

/**
 * Sets tab index 1 on the shared main view model. Observers of currentTab react to it.
 */
fun LibraryFragment.updateMainState() {
    mainViewModel.tabIndex.value = 1
}
