/*
 * Starts a social login through a headless fragment that is found by tag in the given fragment
 * manager, or added with the Google client id and Line channel id as arguments. login picks a path
 * per provider and posts a Canceled result itself when Google or Line cannot start. It then
 * re-subscribes to the fragment's authResult and passes each new result to onSuccess, onFailure or
 * onCancel. Builder carries the manager and ids, and its equality looks only at the fragment
 * manager.
 */
package group.deny.snsauth

import android.os.Bundle
import android.widget.Toast

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commitNow

import com.facebook.AccessToken
import com.facebook.internal.Utility as j0_2
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn

import group.deny.snsauth.otherlogins.LineLoginHelper

import kotlinx.coroutines.runBlocking

class AuthManager(
  private val fragmentManager: FragmentManager,
  builder: Builder,
) {

  /**
   * The ids are copied once at construction, so reassigning the builder's fields afterwards does
   * not reach this manager.
   */
  private val googleClientId = builder.googleClientId

  private val lineChannelId = builder.lineChannelId

  // Reuses the headless auth fragment if present, otherwise adds a new one synchronously.
  val authFragment: AuthFragment by lazy {
    (fragmentManager.findFragmentByTag("Auth-Fragment")
      ?: runBlocking {
        val fragment = AuthFragment()
        val bundle = Bundle()
        // A key is only written for a non-null id, so the fragment finds the key absent rather
        // than holding null.
        if (googleClientId != null) {
          bundle.putString("google_client_id", googleClientId)
        }
        if (lineChannelId != null) {
          bundle.putString("line_channel_id", lineChannelId)
        }
        fragment.arguments = bundle
        // commitNow adds the fragment synchronously, so a later lookup by the same tag, even from
        // another AuthManager on this fragment manager, reuses it.
        fragmentManager.commitNow {
          add(fragment, "Auth-Fragment")
        }
        fragment
      }) as AuthFragment
  }

  /**
   * The callbacks are read when a result arrives, not when login is called; a null callback drops
   * that kind of result.
   */
  var onSuccess: ((Map<String, String?>, AuthType) -> Unit)? = null
  var onFailure: ((Int, AuthType) -> Unit)? = null
  var onCancel: ((Int, AuthType) -> Unit)? = null

  fun login(authType: AuthType) {
    val fragment = authFragment
    when (authType) {
      AuthType.AUTH_TYPE_GOOGLE -> {
        // This reads the fragment's own argument-backed id rather than this manager's field, and
        // an empty string counts as missing.
        if (!fragment.googleClientId.isNullOrEmpty()) {
          val manager = fragment.googleLoginManager
          val client = manager.signInClient
          // With no client yet, nothing is launched and no result is posted.
          if (client != null) {
            if (GoogleSignIn.getLastSignedInAccount(manager.context) != null) {
              // Revoke the previously signed in account before signing in again.
              client.revokeAccess().addOnCompleteListener {
                // addOnCompleteListener runs whether the revoke succeeded or failed, so sign-in is
                // launched either way.
                manager.launcher?.launch(client.signInIntent)
              }
            } else {
              val signInIntent = client.signInIntent
              manager.launcher?.launch(signInIntent)
            }
          }
        } else {
          Toast.makeText(
            fragment.requireContext(),
            "Empty google client Id or No google auth sdk!",
            Toast.LENGTH_SHORT
          ).show()
          fragment.viewModel.authResult.postValue(AuthResult.Canceled(12501, AuthType.AUTH_TYPE_GOOGLE))
        }
      }
      AuthType.AUTH_TYPE_LINE -> {
        // A reflection probe tells whether the Line SDK is on the classpath without linking
        // against it.
        val hasLineSdk = try {
          Class.forName("com.linecorp.linesdk.auth.LineLoginApi")
          true
        } catch (e: ClassNotFoundException) {
          false
        }
        if (!hasLineSdk) {
          Toast.makeText(
            fragment.requireContext(),
            "Project not implementation Line sdk",
            Toast.LENGTH_SHORT
          ).show()
          fragment.viewModel.authResult.postValue(AuthResult.Canceled(1001, AuthType.AUTH_TYPE_LINE))
        } else if (fragment.lineChannelId.isNullOrEmpty()) {
          Toast.makeText(fragment.requireContext(), "Empty Line Channel Id", Toast.LENGTH_SHORT).show()
          fragment.viewModel.authResult.postValue(AuthResult.Canceled(1001, AuthType.AUTH_TYPE_LINE))
        } else {
          val context = fragment.requireContext()
          // The previous branch rules out a null or empty channel id, so the !! cannot fail; the
          // result returns to the fragment under request code 2022.
          fragment.startActivityForResult(
            LineLoginHelper.createLoginIntent(context, fragment.lineChannelId!!),
            2022
          )
        }
      }
      AuthType.AUTH_TYPE_FACEBOOK -> {
        val accessToken = AccessToken.getCurrentAccessToken()
        // Any unexpired token is logged out and cookies are cleared first, so each call starts a
        // fresh Facebook login.
        if (accessToken != null && !accessToken.isExpired) {
          LoginManager.getInstance().logOut()
        }
        j0_2.clearFacebookCookies(fragment.requireContext())
        LoginManager.getInstance().logInWithReadPermissions(fragment, listOf("email", "public_profile"))
      }
      AuthType.AUTH_TYPE_TWITTER -> fragment.loginWithTwitter()
      else -> {}
    }
    // Without this, every login call would add another observer and each result would be delivered
    // once per call.
    authFragment.authResult.removeObservers(authFragment)
    // A result stored by an earlier login is not delivered again to the new observer.
    val staleResult = authFragment.authResult.value
    // Example: a first login posted Canceled, and the second call's observer receives that same
    // object on attach; the === check drops it once, then skipStale is false. A new but equal
    // instance is not skipped.
    var skipStale = staleResult != null
    authFragment.authResult.observe(authFragment) { result ->
      if (skipStale) {
        skipStale = false
        if (result === staleResult) return@observe
      }
      when (result) {
        is AuthResult.Succeed -> onSuccess?.invoke(result.token, result.authType)
        is AuthResult.Failure -> onFailure?.invoke(result.errorCode, result.authType)
        is AuthResult.Canceled -> onCancel?.invoke(result.errorCode, result.authType)
      }
    }
  }

  // The other names the screens call login by.
  fun signIn(authType: AuthType) = login(authType)

  fun authorize(authType: AuthType) = login(authType)

  fun startAuth(authType: AuthType) = login(authType)

  fun link(authType: AuthType) = login(authType)

  fun authWith(authType: AuthType, activity: android.app.Activity) = login(authType)

  class Builder(internal val fragmentManager: FragmentManager) {

    internal var googleClientId: String? = null
    internal var lineChannelId: String? = null

    override fun toString(): String {
      return "Builder(fragmentManager=$fragmentManager)"
    }

    override fun hashCode(): Int {
      return fragmentManager.hashCode()
    }

    // Two builders with different ids compare equal, because the ids take no part in equality.
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Builder) return false
      if (fragmentManager != other.fragmentManager) return false
      return true
    }

  }

}
