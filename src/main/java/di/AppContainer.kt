package di

import android.content.Context
import app.ads.api.AdsApi
import com.elritix.common.network.ApiClient
import group.deny.ad.core.AdsStore

/**
 * What the ad module needs from the app: its API, its database, and the signed-in user. The app
 * sets the two lambdas when it starts.
 */
class AppContainer(val context: Context, client: ApiClient) {

    class ApiProvider(client: ApiClient) {
        val adsApi: AdsApi by lazy { client.create(AdsApi::class.java) }
    }

    val apiProvider = ApiProvider(client)

    val adsStore: AdsStore by lazy { AdsStore(context) }

    // The current user's id; 0 or less while nobody is signed in.
    var userIdProvider: () -> Int = { 0 }

    // Reloads the user's balance from the server.
    var balanceRefresher: () -> Unit = {}

    // Runs after the server granted an ad reward; the balance has changed.
    var onRewardGranted: (() -> Unit)? = { balanceRefresher() }

    fun currentUserId(): Int = userIdProvider()
}
