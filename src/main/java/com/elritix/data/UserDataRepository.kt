package com.elritix.data

import app.data.api.DownloadApi
import app.model.BindAccount
import app.model.BindDevice
import app.model.CommentUser
import app.model.CommentWithUser
import app.model.FeedPost
import app.model.GiftPackItem
import app.model.Message
import app.model.MessageData
import app.model.MonTicket
import app.model.MotionMenu
import app.model.User
import app.model.UserBadge
import app.model.UserVipOwner
import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.UserVipOwnerModelJsonAdapter
import com.elritix.data.network.request.BatchMessageModel
import com.elritix.data.network.request.SnsModel
import com.facebook.internal.f_2
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.m_2
import mapper.ModelMapper
import mapper.toAdminReply
import mapper.toBindAccount
import mapper.toGiftPackItem
import mapper.toMessageData
import mapper.toUserBadge
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The signed-in user's account: profile, VIP state, linked accounts, messages, feedback and gift
 * packs. The names DownloadApi gives them are the ones the screens call.
 */
class UserDataRepository(@JvmField val provider: CoreStore) : DownloadApi {

    @JvmField val longCacheMillis = TimeUnit.HOURS.toMillis(6)
    @JvmField val shortCacheMillis = TimeUnit.MINUTES.toMillis(30)

    /** Deletes messages of the message center. */
    override fun deleteMessages(messageIds: IntArray): Single<Message> =
        provider.remoteProvider.api.postMessageBatchDelete(BatchMessageModel(messageIds))
            .compose(singleErrorResolver())
            .map { f_2.u(it) }

    /** Binds the advertising id to the device (v1/user.bind_device_number); isBound tells if it took. */
    fun reportAdid(adId: String): Single<BindDevice> =
        provider.remoteProvider.api.postBindDevice(adId).compose(singleErrorResolver())
            .map { BindDevice(it.isBound, it.token) }

    /** Removes a downloaded book of the user from the local list. */
    override fun deleteDownload(bookId: Int) {
        provider.localProvider.dbHolder.database.downloadDao().delete(bookId, provider.currentUserId)
    }

    /** The accounts linked to the user (v1/user.snsdetail). */
    override fun getBoundAccounts(): Single<BindAccount> =
        provider.remoteProvider.api.getSnsDetail().compose(singleErrorResolver()).map { it.toBindAccount() }

    override fun getReadSetting(): Single<UserVipOwner> = fetchUserVipDetailInfo()

    override fun getReadConfig(): Single<UserVipOwner> = fetchUserVipDetailInfo()

    /**
     * The user's VIP state; kept under the key CoreStoreVipInfoProvider reads, which is then told
     * to read it again.
     */
    fun fetchUserVipDetailInfo(): Single<UserVipOwner> =
        provider.remoteProvider.getUserVipOwner()
            .compose(singleErrorResolver())
            .doOnSuccess {
                provider.cache.putString(
                    "vip_detail_info:user:${provider.userId}",
                    UserVipOwnerModelJsonAdapter(provider.cache.client.moshi()).toJson(it)
                )
                RxStore.invalidate("user_detail_vip_info")
            }
            .map { ModelMapper.toUserVipOwner(it) }

    /** The stored VIP state, again each time fetchUserVipDetailInfo stores a new one. */
    fun observeUserVipDetailInfo(): Flowable<UserVipOwner> =
        RxStore.createFlowable("user_detail_vip_info", CoreStoreVipInfoProvider(provider) as () -> Any)
            .map { it as UserVipOwner }

    /** Uploads a new avatar, then reloads the user. */
    override fun uploadAvatar(avatarFile: File): Completable {
        val part = MultipartBody.Part.createFormData(
            "photo", avatarFile.name, avatarFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        )
        return provider.remoteProvider.api.postUploadAvatar(part)
            .compose(singleErrorResolver())
            .ignoreElement()
            .andThen(fetchUserInfo().ignoreElement())
    }

    /** One page of the message center of one message type. */
    override fun getMessagePage(messageType: Int, offset: Int): Single<MessageData> =
        provider.remoteProvider.api.getUserMessageList(messageType, offset, 20, 1)
            .compose(singleErrorResolver())
            .map { it.toMessageData() }

    /** Links a social account (platform, token) to the user. */
    override fun bindSocialAccount(platform: String, accessToken: String): Completable =
        provider.remoteProvider.api.postBindSns(mutableMapOf("sns_platform" to platform, "access_token" to accessToken))
            .compose(singleErrorResolver())
            .ignoreElement()

