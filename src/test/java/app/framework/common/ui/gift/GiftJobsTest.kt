/*
 * Tests gift sending end to end on a launched app, with PaidPlayStore opened before each test and
 * closed after it. Both tests sign in with a fresh email account, open book 105's detail page by
 * route and wait for the gift sheet. The commit button's label then shows the coin state: "Send"
 * with enough coins, "Get coins" without.
 */
package app.framework.common.ui.gift

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.topfans.TopFansActivity
import app.framework.common.ui.gift.giftwall.GiftWallActivity
import app.framework.common.ui.login.agree
import app.framework.common.ui.login.signInWithNewEmail
import app.framework.common.ui.login.until
import app.framework.common.ui.payment.PaidPlayStore
import app.framework.common.ui.payment.PayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import start.Screen
import start.StartRunner

/**
 * Gifts to a book, from its detail page: a signed-in reader with coins sends the first gift
 * of the sheet (100 coins); the page's top-fans row leads to the fan ranking with the reader in
 * it, and the sheet's gift wall lists the gift. Without coins the
 * sheet sends the reader to top up instead.
 */
@RunWith(StartRunner::class)
class GiftJobsTest {
    @Before
    fun openStore() = PaidPlayStore.open()

    @After
    fun closeStore() = PaidPlayStore.close()

    /**
     * Waits first for send_gift and then for the sheet's commit button, so callers can read the
     * label right away.
     */
    private fun openGiftSheet(s: Screen, book: Int) {
        s.step("route:/novel/detail/$book")
        s.until("the detail page") { s.find("send_gift") != null }
        s.step("tap:send_gift")
        s.until("the gift sheet") { s.find("dialog_reward_commit") != null }
    }

    private fun commitText(s: Screen) = (s.find("dialog_reward_commit") as TextView).text.toString()

    @Test
    fun aReaderSendsAGiftAndFindsItOnTheFanRankingAndTheGiftWall() {
        Screen.launch().use { s ->
            s.agree()
            s.signInWithNewEmail()
            val nick = RepositoryProvider.currentUser!!.nick
            // The top-up comes before the sheet opens, and the label is still polled because the
            // balance can arrive after the sheet shows.
            PaidPlayStore.topUp("coins_300")
            openGiftSheet(s, 105)
            s.until("the balance") { commitText(s) == "Send" }
            s.step("tap:dialog_reward_commit")
            s.until("the sheet closing") { s.find("dialog_reward_commit") == null }

            val page = s.find("book_detail_list") as RecyclerView
            // Each poll scrolls the detail list by 200 px until the top-fans row's send_num view
            // is laid out.
            s.until("the top-fans row") {
                page.scrollBy(0, 200)
                s.find("send_num") != null
            }
            // Taps the row by its shown text, since tap steps here match visible text as well as
            // ids.
            s.step("tap:" + (s.find("send_num") as TextView).text)
            assertTrue(s.text(), s.top is TopFansActivity)
            s.until("the reader ranked") { s.find(nick) != null }
            s.step("back")

            // Opens the sheet again from the detail page; its send_gift_info leads to the gift
            // wall, which must list the reader's nick.
            s.step("tap:send_gift")
            s.step("tap:send_gift_info")
            assertTrue(s.text(), s.top is GiftWallActivity)
            s.until("the gift listed") { s.find(nick) != null }
        }
    }

    @Test
    fun withoutEnoughCoinsTheSheetSendsTheReaderToTopUp() {
        Screen.launch().use { s ->
            s.agree()
            s.signInWithNewEmail()
            openGiftSheet(s, 105)
            // With no top-up, the new account lacks the coins for the first gift, so the label
            // settles on "Get coins".
            s.until("the balance") { commitText(s) == "Get coins" }
            assertEquals(s.text(), "Get coins", commitText(s))
            s.step("tap:dialog_reward_commit")
            assertTrue(s.text(), s.top is PayActivity)
        }
    }
}
