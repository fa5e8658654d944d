package app.framework.common.ui.payment

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.framework.common.injection.RepositoryProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.elritix.data.PurchaseDataRepository
import java.util.function.BiPredicate
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers

/**
 * TEST ONLY: a Play store that takes payment, shadowing the billing stand-in (which answers
 * unpaid) for the tests that name it in @Config(shadows). It offers every product asked for, a
 * purchase flow ends paid, the purchases not yet consumed are found again, and consuming takes
 * them away. Its purchases are the ones the backend replacement confirms while [confirms] holds
 * (the store's server-side check), set through the backend's test-only verifier.
 */
@Implements(BillingClient::class)
class PaidPlayStore {
    @RealObject
    private lateinit var client: BillingClient
    private val main = Handler(Looper.getMainLooper())

    @Implementation
    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        val details = params.skusList.map { details(it, params.skuType) }
        main.post { listener.onSkuDetailsResponse(ok(), details) }
    }

    @Implementation
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val purchase = purchase(params.skuDetails.sku, params.obfuscatedAccountId)
        val listener = ReflectionHelpers.getField<PurchasesUpdatedListener>(client, "listener")
        main.post { listener.onPurchasesUpdated(ok(), mutableListOf(purchase)) }
        return ok()
    }

    @Implementation
    fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) {
        val held = ArrayList(owned)
        main.post { listener.onQueryPurchasesResponse(ok(), held) }
    }

    @Implementation
    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        owned.removeAll { it.purchaseToken == params.purchaseToken }
        main.post { listener.onConsumeResponse(ok(), params.purchaseToken) }
    }

    companion object {
        /** The purchases made and not consumed yet. */
        val owned = ArrayList<Purchase>()

        /** Whether the store's server confirms the purchases this store made. */
        @Volatile
        var confirms = true
        private var made = 0

        /** Opens the store: nothing owned, purchases confirmed. Call [close] after the test. */
        fun open() {
            owned.clear()
            confirms = true
            verifier(BiPredicate { _, token -> confirms && token.startsWith("paid-store-") })
        }

        /** Back to the unpaid store the app has outside the tests. */
        fun close() {
            owned.clear()
            verifier(BiPredicate { _, _ -> false })
        }

        /** A purchase of [sku] the store holds, as a purchase flow leaves it. */
        fun purchase(sku: String, accountId: String? = null): Purchase {
            val token = "paid-store-${System.nanoTime()}-${++made}"
            val purchase = ReflectionHelpers.callConstructor(
                Purchase::class.java,
                ReflectionHelpers.ClassParameter.from(String::class.java, sku),
                ReflectionHelpers.ClassParameter.from(String::class.java, token),
                ReflectionHelpers.ClassParameter.from(String::class.java, "GPA.$made"),
                ReflectionHelpers.ClassParameter.from(String::class.java, accountId),
            )
            owned += purchase
            return purchase
        }

        /**
         * Credits [sku] to the signed-in user as a confirmed store purchase would, through the
         * app's purchase repository: for tests that need coins to start with.
         */
        fun topUp(sku: String) {
            val purchase = purchase(sku)
            owned.remove(purchase)
            (RepositoryProvider.getPurchaseRepository() as PurchaseDataRepository)
                .completeGooglePlay("com.novanovel.app", sku, purchase.purchaseToken, "", null).blockingGet()
        }

        private fun ok(): BillingResult =
            ReflectionHelpers.callStaticMethod(BillingResult::class.java, "of",
                ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, BillingClient.BillingResponseCode.OK))

        private fun details(sku: String, type: String?): SkuDetails =
            ReflectionHelpers.callStaticMethod(SkuDetails::class.java, "of",
                ReflectionHelpers.ClassParameter.from(String::class.java, sku),
                ReflectionHelpers.ClassParameter.from(String::class.java, type))

        /**
         * The backend replacement runs outside Robolectric's sandbox (the start harness starts it),
         * so its test-only verifier is reached through the class loader that holds it.
         */
        private fun verifier(check: BiPredicate<String, String>) {
            ClassLoader.getSystemClassLoader().loadClass("backend.Backend")
                .getMethod("setPurchaseVerifierForTests", BiPredicate::class.java).invoke(null, check)
        }
    }
}

/**
 * TEST ONLY, beside [PaidPlayStore]: the store prices its products in US dollars, as the store
 * tells the app when it offers them (the billing stand-in names no price).
 */
@Implements(SkuDetails::class)
class PaidPlayStorePrices {
    @RealObject
    private lateinit var details: SkuDetails
    private val cents get() = mapOf("coins_60" to 99, "coins_300" to 499, "coins_600" to 999, "coins_1500" to 1999)[details.sku] ?: 0

    @Implementation
    fun getPriceCurrencyCode() = "USD"

    @Implementation
    fun getPriceAmountMicros() = cents * 10_000L

    @Implementation
    fun getPrice() = "$%d.%02d".format(cents / 100, cents % 100)
}
