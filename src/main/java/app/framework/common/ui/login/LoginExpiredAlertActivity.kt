/*
 * Shows a sign-in-expired dialog whose two buttons each hand this activity to their listener.
 * Leaving by back opens the home route as a fresh task. A returned RESULT_OK just closes the
 * screen, and any other result takes the same path home.
 */
package app.framework.common.ui.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import app.framework.common.BaseActivity

import com.novanovel.app.R

class LoginExpiredAlertActivity : BaseActivity() {
    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AlertDialog.Builder(this).apply {
            setTitle(R.string.dialog_title_login_expired)
            setMessage(R.string.dialog_text_login_expired)
            setPositiveButton(R.string.dialog_button_login_expired, LoginExpiredLoginListener(this@LoginExpiredAlertActivity))
            setNegativeButton(com.tapjoy.sdk.R.string.cancel, LoginExpiredBackListener(this@LoginExpiredAlertActivity))
        }.create().apply {
            // Taps outside the dialog do not close it, so the user has to pick one of the two
            // buttons.
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        val uri = Uri.Builder()
            .authority(getString(R.string.navigation_uri_host))
            .path("home")
            .scheme(getString(R.string.navigation_uri_scheme))
            .build()

        val navigationIntent = Intent("elritix.intent.action.NAVIGATION", uri).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            // Clearing the task makes home the only activity left, so pressing back there does not
            // return to this screen.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            `package` = packageName
        }
        startActivity(navigationIntent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            finish()
        } else {
            onBackPressed()
        }
    }
}
