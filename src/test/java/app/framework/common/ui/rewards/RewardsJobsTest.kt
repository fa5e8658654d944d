package app.framework.common.ui.rewards

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.agree
import app.framework.common.ui.login.signInWithNewEmail
import app.framework.common.ui.login.until
import app.framework.common.ui.rewards.mission.MissionActivity
import com.elritix.data.BenefitsDataRepository
import com.novanovel.app.R
import androidx.appcompat.app.AppCompatActivity
import app.framework.common.ui.rewards.dialog.PrizeViewItem_
import app.model.PrizeItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import start.Screen
import start.StartRunner

/**
 * The rewards centre, the daily check-in and the missions, from the app's start
 * against the backend replacement, each with an account of its own.
 */
@RunWith(StartRunner::class)
class RewardsJobsTest {

    private fun Screen.text(id: String) = (find(id) as TextView?)?.text?.toString()

    /** Today's check-in made beforehand, as the app itself makes it. */
    private fun checkedInToday() {
        (RepositoryProvider.getBenefitsRepository() as BenefitsDataRepository).checkIn(null).blockingGet()
    }

    /** The Rewards tab shows the balance and the check-in count, and opens the missions. */
    @Test
    fun theRewardsCentreShowsTheBalanceAndOpensTheMissions() {
        Screen.launch().use { s ->
            s.agree()
            s.signInWithNewEmail()
            checkedInToday()
            s.step("tap:main_bottom_nav_rewards")
            s.until("the balance and the count of today's check-in") { s.text("rewards_voucher") == "5" && s.text("reward_check_in_desc") == "Checked in 1 days" }
            assertEquals("Checked in 1 days", s.text("reward_check_in_desc"))
            assertNull("checked in already: no check-in dialog", s.find("check_in"))
            s.step("tap:rewards_task")
            assertTrue(s.text(), s.top is MissionActivity)
        }
    }

    /** The day's first visit asks to check in; checking in marks the day and credits its bonus. */
    @Test
    fun theFirstVisitOfTheDayChecksIn() {
        Screen.launch().use { s ->
            s.agree()
            s.signInWithNewEmail()
            s.step("tap:main_bottom_nav_rewards")
            s.until("the check-in dialog") { s.find("check_in") != null }
            s.step("tap:check_in")
            s.until("the checked-in dialog") { s.find("check_in_ok") != null }
            assertEquals("Checked in", ShadowToast.getTextOfLatestToast())
            assertEquals("+5 vouchers", s.text("vouchers_num"))
            s.step("tap:check_in_ok")
            s.until("the new balance and count") { s.text("rewards_voucher") == "5" && s.text("reward_check_in_desc") == "Checked in 1 days" }
            assertEquals("Checked in 1 days", s.text("reward_check_in_desc"))
        }
    }

    /** A finished mission is claimed: the "+N" dialog shows, the bonus is credited, the row is done. */
    @Test
    fun aFinishedMissionIsClaimed() {
        Screen.launch().use { s ->
            s.agree()
            s.signInWithNewEmail()
            checkedInToday()
            s.step("tap:main_bottom_nav_rewards")
            s.step("tap:rewards_task")
            s.until("the mission list") { s.find("Daily tasks") != null }
            // The one-time missions are listed above the daily ones: scroll up to them. "Bind your
            // e-mail" (+20) is done for an e-mail account and waits to be claimed.
            (s.find("mission_list") as RecyclerView).scrollToPosition(0)
            s.until("the one-time missions") { s.find("Claim") != null }
            (s.find("Bind your e-mail")!!.parent as View).findViewById<View>(R.id.mission_daily_button)!!.performClick()
            s.settle()
            s.until("the reward dialog") { s.find("vouchers_num") != null }
            assertEquals("+20 vouchers", s.text("vouchers_num"))
            s.until("the credit") { RepositoryProvider.currentUser!!.premium == 25 }
            s.step("tap:check_in_ok")
            assertNull(s.text(), s.find("Claim"))
        }
    }

    /** A prize model for another prize differs from the old one, so the diff binds the new icon. */
    @Test
    fun aPrizeModelDiffersByItsPrize() {
        val a = PrizeViewItem_().apply { id(1L); prize = PrizeItem("a.png", 5, "voucher", 7) }
        val b = PrizeViewItem_().apply { id(1L); prize = PrizeItem("b.png", 5, "voucher", 7) }
        assertNotEquals(a, b)
        assertNotEquals(a.hashCode(), b.hashCode())
    }

    /** The VIP rewards dialog on screen when the screen turns is made again, showing its rewards. */
    @Test
    fun theVipRewardsDialogOutlivesATurn() {
        Screen.launch().use { s ->
            s.agree()
            VipRewardsDialogFragment("50", "").show((s.top as AppCompatActivity).supportFragmentManager, "VipRewardsDialog")
            s.settle()
            assertEquals("+50", s.text("tv_rewards"))
            val stack = Screen::class.java.getDeclaredField("stack").apply { isAccessible = true }.get(s) as List<*>
            (stack.last() as org.robolectric.android.controller.ActivityController<*>).recreate()
            s.settle()
            assertEquals("+50", s.text("tv_rewards"))
        }
    }
}
