package app.data.api

import app.model.ActOperation
import app.model.AppVersionNew
import io.reactivex.Single

/**
 * Most members return plain values synchronously; only observeSettings and observeConfig go
 * through a Single.
 */
interface AppSettingsStore {
    fun getLastOpenTime(): Long
    fun getDistinctId(): String
    fun setFontSize(readerSize: Int)
    /**
     * The emitted AppVersionNew may be null, so handle that case before use.
     */
    fun observeSettings(): Single<AppVersionNew?>
    fun observeConfig(): Single<ActOperation>
    fun getStartTime(): Long
    fun getLastSyncTime(): Long
    fun getDuration(i: Int): Long
    fun isLogin(): Boolean
    fun getFirstTime(): Long
    fun setUserId(userId: String)
    fun isDebug(): Boolean
    fun getVersionCode(): Int
    fun isAdEnabled(): Boolean
    fun stopSync()
    fun saveSession()
    fun isFirstLaunch(): Boolean
    fun isFirstOpen(): Boolean
    fun getAccessToken(): String
    fun setNightMode(readerMode: Boolean)
    fun isNightMode(): Boolean
    fun clearSession()
    fun setChannel(channel: String)
    fun setToken(token: String)
    fun isVip(): Boolean
    fun clearAll()
    fun resetSettings()
    fun clearSettingsCache()
}
