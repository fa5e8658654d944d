/*
 * Stores app and per-user preferences in userContext.cache and fetches system data through
 * userContext.remoteProvider.api. Each remote call is a Single that goes through
 * singleErrorResolver and is then mapped to an app model. Each AppSettingsStore override just
 * forwards to a method of this class. Keys ending in ":" plus userContext.userId hold one value
 * per user, while other keys are shared by every user on the device. A key that was never written
 * reads as a fixed default: for example, is_first_open reads true until markFirstOpened runs.
 */
package com.elritix.data

import app.data.api.AppSettingsStore
import com.facebook.internal.f_2
import com.tencent.mmkv.MMKV
import io.reactivex.Single
import mapper.ModelMapper as Mappers
import app.model.ActOperation
import app.model.AppVersionNew
import app.model.Message as Message2

class SystemDataRepository(val userContext: CoreStore) : AppSettingsStore {

    // Ads config cache lifetime: 30 minutes
    val cacheDuration = 1800 * 1000

    override fun getLoginReminderTime() = getLastRemindLoginTime()
    override fun setReaderFontType(fontType: Int) = setReaderTextFontType(fontType)
    /**
     * The identity map only widens the type from Single<AppVersionNew> to Single<AppVersionNew?>.
     */
    override fun checkNewVersion(): Single<AppVersionNew?> = checkUpdateNew().map { it }
    override fun getSystemWarning() = requestSystemWarn()
    override fun getPushNoticeShownTime() = getShowPushNoticeTime()
    override fun getSystemWarningCloseTime() = getSystemWarnCloseTime()
    override fun getRateBookTime(bookId: Int) = getRateBookShownTime(bookId)
    override fun hasShownMineGuide() = isMineGuideShown()
    override fun getFirstTime() = getLastGotVipRewardsTime()
    override fun saveDistinctId(id: String) = setDistinctId(id)
    override fun hasShownLibraryDragGuide() = isLibraryDragGuideShown()
    override fun getReaderFontType() = getReaderTextFontType()
    override fun hasShownLibraryLongClickGuide() = isLibraryLongClickGuideShown()
    /**
     * This stamps the current time into the per-user last_got_vip_rewards_time key, which
     * getFirstTime reads back.
     */
    override fun stopSync() = saveVipRewardsTime()
    override fun saveLoginReminderTime() = saveRemindLoginTime()
    override fun isFirstChannelUpdate() = isFirstUpdateChannel()
    override fun loadAbTestPosition() = getAbTestPosition()
    override fun setParagraphCommentsShown(show: Boolean) = setShowParagraphComments(show)
    override fun areParagraphCommentsShown() = isShowParagraphComments()
    override fun dismissRecommendDialog() = hideRecommendDialog()
    override fun saveAbTestPosition(position: String) = setAbTestPosition(position)
    override fun shouldShowRecommendDialog() = isShowRecommendDialog()
    override fun markFirstOpenDone() = markFirstOpened()
    override fun markLibraryDragGuideShown() = setLibraryDragGuideShown()
    override fun markLibraryLongClickGuideShown() = setLibraryLongClickGuideShown()

    /**
     * A blank or whitespace-only channel is ignored, and is_first_update_channel keeps its default
     * of true. Any other value is stored and clears that flag, so isFirstChannelUpdate then
     * returns false.
     */
    override fun setChannel(channel: String) {
        if (!channel.isBlank()) {
            userContext.cache.putBoolean("is_first_update_channel", false)
            userContext.cache.putString("sensors_channel", channel)
        }
    }

    fun bindAppId(appId: String?, packageName: String, adsType: String): Single<Message2> {
        // A null appId is sent as an empty string, and the second argument is always empty. The
        // reply is then converted by f_2.u.
        return userContext.remoteProvider.api.getReportAppId(appId ?: "", "", packageName, adsType)
            .compose(singleErrorResolver())
            .map {
                f_2.u(it)
            }
    }

    fun resetVipRewardsTime() {
        // Writing 0 matches the read default, so afterwards the current user looks as if no
        // rewards time was ever saved.
        userContext.cache.putLong("last_got_vip_rewards_time:" + userContext.userId, 0L)
    }

    fun setRateBookShownTime(bookId: Int, time: Long) {
        // There is one key per book, shared by all users; for example, bookId 42 uses
        // show_rate_book_42.
        userContext.cache.putLong("show_rate_book_" + bookId, time)
    }

