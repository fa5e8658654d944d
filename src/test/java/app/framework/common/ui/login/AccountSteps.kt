package app.framework.common.ui.login

import app.framework.common.injection.RepositoryProvider
import com.elritix.data.AuthDataRepository
import java.io.File
import start.Screen

/** Steps the account jobs' tests share: waiting on the running app, and signing in. */

/** Runs the app until [ok] holds, at most [millis] of its time. */
internal fun Screen.until(what: String, millis: Long = 15_000, ok: () -> Boolean) {
    var left = millis
    while (!ok()) {
        if (left <= 0) throw AssertionError("timed out waiting for $what\n${text()}")
        settle(500)
        left -= 500
    }
}

/** The code the backend mailed to [email] last (its outbox is mail.log in its data folder). */
internal fun mailedCode(email: String): String {
    val log = File(System.getProperty("backend.data") ?: "target/start/backend-data", "mail.log")
    return log.readLines().last { " to $email " in it }.substringAfterLast(' ')
}

/** A new address each call, so each test has an account of its own on the kept backend store. */
internal fun newEmail(): String = "reader${System.nanoTime()}@mail.example"

/** Agrees to the privacy terms and lands on the tabs. */
internal fun Screen.agree() {
    step("tap:agree_button")
}

/**
 * Signs in with a new e-mail account through the app's own repository (the sign-in screens have
 * their own test), as a precondition of the jobs that need an account.
 */
internal fun Screen.signInWithNewEmail(): String {
    // The guest the start signs in comes first, so that it can't replace the account afterwards.
    until("the guest sign-in") { RepositoryProvider.getUserId() > 0 }
    val email = newEmail()
    val auth = RepositoryProvider.getAuthRepository() as AuthDataRepository
    auth.sendNoLoginCode(email, "login").blockingGet()
    auth.emailCodeLogin(email, mailedCode(email)).blockingGet()
    until("the e-mail sign-in") { RepositoryProvider.isTypeTwoUser() && RepositoryProvider.currentUser?.email == email }
    return email
}
