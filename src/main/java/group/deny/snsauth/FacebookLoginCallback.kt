/*
 * Turns Facebook SDK login callbacks into AuthResult values on the fragment's view model. Cancel
 * and error become Canceled and Failure with fixed codes, and success becomes a Succeed holding
 * the access token under the "token" key.
 */
package group.deny.snsauth

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

class FacebookLoginCallback(
  private val fragment: AuthFragment,
) : FacebookCallback<LoginResult> {

  override fun onCancel() {
    fragment.viewModel.dispatchResult(
      AuthResult.Canceled(
        3001,
        AuthType.AUTH_TYPE_FACEBOOK,
      )
    )
  }

  override fun onError(error: FacebookException) {
    fragment.viewModel.authResult.postValue(
      AuthResult.Failure(
        3002,
        AuthType.AUTH_TYPE_FACEBOOK,
      )
    )
    // The exception is only printed; callers see nothing but the code.
    error.printStackTrace()
  }

  override fun onSuccess(result: LoginResult) {
    fragment.viewModel.dispatchResult(
      AuthResult.Succeed(
        mapOf("token" to result.accessToken.token),
        AuthType.AUTH_TYPE_FACEBOOK
      )
    )
  }

}
