package app.framework.common

import android.content.Intent
import androidx.fragment.app.Fragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity

/**
 * Runs block for any signed-in user, guests included; without a session LoginActivity opens
 * with position as its source_page and block is not run.
 */
fun Fragment.requireLogin(position: String, block: () -> Unit) {
    if (RepositoryProvider.currentUserId > 0) block() else openLogin(position)
}

/**
 * Runs block only for a user signed in with an account (not a guest); anyone else is sent to
 * LoginActivity.
 */
fun Fragment.requireAccountLogin(position: String, block: () -> Unit) {
    if (RepositoryProvider.isTypeTwoUser()) block() else openLogin(position)
}

private fun Fragment.openLogin(position: String) {
    startActivity(Intent(requireContext(), LoginActivity::class.java).putExtra("source_page", position))
}