    /** Unlinks a social account. */
    override fun unbindSocialAccount(platform: String): Completable =
        provider.remoteProvider.api.postBindCancel(SnsModel(platform))
            .compose(singleErrorResolver())
            .ignoreElement()

    /** Changes the nickname on the server and in the stored user. */
    override fun updateNickname(nickname: String): Completable =
        provider.remoteProvider.api.postUserNickSet(nickname)
            .compose(singleErrorResolver())
            .ignoreElement()
            .andThen(Completable.fromAction(UpdateNicknameTask(this, nickname)))

    override fun observeUsers(): Flowable<List<User>> =
        provider.localProvider.dbHolder.database.userDao().toFlowable().map { list -> list.map { m_2.P(it) } }

    override fun observeCurrentUser(): Flowable<User> =
        observeUsers().filter { it.isNotEmpty() }.map { it.first() }

    /** The user's feedback thread: the staff replies with the user's posts. */
    override fun getFeedbackDetail(feedId: Int): Single<List<CommentWithUser>> =
        provider.remoteProvider.api.getUserFeedDetail(feedId)
            .compose(singleErrorResolver())
            .map { list ->
                list.mapNotNull { detail ->
                    val reply = detail.reply ?: return@mapNotNull null
                    val feed = detail.userFeed ?: return@mapNotNull null
                    CommentWithUser(
                        reply.toAdminReply(),
                        CommentUser(
                            feed.userId, feed.userNick, feed.userAvatar, feed.feedContent, feed.feedPubtime,
                            feed.feedTimeSeconds, feed.feedType, feed.feedTypeContent, feed.feedImages,
                            feed.replyNum, feed.hasNewReply
                        )
                    )
                }
            }

    /** Reloads the user from the server and stores it; the session follows the stored row. */
    override fun fetchUserInfo(): Single<User> =
        provider.remoteProvider.api.getUserInfo()
            .compose(singleErrorResolver())
            .map { model ->
                val stored = provider.localProvider.getUserInfo()
                val loginType = stored?.type ?: 0
                val user = m_2.W(com.elritix.data.network.model.AuthModel(model, stored?.token ?: ""), loginType)
                provider.localProvider.mergeUserInfo(user)
                ModelMapper.toUser(model)
            }

    /** Reloads the user (with its balance) and stores it. */
    fun refreshUserInfo(): Completable = fetchUserInfo().ignoreElement()

    /** The user's month tickets (v1/month_ticket.user_balance). */
    fun getUserTicketBalance(): Single<MonTicket> =
        provider.remoteProvider.api.getMonthTickeRemainder().compose(singleErrorResolver())
            .map { MonTicket(it.monthTicketNumber) }

    /** The user's feedback posts, 20 a page. */
    override fun getFeedbackList(offset: Int): Single<List<FeedPost>> =
        provider.remoteProvider.api.getUserFeedList(offset, 20)
            .compose(singleErrorResolver())
            .map { list ->
                list.map {
                    FeedPost(
                        it.feedId, it.userNick, it.userAvatar, it.feedContent, it.feedTimeSeconds,
                        it.feedType, it.feedImages, it.replyNum, it.hasNewReply
                    )
                }
            }

    /** The menu of the account page. */
    override fun getAccountMenu(): Single<List<MotionMenu>> = getUserCenterMotionMenu()

    @Suppress("UNCHECKED_CAST")
    fun getUserCenterMotionMenu(): Single<List<MotionMenu>> =
        Single.defer(MotionMenuCallable(this) as java.util.concurrent.Callable<Single<List<MotionMenu>>>)
            .subscribeOn(Schedulers.io())

    /** The red dots of the account page. */
    override fun getUserCenterBadge(): Single<UserBadge> =
        provider.remoteProvider.api.getUserCenterBadge().compose(singleErrorResolver()).map { it.toUserBadge() }

    /** Sends a feedback post: its text, the post it answers, its type and its pictures. */
    override fun submitFeedback(content: String, parentId: Int, feedType: Int, images: List<*>): Single<Message> =
        provider.remoteProvider.api.postFeedback(
            content.toRequestBody("text/plain".toMediaTypeOrNull()), parentId, feedType, "Android",
            images.filterIsInstance<MultipartBody.Part>()
        )
            .compose(singleErrorResolver())
            .map { f_2.u(it) }

    /** The gift packs the user can claim. */
    override fun getGiftPacks(): Single<List<GiftPackItem>> =
        provider.remoteProvider.api.getUserPrizeListByPack().compose(singleErrorResolver()).map { list -> list.map { it.toGiftPackItem() } }
}
