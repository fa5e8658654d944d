package group.deny.snsauth.otherlogins

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import group.deny.snsauth.AuthResult
import group.deny.snsauth.AuthType

/**
 * Sign-in with LINE: the intent that starts it, and the result it comes back with.
 */
object LineLoginHelper {

    fun createLoginIntent(context: Context, channelId: String): Intent =
        LineLoginApi.getLoginIntent(
            context,
            channelId,
            LineAuthenticationParams.Builder().scopes(listOf(Scope.PROFILE)).build()
        )

    /**
     * Posts Succeed with the access token under "token", Canceled 1001 when the user gave up, or
     * Failure with 1002.
     */
    fun handleResult(data: Intent, authResult: MutableLiveData<AuthResult>) {
        val result = LineLoginApi.getLoginResultFromIntent(data)
        authResult.postValue(
            when (result.responseCode) {
                LineApiResponseCode.SUCCESS -> AuthResult.Succeed(
                    mapOf("token" to result.lineCredential?.accessToken?.tokenString),
                    AuthType.AUTH_TYPE_LINE
                )
                LineApiResponseCode.CANCEL -> AuthResult.Canceled(1001, AuthType.AUTH_TYPE_LINE)
                else -> AuthResult.Failure(1002, AuthType.AUTH_TYPE_LINE)
            }
        )
    }
}
