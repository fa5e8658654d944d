/*
 * Hosts the reset-password flow. It creates ResetPwdViewModel through its Factory and adds
 * ResetPwdFragment only on first creation, since after a restore the fragment manager recreates
 * it.
 */
package app.framework.common.ui.settings.email.resetpwd

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import app.framework.common.BaseActivity
import app.framework.common.ui.settings.email.EmailState

class ResetPwdActivity : BaseActivity() {
    
    lateinit var mViewModel: ResetPwdViewModel
    
    /**
     * Outside the INPUT_EMAIL step, back asks the view model to return to that step instead of
     * closing the screen.
     */
    override fun onBackPressed() {
        if (mViewModel.state.value == EmailState.INPUT_EMAIL) {
            super.onBackPressed()
        } else {
            mViewModel.setState(EmailState.INPUT_EMAIL)
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        mViewModel = ViewModelProvider(this,
                ResetPwdViewModel.Factory())[ResetPwdViewModel::class.java]
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, ResetPwdFragment())
                    .commit()
        }
    }
    
}
