/*
 * Runs social sign-in for Google, Line, Twitter and Facebook, and turns each outcome into an
 * AuthResult on the view model's live data. GoogleLoginManager starts its intent through launch,
 * because this fragment is its IntentLauncher. Every activity result comes back to
 * onActivityResult, which dispatches by request code: Google and Line go to handleAuthResult,
 * Twitter to the shared auth client, and any other code to the Facebook callback manager. The
 * Facebook callback is registered in onCreate and unregistered in onDestroy, and onCreate also
 * marks the instance as retained.
 */
package group.deny.snsauth

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData as x_2
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import group.deny.snsauth.AuthResult as Result
import group.deny.snsauth.otherlogins.LineLoginHelper
import group.deny.snsauth.otherlogins.TwitterLoginManager

class AuthFragment : Fragment(),
    IntentLauncher {

    companion object {
        // Request Code 信息
        private const val RC_TWITTER = 140
        /**
         * RC_TWITTER and RC_LINE are only matched in onActivityResult; this class starts
         * activities with RC_GOOGLE_LOGIN alone.
         */
        private const val RC_GOOGLE_LOGIN = 2020
        private const val RC_LINE = 2022
    }

    /**
     * Read lazily from the fragment arguments; null when the arguments or the key are missing.
     */
    private val mGoogleClientId by lazy { arguments?.getString("google_client_id") }
    private val mLineChannelId by lazy { arguments?.getString("line_channel_id") }

    /**
     * First touched in onCreate, where it is added as a lifecycle observer; requireContext needs
     * the fragment to be attached by then.
     */
    val mGoogleLoginManager: GoogleLoginManager by lazy {
        GoogleLoginManager(
            requireContext(),
            mGoogleClientId
        ).apply {
            launcher = this@AuthFragment
        }
    }

    val mViewModel: AuthViewModel by lazy {
        // NewInstanceFactory builds AuthViewModel through its no-argument constructor, scoped to
        // this fragment.
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(AuthViewModel::class.java)
    }

    // Shared TwitterLoginManager instance, created once under the companion's lock
    val mTwitterLoginManager by lazy {
        // The second null check inside the lock covers a thread that created the instance while
        // this one was waiting.
        TwitterLoginManager.instance ?: synchronized(TwitterLoginManager) {
            TwitterLoginManager.instance ?: TwitterLoginManager().also {
                TwitterLoginManager.instance = it
            }
        }
    }

    /**
     * Assigned in onCreate; the fallback branch of onActivityResult uses it, so results must not
     * arrive before onCreate.
     */
    private lateinit var mFbCallbackManager: CallbackManagerImpl

    // The names AuthManager, the callbacks and the login screens read.
    val googleClientId: String?
        get() = mGoogleClientId

    val lineChannelId: String?
        get() = mLineChannelId

    val googleLoginManager: GoogleLoginManager
        get() = mGoogleLoginManager

    val viewModel: AuthViewModel
        get() = mViewModel

    /**
     * Same live data as authResult, exposed under a second name.
     */
    val authResultData: x_2<Result>
        get() = authResult

    val authResult: x_2<Result>
        get() = mViewModel.authResult

    override fun launch(intent: Intent) {
        // A detached fragment cannot start an activity, so the request is dropped and nothing is
        // posted.
        if (isDetached) return
        startActivityForResult(
            intent,
            RC_GOOGLE_LOGIN
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any code not listed here is passed to the Facebook callback manager.
        when (requestCode) {
            RC_TWITTER -> mTwitterLoginManager.authClient.onActivityResult(
                requestCode,
                resultCode,
                data
            )
            RC_GOOGLE_LOGIN -> handleAuthResult(
                data,
                AuthType.AUTH_TYPE_GOOGLE
            )
            RC_LINE -> handleAuthResult(
                data,
                AuthType.AUTH_TYPE_LINE
            )
            else -> {
                mFbCallbackManager.onActivityResult(
                    requestCode,
                    resultCode,
                    data
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment object, with its lazy managers and callback registration, across
        // configuration changes.
        retainInstance = true
        lifecycle.addObserver(mGoogleLoginManager)
        mFbCallbackManager = CallbackManagerImpl()
        // Pairs with unregisterCallback in onDestroy; FacebookLoginCallback receives this fragment
        // so it can report results.
        LoginManager.getInstance().registerCallback(
            mFbCallbackManager,
            FacebookLoginCallback(this)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        LoginManager.getInstance().unregisterCallback(mFbCallbackManager)
    }

    /**
     * Null data posts nothing for either type, and types other than Google and Line are ignored.
     */
    fun handleAuthResult(data: Intent?, authType: AuthType) {
        when (authType) {
            AuthType.AUTH_TYPE_GOOGLE -> {
                data?.let {
                    val result: Result = try {
                        val signedInAccountFromIntent: Task<GoogleSignInAccount> =
                            GoogleSignIn.getSignedInAccountFromIntent(data)
                        // getResult throws ApiException when sign-in failed; a missing server auth
                        // code becomes an empty token.
                        val account = signedInAccountFromIntent.getResult(ApiException::class.java)
                        Result.Succeed(
                            mapOf("token" to (account?.serverAuthCode ?: "")),
                            AuthType.AUTH_TYPE_GOOGLE
                        )
                    } catch (e: ApiException) {
                        e.printStackTrace()
                        // 12501: sign-in canceled by the user
                        if (e.statusCode == 12501) {
                            Result.Canceled(
                                e.statusCode,
                                AuthType.AUTH_TYPE_GOOGLE
                            )
                        } else {
                            Result.Failure(
                                e.statusCode,
                                AuthType.AUTH_TYPE_GOOGLE
                            )
                        }
                    }
                    mViewModel.postResult(result)
                }
            }
            AuthType.AUTH_TYPE_LINE -> {
                data?.let {
                    // Line results are written by LineLoginHelper directly into the live data
                    // instead of through postResult.
                    LineLoginHelper.handleResult(
                        data,
                        mViewModel.authResult
                    )
                }
            }
            else -> {
            }
        }
    }

    fun loginWithTwitter() {
        try {
            // Reflection checks that the Twitter SDK is on the classpath before any of its classes
            // are used, since touching the auth client without it would fail at class loading.
            Class.forName("com.twitter.sdk.android.core.identity.TwitterAuthClient")
        } catch (error: ClassNotFoundException) {
            Toast.makeText(
                requireContext(),
                "Project not implementation Twitter sdk",
                Toast.LENGTH_SHORT
            ).show()
            // A Canceled result with code 2001 is posted so that observers still receive an
            // outcome.
            mViewModel.postResult(
                Result.Canceled(
                    2001,
                    AuthType.AUTH_TYPE_TWITTER
                )
            )
            return
        }

        // The callback from createCallback writes into the same live data; RC_TWITTER results are
        // forwarded to authClient in onActivityResult.
        mTwitterLoginManager.authClient.authorize(
            requireActivity(),
            mTwitterLoginManager.createCallback(mViewModel.authResult)
        )
    }
}
