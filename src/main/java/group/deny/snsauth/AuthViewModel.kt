package group.deny.snsauth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Carries the outcome of the last sign-in to whoever observes the auth fragment.
 */
class AuthViewModel : ViewModel() {

    val authResult = MutableLiveData<AuthResult>()

    fun postResult(result: AuthResult) {
        authResult.postValue(result)
    }

    fun dispatchResult(result: AuthResult) = postResult(result)
}
