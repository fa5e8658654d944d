/*
 * Declares app-level settings as getters and setters over Long, String, Int and Boolean values,
 * plus two Single-returning queries. Setters such as saveDistinctId, saveAbTestPosition and the
 * mark calls return Unit, so callers get nothing back to confirm the write.
 */
package app.data.api

import app.model.ActOperation
import app.model.AppVersionNew
import io.reactivex.Single

/**
 * Most members return plain values synchronously; only checkNewVersion and getSystemWarning go
 * through a Single.
 */
interface AppSettingsStore {
    fun getLoginReminderTime(): Long
    fun getDistinctId(): String
    fun setReaderFontType(fontType: Int)
    fun checkNewVersion(): Single<AppVersionNew?>
    fun getSystemWarning(): Single<ActOperation>
    fun getPushNoticeShownTime(): Long
    fun getSystemWarningCloseTime(): Long
    fun getRateBookTime(bookId: Int): Long
    fun hasShownMineGuide(): Boolean
    fun getFirstTime(): Long
    fun saveDistinctId(id: String)
    fun hasShownLibraryDragGuide(): Boolean
    fun getReaderFontType(): Int
    fun hasShownLibraryLongClickGuide(): Boolean
    fun stopSync()
    /**
     * Unlike the other save calls, this one takes no argument, so the implementation, not the
     * caller, chooses the stored value.
     */
    fun saveLoginReminderTime()
    fun isFirstChannelUpdate(): Boolean
    fun isFirstOpen(): Boolean
    fun loadAbTestPosition(): String
    fun setParagraphCommentsShown(show: Boolean)
    fun areParagraphCommentsShown(): Boolean
    fun dismissRecommendDialog()
    fun setChannel(channel: String)
    fun saveAbTestPosition(position: String)
    fun shouldShowRecommendDialog(): Boolean
    fun markFirstOpenDone()
    fun markLibraryDragGuideShown()
    fun markLibraryLongClickGuideShown()
}
