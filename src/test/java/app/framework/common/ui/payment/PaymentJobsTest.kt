package app.framework.common.ui.payment

import android.content.Intent
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.download.ChapterDownloadActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.Screen
import start.StartRunner
import start.until

/**
 * Paying for coins, from the app's start, with a store that takes payment (PaidPlayStore, test
 * code only): a top-up bought on the pay screen is credited and the store purchase consumed,
 * and one the store's server does not confirm credits nothing and stays with the store; the
 * checkout sheet that opens when coins run short on the download screen credits its purchase and
 * the screen shows the new balance; a purchase left unfinished is credited when the app next
 * starts.
 */
@RunWith(StartRunner::class)
@Config(shadows = [PaidPlayStore::class, PaidPlayStorePrices::class])
class PaymentJobsTest {
    @Before
    fun openStore() = PaidPlayStore.open()

    @After
    fun closeStore() = PaidPlayStore.close()

    private fun coins() = RepositoryProvider.store.remoteProvider.getBalance().blockingGet().coin

    @Test
    fun aTopUpPaidInTheStoreIsCreditedAndConsumed() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.until("the guest sign-in") { RepositoryProvider.getUserId() > 0 }
            s.step("route:/pay")
            s.until("the top-ups on offer") { s.find("300") != null }
            s.step("tap:300")
            s.settle(5000)
            s.until("the top-up credited and consumed") { coins() == 300 && PaidPlayStore.owned.isEmpty() }

            assertEquals(s.text(), 300, coins())
            assertEquals(emptyList<Any>(), PaidPlayStore.owned)
        }
    }

    @Test
    fun aPurchaseTheStoresServerDoesNotConfirmCreditsNothingAndStaysWithTheStore() {
        PaidPlayStore.confirms = false
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.until("the guest sign-in") { RepositoryProvider.getUserId() > 0 }
            s.step("route:/pay")
            s.until("the top-ups on offer") { s.find("300") != null }
            s.step("tap:300")
            s.settle(5000)
            s.until("the store purchase") { PaidPlayStore.owned.isNotEmpty() }

            assertEquals(s.text(), 0, coins())
            assertEquals(listOf("coins_300"), PaidPlayStore.owned.map { it.skus[0] })
        }
    }

    @Test
    fun theCheckoutSheetOpenedForMissingCoinsCreditsItsPurchaseToTheDownloadScreen() {
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.until("the guest sign-in") { RepositoryProvider.getUserId() > 0 }
            s.top.startActivity(
                Intent(s.top, ChapterDownloadActivity::class.java)
                    .putExtra("book_id", 101).putExtra("begin_chapter_id", 10104).putExtra("book_name", "The Lantern Keeper's Daughter")
            )
            s.settle()
            s.until("the coins the chapters need") { s.find("Get coins") != null }
            s.step("tap:chapter_download_unlock")
            s.until("the top-ups on offer") { s.find("300") != null }
            s.step("tap:300")
            s.step("tap:Pay \$4.99")
            s.settle(5000)
            s.until("the new balance") { (s.find("tv_coin_value") as android.widget.TextView?)?.text?.toString() == "300" }

            assertEquals(s.text(), 300, coins())
            assertEquals(s.text(), "300", (s.find("tv_coin_value") as android.widget.TextView).text.toString())
        }
    }

    @Test
    fun aPurchaseLeftUnfinishedIsCreditedWhenTheAppStarts() {
        PaidPlayStore.purchase("coins_600")
        Screen.launch().use { s ->
            s.step("tap:agree_button")
            s.settle(5000)
            s.until("the purchase credited and consumed") { PaidPlayStore.owned.isEmpty() && coins() == 600 }

            assertEquals(s.text(), 600, coins())
            assertEquals(emptyList<Any>(), PaidPlayStore.owned)
        }
    }
}
