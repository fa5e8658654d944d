package app.framework.common.ui.library

/**
 * Sets tab index 1 on the shared main view model. Observers of currentTab react to it.
 */
fun LibraryFragment.updateMainState() {
    mainViewModel.tabIndex.value = 1
}

/**
 * Whether the shelf's edit menu shows, kept on the activity's model (its otherwise unused
 * hasBadge flag) so a recreated shelf view starts with the last value.
 */
internal var app.framework.common.ui.main.MainViewModel.showEditMenu: Boolean
    get() = hasBadge
    set(value) { hasBadge = value }
