/*
 * Builds a Google sign-in client when the owning lifecycle is created and holds a launcher for the
 * sign-in intent, which is set from outside and cleared on destroy.
 */
package group.deny.snsauth

import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope

class GoogleLoginManager(
  val context: Context,
  private val clientId: String?,
) : DefaultLifecycleObserver {

  /**
   * Stays null until onCreate has run, so callers check it before use.
   */
  var signInClient: GoogleSignInClient? = null
  var launcher: IntentLauncher? = null

  override fun onCreate(owner: LifecycleOwner) {
    val signInOptions = GoogleSignInOptions
      .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
      .requestScopes(Scope("email"))
      .requestServerAuthCode(clientId ?: "").requestEmail()
      .build()
    signInClient = GoogleSignIn.getClient(context, signInOptions)
  }

  override fun onStart(owner: LifecycleOwner) {
  }

  override fun onResume(owner: LifecycleOwner) {
  }

  override fun onPause(owner: LifecycleOwner) {
  }

  override fun onStop(owner: LifecycleOwner) {
  }

  override fun onDestroy(owner: LifecycleOwner) {
    // After destroy, the launcher's null-safe launch calls do nothing until a new one is set.
    launcher = null
  }

}
