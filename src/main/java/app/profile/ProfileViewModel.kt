/*
 * Gives a profile screen the profile repository and a bag for its Rx subscriptions, and clears
 * that bag when the view model is cleared. A nested factory builds the view model for
 * ViewModelProvider.
 */
package app.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.ProfileDataRepository
import io.reactivex.disposables.CompositeDisposable

class ProfileViewModel : ViewModel() {
    private val repository = RepositoryProvider.getProfileRepository() as ProfileDataRepository
    private val disposables = CompositeDisposable()

    override fun onCleared() = disposables.clear()

    class ProfileViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (!modelClass.isAssignableFrom(ProfileViewModel::class.java)) {
                throw IllegalArgumentException("No such ViewModel.")
            }
            // The cast holds because the check above admits only ProfileViewModel or its
            // supertypes.
            return ProfileViewModel() as T
        }
    }
}
