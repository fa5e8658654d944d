package app.framework.common.ui.main

import app.framework.common.ui.dialog.AppUpdateDialog
import app.model.AppVersionNew
import event.Resource
import io.reactivex.subjects.Subject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.Screen
import start.StartRunner

/**
 * J08: when the version check answers with a newer version the home screen asks to update; a
 * forced update can't be dismissed and declining it closes the app; the installed version (120)
 * asks nothing.
 */
@RunWith(StartRunner::class)
class AppUpdateJobTest {
    private fun answer(main: MainActivity, versionCode: Int, forced: Int) {
        @Suppress("UNCHECKED_CAST")
        (main.mainViewModel.updateSuccess as Subject<Resource<AppVersionNew>>)
            .onNext(Resource(AppVersionNew("Fixes", "", forced, "", "New version", 0, "9.9", versionCode, false)))
    }

    private fun updateDialogs(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<AppUpdateDialog>()

    @Test
    fun forcedUpdateCannotBeDismissedAndDecliningCloses() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            val main = s.top as MainActivity
            answer(main, 999, 1)
            s.settle()
            val dialog = updateDialogs(main).single()
            assertFalse(dialog.isCancelable)
            s.step("tap:negative")
            assertTrue(main.isFinishing)
        }
    }

    @Test
    fun installedVersionAsksNothing() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            val main = s.top as MainActivity
            answer(main, 120, 0)
            s.settle()
            assertTrue(s.text(), updateDialogs(main).isEmpty())
        }
    }
}
