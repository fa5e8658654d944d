/*
 * Each test signs in a guest, tops up through PaidPlayStore, then opens the wallet screens
 * directly by Intent from whatever screen is on top. The open helper starts an activity and
 * settles the Screen, so that top and find then refer to the new screen. The rows helper reads an
 * adapter's backing data rather than the drawn rows, so assertions see every loaded item. The
 * store is opened before and closed after every test, so top-ups go through it only within one
 * test.
 */
package app.framework.common.ui.wallet

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.PaidPlayStore
import app.framework.common.ui.payment.log.PaymentLogActivity
import app.framework.common.ui.payment.premium.PremiumActivity
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeActivity
import app.framework.common.ui.subscribe.record.SubscribeRecordActivity
import app.model.CostBook
import app.model.CostDetail
import app.model.PremiumDetail
import app.model.PurchaseDetail
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elritix.data.BookDataRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import start.Screen
import start.StartRunner
import start.until

/**
 * The wallet and its records, from the app's start, for a reader who topped up (through a store
 * that takes payment, test code only): the wallet shows the coins and bonus and shows a top-up made
 * meanwhile when the reader comes back to it; the top-up log lists each top-up and the bonus
 * log the bonus it brought; the unlocked books list the book with the coins spent on it, and
 * its chapter record the chapters bought.
 */
@RunWith(StartRunner::class)
class WalletJobsTest {
    /**
     * topUp calls in the tests go through the store opened here, and closeStore pairs with it
     * after each test.
     */
    @Before
    fun openStore() = PaidPlayStore.open()

    @After
    fun closeStore() = PaidPlayStore.close()

    /**
     * Without settle, s.top could still be the previous screen when the next find runs.
     */
    private fun open(s: Screen, intent: Intent) {
        s.top.startActivity(intent)
        s.settle()
    }

    private fun text(s: Screen, id: String) = (s.find(id) as TextView).text.toString()

    /**
     * The cast is unchecked because T is erased: a wrong T fails only when an element is used, not
     * here.
     */
    private fun <T> rows(s: Screen, list: String): List<T> {
        @Suppress("UNCHECKED_CAST")
        return ((s.find(list) as RecyclerView).adapter as BaseQuickAdapter<T, *>).data
    }

    @Test
    fun theWalletShowsTheBalanceAndATopUpMadeMeanwhileOnReturn() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.until("the guest sign-in") { RepositoryProvider.getUserId() > 0 }
            // Made before the wallet opens, so its first balance read is 60.
            PaidPlayStore.topUp("coins_60")
            open(s, Intent(s.top, WalletActivity::class.java))
            s.until("the balance") { text(s, "tv_coin_value") == "60" }
            assertEquals(s.text(), "60", text(s, "tv_coin_value"))

            // Made while the wallet is open; opening the payment log and pressing back brings the
            // wallet to the front again, where it must show 360 (60 + 300). The 30 bonus comes
            // only from coins_300, as the log test shows.
            PaidPlayStore.topUp("coins_300")
            open(s, Intent(s.top, PaymentLogActivity::class.java))
            s.step("back")
            s.until("the new balance") { text(s, "tv_coin_value") == "360" }
            assertEquals(s.text(), "360", text(s, "tv_coin_value"))
            assertEquals(s.text(), "30", text(s, "tv_voucher_value"))
        }
    }

    @Test
    fun theTopUpLogListsEachTopUpAndTheBonusLogTheBonusItBrought() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.until("the guest sign-in") { RepositoryProvider.getUserId() > 0 }
            PaidPlayStore.topUp("coins_60")
            PaidPlayStore.topUp("coins_300")

            open(s, Intent(s.top, PaymentLogActivity::class.java))
            s.until("the top-ups") { rows<PurchaseDetail>(s, "payment_list").isNotEmpty() }
            // Newest first: coins_300 was bought second but is listed first, with its 30 bonus,
            // and coins_60 brought none.
            assertEquals(s.text(), listOf(300 to 30, 60 to 0), rows<PurchaseDetail>(s, "payment_list").map { it.orderCoin to it.orderPremium })
            s.step("back")

            open(s, Intent(s.top, PremiumActivity::class.java))
            s.until("the bonuses") { rows<PremiumDetail>(s, "premium_list_view").isNotEmpty() }
            assertEquals(s.text(), listOf(30 to "Top-up bonus"), rows<PremiumDetail>(s, "premium_list_view").map { it.coin to it.desc })
        }
    }

    @Test
    fun theUnlockedBooksListTheBookWithTheCoinsSpentAndItsChaptersBought() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.until("the guest sign-in") { RepositoryProvider.getUserId() > 0 }
            // The 20 coins asserted below are taken out of this 60-coin balance when book 101 is
            // added with chapters 10104 and 10105.
            PaidPlayStore.topUp("coins_60")
            (RepositoryProvider.getBookRepository() as BookDataRepository).addBookToShelf(101, intArrayOf(10104, 10105)).blockingAwait()

            open(s, Intent(s.top, SubscribeRecordActivity::class.java))
            s.until("the unlocked books") { rows<CostBook>(s, "record_list_view").isNotEmpty() }
            // coin and premium are summed, so the check holds however the cost was split between
            // the two.
            assertEquals(s.text(), listOf("The Lantern Keeper's Daughter" to 20), rows<CostBook>(s, "record_list_view").map { it.bookName to it.coin + it.premium })
            s.step("back")

            // The BOOK_ID extra selects which book's chapters the record lists.
            open(s, Intent(s.top, ChapterSubscribeActivity::class.java).putExtra(ChapterSubscribeActivity.BOOK_ID, 101))
            s.until("the chapters bought") { rows<Any>(s, "record_list_view").isNotEmpty() }
            // Compared as sets, because the order of the chapter rows is not asserted.
            assertEquals(s.text(), setOf("Chapter 4: Salt Glass", "Chapter 5: What the Tide Keeps"),
                rows<Any>(s, "record_list_view").map { (it as CostDetail).chapterTitle }.toSet())
        }
    }
}
