/*
 * Keeps the current user's id, record, token and VIP flag alongside a cache-backed ApiProvider, a
 * database-backed LocalProvider and a RemoteProvider, and starts its background streams in the
 * constructor. Init watches the user table, registers an expired callback with ExceptionTransform,
 * and subscribes three keyed RxStore flowables for balance, VIP info and points. The balance and
 * points streams pass a filter and a one-second debounce before their refresh transforms. Every
 * subscription is added to disposables.
 */
package com.elritix.data

import android.content.Context
import com.elritix.common.network.ApiClient
import com.elritix.common.transform.ExceptionTransform
import com.elritix.common.transform.RxStore
import com.elritix.data.cache.CacheClient
import com.elritix.data.database.DatabaseProvider
import com.elritix.data.database.LocalProvider
import com.elritix.data.network.RemoteProvider
import com.elritix.data.transform.FlowableRefreshBalanceTransform
import com.elritix.data.transform.FlowableRefreshPointsTransform
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.model.User
import app.model.UserVipOwner
import provider.ApiProvider
import java.util.concurrent.TimeUnit

class CoreStore constructor(context: Context, apiClient: ApiClient) {
    @JvmField
    var userId = 0
    @JvmField
    var userInfo: User? = null
    @JvmField
    var token: String? = null
    @JvmField
    var vipFetched = false
    @JvmField
    var cache = ApiProvider(CacheClient(context))
    /**
     * Bound once to the ApiProvider that cache holds at construction, so reassigning cache later
     * leaves apiProvider on the old instance.
     */
    @JvmField
    val apiProvider: ApiProvider = cache
    @JvmField
    var localProvider = LocalProvider(DatabaseProvider(context))
    @JvmField
    var remoteProvider = RemoteProvider(apiClient)
    val disposables = CompositeDisposable()

    init {
        // The subject is created but never kept
        PublishSubject.create<Any>()

        // ignoreElements drops the emitted lists, so only the doOnNext side effect matters; an
        // empty user table yields null from firstOrNull and the listener is skipped.
        val disposable = localProvider.dbHolder
            .database.userDao().toFlowable()
            .doOnNext { users -> users.firstOrNull()?.let(CoreStoreTokenListener(this)) }
            .ignoreElements()
            .subscribe()
        disposables.addAll(
            ExceptionTransform.registerExpiredCallback(CoreStoreExpiredListener(this)),
            disposable
        )

        disposables.add(
            RxStore.createFlowable(
                key = "refresh_balance",
                action = CoreStoreBalanceRefreshCondition(this)
            )
                .filter { CoreStoreBalanceRefreshIdentity(it as Boolean) }
                .debounce(1, TimeUnit.SECONDS)
                .compose(FlowableRefreshBalanceTransform(this))
                .subscribe()
        )

        disposables.add(
            RxStore.createFlowable(
                key = "user_detail_vip_info",
                action = CoreStoreVipInfoProvider(this) as () -> Any
            )
                .doOnNext { CoreStoreVipInfoHandler(this).invoke(it as UserVipOwner) }
                .subscribe()
        )

        disposables.add(
            RxStore.createFlowable(
                key = "refresh_points",
                action = CoreStorePointsRefreshCondition(this)
            )
                .filter { CoreStorePointsRefreshIdentity(it as Boolean) }
                .debounce(1, TimeUnit.SECONDS)
                .compose(FlowableRefreshPointsTransform(this))
                .subscribe()
        )
    }

    /**
     * Resets the in-memory user fields and vipFetched, hands the remote provider an empty token
     * and clears the user table.
     */
    fun clear() {
        userId = 0
        userInfo = null
        token = null
        remoteProvider.setAuthToken("")
        localProvider.dbHolder.database.userDao().clear()
        vipFetched = false
    }

    /**
     * The loaded user's id; it is 0 when no user is loaded.
     */
    val currentUserId: Int
        get() = userInfo?.id ?: 0

    /**
     * Does nothing while userInfo is null; with a loaded user it invalidates the same key the
     * balance stream in init was created with.
     */
    fun refreshBalance() {
        when {
            userInfo != null -> RxStore.invalidate("refresh_balance")
        }
    }

}
