package app.framework.common

import androidx.work.WorkManager
import app.framework.common.actiondialog.ActionDialogWorker
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.main.MainActivity
import app.popup.model.UserActionDialogData
import app.popup.model.UserActionPop
import app.popup.model.UserActionPopActionDetail
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import start.Screen
import start.StartRunner
import start.until

/**
 * J09: an exit offer configured for the app ("APP", trigger "exit", shown once) takes the place of
 * the exit question on back; closing it leads on to the exit question, as it is not shown twice.
 */
@RunWith(StartRunner::class)
class ExitPopupJobTest {
    private fun exitOffer(from: Long, to: Long) = UserActionPopActionDetail(
        31, "Before you go", "A free chapter is waiting", "storyapp://navigator/novel/detail/101", "Read",
        from, to, 0, "", 0, 1, 0, 1, floatArrayOf(), floatArrayOf(), null, "APP", "", "", "", ""
    )

    @Test
    fun exitOfferShowsOnceInsteadOfTheExitQuestion() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            val app = s.top.application as MatrixApplication
            val work = WorkManager.getInstance(app)
            s.until("the guest sign-in") { RepositoryProvider.getUserId() > 0 }
            // The start loads the pop-up settings (none on the backend); these replace them.
            s.until("the pop-up settings") { work.getWorkInfosByTag(ActionDialogWorker::class.java.name).get().let { it.isNotEmpty() && it.all { w -> w.state.isFinished } } }
            val now = System.currentTimeMillis() / 1000
            app.appConfig = UserActionDialogData(now + 3600, mapOf("APP" to UserActionPop(false, mapOf("exit" to exitOffer(now - 60, now + 3600)))))
                .apply { popCount = RepositoryProvider.storeStatus }
            val config = app.appConfig
            val main = s.top as MainActivity
            s.settle()
            assertSame(config, app.appConfig)

            s.step("back")
            assertNotNull(s.text(), s.find("Before you go"))
            assertNull(main.supportFragmentManager.findFragmentByTag("ExitDialog"))

            s.step("tap:dialog_action_cancel")
            assertNull(s.text(), s.find("Before you go"))
            assertNotNull(s.text(), main.supportFragmentManager.findFragmentByTag("ExitDialog"))
        }
    }
}
