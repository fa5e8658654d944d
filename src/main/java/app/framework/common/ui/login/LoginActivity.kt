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

        androidx.fragment.app.a_2(supportFragmentManager)
                .h(
                        android.R.id.content,
                        LoginFragment(),
                        null
                )
                .d()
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
