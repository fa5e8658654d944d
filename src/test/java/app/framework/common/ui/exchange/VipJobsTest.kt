package app.framework.common.ui.exchange

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.signInWithNewEmail
import app.framework.common.ui.main.VipDailyRewardSuccessfulDialog
import app.framework.common.ui.payment.PaidPlayStore
import com.elritix.data.SystemDataRepository
import com.elritix.data.UserDataRepository
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import start.Screen
import start.StartRunner
import start.backendUser
import start.until

/**
 * Membership, from the app's start, for a reader who is not a member: the membership page offers
 * the plans, and the plan chosen goes to the billing stand-in, which answers unpaid, so the
 * purchase fails and the backend makes no member; the daily member bonus the app claims when
 * the tabs come back gives such a reader nothing, shows no bonus dialog and leaves the claim to be
 * tried again. With a store that takes payment (PaidPlayStore, test code only) a plan's
 * confirmed purchase makes the reader a member, whom the page welcomes and the claim brings the
 * day's member bonus.
 */
@RunWith(StartRunner::class)
class VipJobsTest {
    @Test
    fun aPlanChosenByANonMemberFailsWithTheUnpaidStoreAndMakesNoMember() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.until("the guest sign-in") { RepositoryProvider.getUserId() > 0 }
            s.top.startActivity(Intent(s.top, ExchangeActivity::class.java))
            s.until("the plans on offer") { s.find("3 months") != null }
            s.step("tap:3 months")
            // Join Premium is at the page's end, below the screen's edge.
            (s.find("recycler_view") as RecyclerView).run { scrollToPosition(adapter!!.itemCount - 1) }
            s.until("Join Premium") { s.find("join_prime") != null }
            s.step("tap:join_prime")
            s.until("the purchase's end") { s.find("Purchase failed") != null }

            val user = backendUser(RepositoryProvider.getUserId())!!
            assertEquals(s.text(), "premium_quarter", user.getJSONArray("orders").getJSONObject(0).getString("product"))
            assertEquals(0L, user.getLong("vipExpiry"))
        }
    }

    @Test
    fun aPlanTheStoreConfirmsMakesAMemberWhoGetsTheDailyBonus() {
        PaidPlayStore.open()
        try {
            Screen.launch().use { s ->
                s.step("tap:agree_button")
                s.until("the guest sign-in") { RepositoryProvider.getUserId() > 0 }
                PaidPlayStore.topUp("premium_month")
                s.top.startActivity(Intent(s.top, ExchangeActivity::class.java))
                s.until("the member's page") { s.find("Welcome to Premium") != null }
                s.step("back")
                s.until("the member bonus") { s.find("20 bonus") != null }

                assertEquals(20, backendUser(RepositoryProvider.getUserId())!!.getInt("premium"))
            }
        } finally {
            PaidPlayStore.close()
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
            assertFalse("the claim asked the backend, where the reader is no member", vip.opening)
            assertEquals(emptyList<Any>(), (s.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<VipDailyRewardSuccessfulDialog>())
            assertEquals(0L, (RepositoryProvider.provideSystemRepository() as SystemDataRepository).getLastGotVipRewardsTime())
        }
    }
}
