package app.framework.common.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.framework.common.BaseActivity

/**
 * Login screen with no layout of its own; the view is LoginFragment, placed in
 * android.R.id.content.
 */
class LoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                .replace(
                        android.R.id.content,
                        LoginFragment(),
                        null
                )
                .commit()
    }

    /** A skip is taken only while this screen is still open. */
    fun check(): Boolean = isFinishing

    /** Leaves the sign-in with the given result, e.g. when the user skips it. */
    fun setSkipResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(createIntent(context))
        }

        /**
         * Plain explicit intent with no extras or flags.
         */
        fun createIntent(context: Context) = Intent(context, LoginActivity::class.java)
    }
}
