/*
 * Each call builds a new LibraryViewModel.ViewModelFactory for provider lookups.
 */
package app.framework.common.ui.library

import androidx.lifecycle.ViewModelProvider

val LibraryViewModelFactoryProvider: () -> ViewModelProvider.Factory = {
    LibraryViewModel.ViewModelFactory()
}
