/*
 * Each test opens the paying store before and closes it after, signs in as a guest, routes to book
 * 108 and opens its unlock dialog, waiting until the dialog shows the 15-coin price. With 60 coins
 * the dialog's button buys the book, the repository reports it owned whole and the unlock bar is
 * gone; with no coins the button sends the reader to top up and the repository shows nothing
 * bought.
 */
package app.framework.common.ui.bookdetail

import android.widget.TextView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.PaidPlayStore
import app.framework.common.ui.payment.PayActivity
import app.framework.common.ui.reader.ReaderActivity
import com.elritix.data.BookDataRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import start.Screen
import start.StartRunner
import start.until

/**
 * Buying a whole book from its detail page: book 108 sells its two locked chapters (10 coins
 * each) together for 15 coins; the unlock bar opens the price dialog, which buys the book and opens
 * the reader, or sends a reader without enough coins to top up.
 */
@RunWith(StartRunner::class)
class BuyBookJobsTest {
    /**
     * Paired with closeStore below, so every test here runs with the paying store open.
     */
    @Before
    fun openStore() = PaidPlayStore.open()

    @After
    fun closeStore() = PaidPlayStore.close()

    private fun text(s: Screen, id: String) = (s.find(id) as TextView).text.toString()

    private fun asGuest(s: Screen) {
        s.step("tap:agree_button")
        s.until("the guest sign-in") { RepositoryProvider.getUserId() > 0 }
    }

    private fun openUnlockDialog(s: Screen) {
        s.step("route:/novel/detail/108")
        s.until("the unlock bar") { s.find("unlockView") != null }
        s.step("tap:unlockView")
        // The price reaching 15 marks the dialog as loaded; the balance is waited for on its own.
        s.until("the price and balance") { s.find("unlock_book_coin")?.let { (it as TextView).text.toString() } == "15" }
    }

    @Test
    fun aReaderBuysTheWholeBookAndReadsIt() {
        Screen.launch().use { s ->
            asGuest(s)
            // Topped up before the dialog opens, so the dialog shows the 60-coin balance.
            PaidPlayStore.topUp("coins_60")
            openUnlockDialog(s)
            s.until("the balance") { text(s, "tv_coin_value") == "60" }
            assertEquals(s.text(), "60", text(s, "tv_coin_value"))
            assertEquals(s.text(), "Unlock", text(s, "unlock_book_button"))

            s.step("tap:unlock_book_button")
            s.until("the reader") { s.top is ReaderActivity }
            val owned = (RepositoryProvider.getBookRepository() as BookDataRepository).getSubscriptionChapterIds(108).blockingGet()
            assertTrue("the book is owned whole", owned.vipOnly)
            // 45 is the 60 topped up less the 15-coin price.
            assertEquals(45, owned.coins)
            // Back on the book page, the unlock bar must be gone now that the book is owned.
            s.step("back")
            assertNull(s.text(), s.find("unlockView"))
        }
    }

    @Test
    fun withoutEnoughCoinsTheDialogSendsTheReaderToTopUp() {
        Screen.launch().use { s ->
            asGuest(s)
            openUnlockDialog(s)
            assertEquals(s.text(), "0", text(s, "tv_coin_value"))
            assertEquals(s.text(), "Get coins", text(s, "unlock_book_button"))
            assertNotNull(s.text(), s.find("unlock_book_recharge_tips"))

            s.step("tap:unlock_book_button")
            assertTrue(s.text(), s.top is PayActivity)
            val bought = (RepositoryProvider.getBookRepository() as BookDataRepository).getSubscriptionChapterIds(108).blockingGet()
            // Neither the whole-book flag nor any single chapter may be owned after the top-up
            // path.
            assertTrue("nothing bought", !bought.vipOnly && bought.chapterIds.isEmpty())
        }
    }
}
