package app.framework.common.ui.exchange

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.signInWithNewEmail
import app.framework.common.ui.main.VipDailyRewardSuccessfulDialog
import com.elritix.data.SystemDataRepository
import com.elritix.data.UserDataRepository
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import start.Screen
import start.StartRunner
import start.until

/**
 * Membership, from the app's start, for a reader who is not a member (the backend replacement
 * sells no membership): the membership page offers to join (J42); the daily member bonus the app
 * claims when the tabs come back gives such a reader nothing, shows no bonus dialog and leaves the
 * claim to be tried again (J43).
 */
@RunWith(StartRunner::class)
class VipJobsTest {
    @Test
    fun theMembershipPageOffersANonMemberToJoin() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.until("the guest sign-in") { RepositoryProvider.getUserId() > 0 }
            s.top.startActivity(Intent(s.top, ExchangeActivity::class.java))
            s.until("the offer to join") { s.find("Join Premium for more benefits") != null }
        }
    }

    @Test
    fun theDailyMemberBonusGivesANonMemberNothing() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.signInWithNewEmail()
            s.step("restart")
            val work = { WorkManager.getInstance(s.top).getWorkInfosForUniqueWork("GetVipDailyRewardsWorker").get() }
            s.until("the bonus claim") { work().map { it.state } == listOf(WorkInfo.State.FAILED) }

            val vip = (RepositoryProvider.getUserRepository() as UserDataRepository).observeUserVipDetailInfo().timeout(5, TimeUnit.SECONDS).blockingFirst()
            assertFalse("the claim asked the backend, which knows no membership", vip.opening)
            assertEquals(emptyList<Any>(), (s.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<VipDailyRewardSuccessfulDialog>())
            assertEquals(0L, (RepositoryProvider.provideSystemRepository() as SystemDataRepository).getLastGotVipRewardsTime())
        }
    }
}
