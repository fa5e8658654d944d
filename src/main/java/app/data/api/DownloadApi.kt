/*
 * Declares user, message, feedback and avatar operations as RxJava types. A Single gives one
 * result, uploadAvatar, bindSocialAccount, unbindSocialAccount and updateNickname return
 * Completables, and the user observers are Flowables. deleteDownload alone returns Unit, with no
 * completion or error signal.
 */
package app.data.api

import app.model.BindAccount
import app.model.CommentWithUser
import app.model.FeedPost
import app.model.GiftPackItem
import app.model.Message as Message2
import app.model.MessageData
import app.model.User
import app.model.UserBadge
import app.model.UserVipOwner
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.io.File

interface DownloadApi {
    /**
     * messageIds is an IntArray, so several messages go in one call and one Message2 comes back
     * for the whole batch.
     */
    fun deleteMessages(messageIds: IntArray): Single<Message2>
    fun deleteDownload(bookId: Int)
    fun getBoundAccounts(): Single<BindAccount>
    /**
     * getReadSetting and getReadConfig have identical signatures and the same UserVipOwner result
     * type.
     */
    fun getReadSetting(): Single<UserVipOwner>
    fun getReadConfig(): Single<UserVipOwner>
    fun uploadAvatar(avatarFile: File): Completable
    fun getMessagePage(messageType: Int, offset: Int): Single<MessageData>
    fun bindSocialAccount( platform: String,accessToken: String):Completable
    fun unbindSocialAccount(platform: String): Completable
    /**
     * observeUsers and observeCurrentUser return Flowables and may emit more than once.
     */
    fun observeUsers(): Flowable<List<User>>
    fun getFeedbackDetail(feedId: Int): Single<List<CommentWithUser>>
    fun fetchUserInfo( ): Single<User>
    fun getFeedbackList(offset: Int): Single<List<FeedPost>>
    fun getAccountMenu(): Single<*>
    fun observeCurrentUser(): Flowable<User>
    fun getUserCenterBadge(): Single<UserBadge>
    /**
     * images is an untyped list, and the Single<*> result needs a cast before its value can
     * be used.
     */
    fun submitFeedback(content: String, parentId: Int, feedType: Int, images: List<*>): Single<*>
    fun getGiftPacks(): Single<List<GiftPackItem>>
    fun updateNickname(nickname: String): Completable
}