    fun isMineGuideShown(): Boolean {
        return userContext.cache.getBoolean("show_mine_guide", false)
    }

    fun setDistinctId(id: String) {
        userContext.cache.putString("distinct_id", id)
    }

    fun getReaderTextFontType(): Int {
        return userContext.cache.getInt("reader_text_font_type", 0)
    }

    fun getSystemWarnCloseTime(): Long {
        // This value is per-user and reads 0 when nothing was stored for this user.
        return userContext.cache.getLong("system_warn_close_time:" + userContext.userId, 0L)
    }

    fun setAbTestPosition(position: String) {
        userContext.cache.putString("ab_test_position", position)
    }

    fun isShowRecommendDialog(): Boolean {
        // It defaults to true, so the dialog is shown until hideRecommendDialog stores false.
        return userContext.cache.getBoolean("show_recommend_dialog", true)
    }

    fun getRateBookShownTime(bookId: Int): Long {
        return userContext.cache.getLong("show_rate_book_" + bookId, 0L)
    }

    override fun getDistinctId(): String {
        return userContext.cache.getString("distinct_id", "")
    }

    fun hideRecommendDialog() {
        userContext.cache.putBoolean("show_recommend_dialog", false)
    }

    fun requestSystemWarn(): Single<ActOperation> {
        return userContext.remoteProvider.api.getAlertDialog()
            .compose(singleErrorResolver())
            .map {
                Mappers.toActOperation(it)
            }
    }

    fun getAbTestPosition(): String {
        // It falls back to "home" until setAbTestPosition stores a value.
        return userContext.cache.getString("ab_test_position", "home")
    }

    fun isFirstUpdateChannel(): Boolean {
        return userContext.cache.getBoolean("is_first_update_channel", true)
    }

    fun setLibraryDragGuideShown() {
        userContext.cache.putBoolean("show_library_drag_guide", true)
    }

    override fun isFirstOpen(): Boolean {
        // It stays true until markFirstOpened writes false.
        return userContext.cache.getBoolean("is_first_open", true)
    }

    fun isLibraryLongClickGuideShown(): Boolean {
        return userContext.cache.getBoolean("show_library_long_click_guide", false)
    }

    fun setShowParagraphComments(show: Boolean) {
        userContext.cache.putBoolean("show_paragraph_comments", show)
    }

    fun saveRemindLoginTime() {
        // The time is stored as wall-clock milliseconds under one device-wide key, unlike the
        // per-user VIP rewards time.
        userContext.cache.putLong("last_remind_login_time", System.currentTimeMillis())
    }

    fun markFirstOpened() {
        userContext.cache.putBoolean("is_first_open", false)
    }

    fun saveVipRewardsTime() {
        userContext.cache.putLong("last_got_vip_rewards_time:" + userContext.userId, System.currentTimeMillis())
    }

    fun setReaderTextFontType(fontType: Int) {
        // This writes straight to the default MMKV instance, under the same key that
        // getReaderTextFontType reads through userContext.cache.
        MMKV.defaultMMKV().encode("reader_text_font_type", fontType)
    }

    fun getLastRemindLoginTime(): Long {
        return userContext.cache.getLong("last_remind_login_time", 0L)
    }

    fun checkUpdateNew(): Single<AppVersionNew> {
        return userContext.remoteProvider.api.checkNewVersion()
            .compose(singleErrorResolver())
            .map {
                // The response is copied field by field, in the positional order of the
                // AppVersionNew constructor.
                AppVersionNew(
                    it.content,
                    it.downloadUrl,
                    it.forcedUpdate,
                    it.siteName,
                    it.title,
                    it.updateVersion,
                    it.version,
                    it.versionCode,
                    it.abTest
                )
            }
    }

    fun getLastGotVipRewardsTime(): Long {
        return userContext.cache.getLong("last_got_vip_rewards_time:" + userContext.userId, 0L)
    }

    fun isShowParagraphComments(): Boolean {
        // It defaults to true, and setShowParagraphComments can switch it either way.
        return userContext.cache.getBoolean("show_paragraph_comments", true)
    }

    fun isLibraryDragGuideShown(): Boolean {
        return userContext.cache.getBoolean("show_library_drag_guide", false)
    }

    fun getShowPushNoticeTime(): Long {
        // It reads 0 when no push-notice time is stored.
        return userContext.cache.getLong("show_push_notice", 0L)
    }

    fun setLibraryLongClickGuideShown() {
        userContext.cache.putBoolean("show_library_long_click_guide", true)
    }

}
