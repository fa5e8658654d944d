/*
 * Turns the outcome of a Twitter sign-in into an AuthResult posted on the given LiveData, through
 * a callback made for each request. The shared instance lives in the companion field, which starts
 * null; nothing here assigns it.
 */
package group.deny.snsauth.otherlogins

import androidx.lifecycle.MutableLiveData
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterAuthClient
import group.deny.snsauth.AuthResult
import group.deny.snsauth.AuthType

/**
 * Sign-in with Twitter; one instance is shared by the auth fragments.
 */
class TwitterLoginManager {

    val authClient = TwitterAuthClient()

    /**
     * Posts Succeed with "token" and "secret", or Failure with 2002.
     */
    fun createCallback(authResult: MutableLiveData<AuthResult>): Callback<TwitterSession> =
        object : Callback<TwitterSession>() {
            // postValue hands the value to the main thread, so observers see it later, and of
            // several quick posts only the last one.
            override fun success(result: Result<TwitterSession>) {
                authResult.postValue(
                    AuthResult.Succeed(
                        mapOf("token" to result.data.token, "secret" to result.data.secret),
                        AuthType.AUTH_TYPE_TWITTER
                    )
                )
            }

            override fun failure(exception: TwitterException) {
                authResult.postValue(AuthResult.Failure(2002, AuthType.AUTH_TYPE_TWITTER))
            }
        }

    companion object {
        /**
         * Volatile makes a write to instance visible to other threads at once.
         */
        @Volatile
        var instance: TwitterLoginManager? = null
    }
}
