/*
 * Hosts the change-email flow. onCreate gets the ChangeEmailViewModel, and back presses return to
 * the INPUT_EMAIL step, leaving the screen only from that step.
 */
package app.framework.common.ui.settings.email.changeemail

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import app.framework.common.BaseActivity
import app.framework.common.ui.settings.email.EmailState

class ChangeEmailActivity : BaseActivity() {
    lateinit var mViewModel: ChangeEmailViewModel
    override fun onBackPressed() {
        if (mViewModel.state.value == EmailState.INPUT_EMAIL) {
            super.onBackPressed()
        } else {
            mViewModel.state.value = EmailState.INPUT_EMAIL
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this, ChangeEmailViewModel.Factory())[ChangeEmailViewModel::class.java]
        // The fragment is added only on first creation because after a restore the fragment
        // manager recreates it.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                .add(android.R.id.content, ChangeEmailFragment())
                .commit()
    }

    companion object
}
