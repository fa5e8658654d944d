package app.framework.common

import android.content.Intent
import androidx.fragment.app.Fragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity

/**
 * Runs task for a signed-in user; anyone else is sent to LoginActivity (with source as its
 * source_page, and for a result when requestCode is given) and the task is not run.
 */
fun Fragment.runIfLoggedIn(requestCode: Int? = null, source: String? = null, task: () -> Unit) {
    if (RepositoryProvider.isTypeTwoUser()) {
        task()
        return
    }
    val intent = Intent(requireContext(), LoginActivity::class.java)
    if (source != null) {
        intent.putExtra("source_page", source)
    }
    if (requestCode == null) startActivity(intent) else startActivityForResult(intent, requestCode)
}
