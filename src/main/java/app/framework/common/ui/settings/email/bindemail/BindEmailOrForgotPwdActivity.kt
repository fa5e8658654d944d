/*
 * Hosts the bind-email or forgot-password flow. It reads the code type extra, defaulting to
 * "bind", and passes it as an argument to a BindEmailOrForgotPwdFragment shown in the content
 * view. The activity-scoped BindEmailViewModel is shared with that fragment. Back closes the
 * activity only from INPUT_EMAIL; from any other state it returns to INPUT_EMAIL.
 */
package app.framework.common.ui.settings.email.bindemail

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseActivity
import app.framework.common.ui.settings.email.EmailState

const val KEY_CODE_TYPE = "type_key_code_type"

class BindEmailOrForgotPwdActivity : BaseActivity() {

    var codeType = "bind"

    lateinit var mViewModel: BindEmailViewModel

    override fun onBackPressed() {
        val currentState = mViewModel.emailStateLiveData.value
        if (currentState == EmailState.INPUT_EMAIL) {
            super.onBackPressed()
        } else {
            mViewModel.emailStateLiveData.setValue(EmailState.INPUT_EMAIL)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this, BindEmailViewModel.Factory()).get(BindEmailViewModel::class.java)
        codeType = intent.getStringExtra(KEY_CODE_TYPE) ?: "bind"
        // After recreation the fragment manager restores the existing fragment, so adding a new
        // one here would stack a duplicate.
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        val fragment: Fragment = BindEmailOrForgotPwdFragment()
        val arguments = Bundle()
        arguments.putString(KEY_CODE_TYPE, codeType)
        fragment.arguments = arguments
        transaction.replace(android.R.id.content, fragment, null)
        transaction.commit()
    }
}
