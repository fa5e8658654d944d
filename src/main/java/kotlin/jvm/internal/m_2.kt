/*
 * Builds and queues background work requests, converts between network models, database entities
 * and app models, and holds a set of small coroutine, byte-string, math, string and device
 * helpers. Each enqueue helper asks the shared instance's createWorker for a one-time request
 * under a fixed tag string. It then submits that request as unique work named by the same string
 * with REPLACE, through the shared workManager. observeWorkByTag reads status back by that same
 * name. The workManager field must be assigned through d before any enqueue or observe call, or
 * the lateinit access throws. The instance also serves as an ObjectConstructor, handing out a new
 * ConcurrentHashMap per call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_RECEIVER_TYPE")

package kotlin.jvm.internal

import android.os.Build
import android.os.Environment
import android.widget.ImageView

import androidx.lifecycle.LiveData
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.LiveDataUtils

import com.airbnb.epoxy.preload.ViewMetadata as f_2
import com.google.gson.internal.ObjectConstructor
import com.elritix.common.network.model.ImageModel
import com.elritix.data.drawer.network.model.ShelfQuickModel
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.CloudBookShelfFolderModel
import com.elritix.data.network.model.CloudBookShelfModel

import group.deny.app.data.ReaderRewardSwitchWorker
import group.deny.app.data.worker.ActFetcherWorker
import group.deny.app.data.worker.AdCovertWorker
import group.deny.app.data.worker.AddToBookshelfWorker
import group.deny.app.data.worker.AdsConfigSyncWorker
import group.deny.app.data.worker.AsyncUserPreferenceWorker
import group.deny.app.data.worker.BookHistoryPullWorker
import group.deny.app.data.worker.BookHistoryPushWorker
import group.deny.app.data.worker.BookshelfPullWorker
import group.deny.app.data.worker.BookshelfPushWorker
import group.deny.app.data.worker.FinishBenefitsWorker
import group.deny.app.data.worker.GetVipDailyRewardsWorker
import group.deny.app.data.worker.GetVipDailyRewardsWorkerFox
import group.deny.app.data.worker.H5OfflineCheckWorker
import group.deny.app.data.worker.InitBookshelfWorker
import group.deny.app.data.worker.NewUserRecommendWorker
import group.deny.app.data.worker.PointWallWorker
import group.deny.app.data.worker.PushRegisterWorker
import group.deny.app.data.worker.ReadingReportWorker
import group.deny.app.data.worker.ReportADIDWorker
import group.deny.app.data.worker.SaveUserPrefersWorker
import group.deny.app.data.worker.ShieldChapterWorker
import group.deny.app.data.worker.SplashActWorker
import group.deny.app.data.worker.TapjoyWorker
import group.deny.app.data.worker.UuidLoginWorker
import group.deny.common.BindAppIdWorker

import io.reactivex.exceptions.ProtocolViolationException
import io.reactivex.plugins.RxJavaPlugins

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Locale
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.flow.internal.StackFrameContinuation
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

import okio.SegmentedByteString

import bookshelf.BookShelfSource
import entity.ShelfQuick
import app.book.entity.BookLibraryEntity
import app.book.entity.BookCover
import app.book.entity.BookEntity
import app.book.entity.DownloadEntity
import app.book.entity.BookShelfEntity
import app.book.entity.BookmarkEntity
import app.book.entity.ExtendBookShelfEntity
import app.book.entity.AdsConfigEntity
import app.book.entity.UserDomain
import hook.Hook
import app.model.Book
import app.model.BookExtension
import app.model.AdConfig
import app.model.BookShelf
import app.model.Bookmark
import app.model.Download
import app.model.ExtendBookShelf
import app.model.Image
import app.model.User

/**
 * Extends the preload view-metadata type and implements ObjectConstructor; only createWorker, f
 * and construct are instance members, and everything else lives in the companion and reaches the
 * factory through the shared instance.
 */
open class m_2 : f_2, ObjectConstructor<Any> {

    /**
     * The no-argument constructor is the one the companion uses to create its single shared
     * instance.
     */
    constructor()

    constructor(scaleType: ImageView.ScaleType)

    /**
     * Maps a tag string to a one-time request for the matching worker class and tags the request
     * with that same string. The data argument is read only for the SaveUserPrefers, AdCovert,
     * AddToBookshelf, BookshelfPush and AdsConfigSync tags. For those five tags it must be
     * non-null, or the !! throws NullPointerException; every other branch ignores it. An unknown
     * tag throws IllegalArgumentException, so each new constant needs a branch here.
     */
    fun createWorker(action: String, data: Data?): WorkRequest = when (action) {
        // The data here is the one saveUserPrefers builds, holding the int array under the
        // extra_prefers key.
        TAG_SAVE_USER_PREFERS -> OneTimeWorkRequest.Builder(SaveUserPrefersWorker::class.java).setInputData(data!!).addTag(action).build()

        TAG_REPORT_ADID -> OneTimeWorkRequest.Builder(ReportADIDWorker::class.java).addTag(action).build()

        TAG_POINT_WALL -> OneTimeWorkRequest.Builder(PointWallWorker::class.java).addTag(action).build()

        // This request carries a CONNECTED network constraint, so WorkManager keeps it pending
        // until the device has connectivity. Only this branch and the add-to-shelf branch set a
        // constraint.
        TAG_UUID_LOGIN -> OneTimeWorkRequest.Builder(UuidLoginWorker::class.java).setConstraints(
            Constraints.Builder().setRequiredNetworkType(
                NetworkType.CONNECTED
            ).build()
        ).addTag(action).build()

        TAG_REWARD_TO_READER -> OneTimeWorkRequest.Builder(ReaderRewardSwitchWorker::class.java).addTag(action).build()

        TAG_BIND_APP_ID -> OneTimeWorkRequest.Builder(BindAppIdWorker::class.java).addTag(action).build()

        TAG_NEW_USER_RECOMMEND -> OneTimeWorkRequest.Builder(NewUserRecommendWorker::class.java).addTag(action).build()

        TAG_PUSH_REGISTER -> OneTimeWorkRequest.Builder(PushRegisterWorker::class.java).addTag(action).build()

        TAG_INTEGRATION_TAPJOY -> OneTimeWorkRequest.Builder(TapjoyWorker::class.java).addTag(action).build()

        TAG_SHIELD_CHAPTER -> OneTimeWorkRequest.Builder(ShieldChapterWorker::class.java).addTag(action).build()

        TAG_FETCHER -> OneTimeWorkRequest.Builder(ActFetcherWorker::class.java).addTag(action).build()

        TAG_BOOK_HISTORY_PULL -> OneTimeWorkRequest.Builder(BookHistoryPullWorker::class.java).addTag(action).build()

        TAG_ASYNC_USER_PREFERENCE -> OneTimeWorkRequest.Builder(AsyncUserPreferenceWorker::class.java).addTag(action).build()

        TAG_SPLASH_PRELOAD -> OneTimeWorkRequest.Builder(SplashActWorker::class.java).addTag(action).build()

        TAG_BOOK_HISTORY_PUSH -> OneTimeWorkRequest.Builder(BookHistoryPushWorker::class.java).addTag(action).build()

        // Input data is mandatory for this worker; a null data argument fails here before any
        // request is built.
        TAG_ADVERT -> OneTimeWorkRequest.Builder(AdCovertWorker::class.java).setInputData(data!!).addTag(action).build()

        TAG_FINISH_BENEFITS -> OneTimeWorkRequest.Builder(FinishBenefitsWorker::class.java).addTag(action).build()

        TAG_H5_OFFLINE -> OneTimeWorkRequest.Builder(H5OfflineCheckWorker::class.java).addTag(action).build()

        // The add-to-shelf request needs both network connectivity and non-null input data.
        TAG_ADD_TO_SHELF -> {
            val constraint = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            // The constraint is applied before setInputData and addTag, but builder order does not
            // matter; all three end up on the built request.
            OneTimeWorkRequest.Builder(AddToBookshelfWorker::class.java).setConstraints(constraint).setInputData(data!!).addTag(action).build()
        }

        TAG_WORKER_REWARD_GET_FOX -> OneTimeWorkRequest.Builder(GetVipDailyRewardsWorkerFox::class.java).addTag(action).build()

        TAG_SHELF_PULL -> OneTimeWorkRequest.Builder(BookshelfPullWorker::class.java).addTag(action).build()

        // enqueueBookshelfPush supplies data with is_first set to false. A null data argument
        // fails here.
        TAG_SHELF_PUSH -> OneTimeWorkRequest.Builder(BookshelfPushWorker::class.java).setInputData(data!!).addTag(action).build()

        TAG_READING_REPORT -> OneTimeWorkRequest.Builder(ReadingReportWorker::class.java).addTag(action).build()

        TAG_INIT_BOOKSHELF -> OneTimeWorkRequest.Builder(InitBookshelfWorker::class.java).addTag(action).build()

        // Like the other data-carrying branches, a null data argument fails on the !!.
        TAG_ADS_SYNC -> OneTimeWorkRequest.Builder(AdsConfigSyncWorker::class.java).setInputData(data!!).addTag(action).build()

        TAG_WORKER_REWARD_GET -> OneTimeWorkRequest.Builder(GetVipDailyRewardsWorker::class.java).addTag(action).build()

        else -> throw IllegalArgumentException("no such TAG to create workRequest")
    }

    /**
     * Each call returns a fresh, empty ConcurrentHashMap, so no two deserialized objects share a
     * map. ConcurrentHashMap rejects null keys and values, so putting a null entry into it throws
     * NullPointerException.
     */
    override fun construct(): Any = ConcurrentHashMap<Any, Any>()

    // The short name the callers use for createWorker.
    fun f(action: String, data: Data?): WorkRequest = createWorker(action, data)

    companion object {

        // Each TAG constant is used both as the request tag and as the unique work name. Two
        // enqueue calls with the same constant therefore replace each other rather than running
        // side by side.
        private const val TAG_FETCHER = "ActFetcherWorker"
        private const val TAG_WORKER_REWARD_GET = "GetVipDailyRewardsWorker"
        private const val TAG_WORKER_REWARD_GET_FOX = "GetVipDailyRewardsWorkerFox"
        private const val TAG_H5_OFFLINE = "H5OfflineCheckWorker"
        private const val TAG_ADVERT = "AdCovertWorker"
        private const val TAG_REPORT_ADID = "ReportADIDWorker"
        private const val TAG_BIND_APP_ID = "BindAppIdWorker"
        private const val TAG_READING_REPORT = "ReadingReportWorker"
        private const val TAG_NEW_USER_RECOMMEND = "NewUserRecommendWorker"
        private const val TAG_UUID_LOGIN = "UuidLoginWorker"
        private const val TAG_INIT_BOOKSHELF = "InitBookshelfWorker"
        private const val TAG_BOOK_HISTORY_PULL = "BookHistoryPullWorker"
        private const val TAG_ASYNC_USER_PREFERENCE = "AsyncUserPreferenceWorker"
        private const val TAG_SAVE_USER_PREFERS = "SaveUserPrefersWorker"
        private const val TAG_BOOK_HISTORY_PUSH = "BookHistoryPushWorker"
        private const val TAG_ADS_SYNC = "AdsConfigSyncWorker"
        private const val TAG_SHELF_PUSH = "BookshelfPushWorker"
        private const val TAG_SHELF_PULL = "BookshelfPullWorker"
        private const val TAG_FINISH_BENEFITS = "FinishBenefitsWorker"
        private const val TAG_REWARD_TO_READER = "ReaderRewardSwitchWorker"
        // Not a tag: this is the input-data key read by the bookshelf push request, which
        // enqueueBookshelfPush sets to false.
        private const val KEY_IS_FIRST = "is_first"
        private const val TAG_SPLASH_PRELOAD = "SplashActWorker"
        private const val TAG_ADD_TO_SHELF = "AddToBookshelfWorker"
        private const val TAG_POINT_WALL = "PointWallWorker"
        private const val TAG_INTEGRATION_TAPJOY = "TapjoyWorker"
        private const val TAG_SHIELD_CHAPTER = "ShieldChapterWorker"
        private const val TAG_PUSH_REGISTER = "PushRegisterWorker"

        // Must be set through the d setter before any enqueue or observe call; reading it earlier
        // throws UninitializedPropertyAccessException. It is kept as the implementation type
        // because observeWorkByTag reads its database and task executor directly.
        lateinit var workManager: WorkManagerImpl

        // @Volatile makes a value written through the e setter on one thread visible to readers on
        // other threads without extra locking.
        @Volatile
        @JvmField
        var firstHook: Hook? = null

        // Same visibility rule as firstHook; it is read and written only through the f accessor.
        @Volatile
        @JvmField
        var secondHook: Hook? = null

        // The single factory object that all enqueue helpers call createWorker on; c exposes the
        // same reference.
        @JvmField
        val instance = m_2()

        // The short names the callers use for the members of this companion.
        @JvmStatic
        var d: WorkManager
            get() = workManager
            set(value) {
                // The cast throws ClassCastException if the WorkManager passed in is not a
                // WorkManagerImpl. The getter throws until this setter has run once.
                workManager = value as WorkManagerImpl
            }

        // c and instance always point to the same object, so either name reaches the same worker
        // factory.
        @JvmField
        val c: m_2 = instance

        @JvmStatic
        var e: Hook?
            get() = firstHook
            set(value) {
                firstHook = value
            }

        @JvmStatic
        var f: Hook?
            get() = secondHook
            set(value) {
                secondHook = value
            }

        // Each of these one-line functions forwards to the long-named helper below with the same
        // arguments and adds no behavior.
        @JvmStatic fun s() = enqueueUuidLogin()
        @JvmStatic fun y() = enqueuePushRegister()
        @JvmStatic fun b() = enqueueBindAppId()
        @JvmStatic fun x() = enqueueBookshelfPush()
        @JvmStatic fun v() = enqueueBookshelfPull()
        @JvmStatic fun w() = enqueueBookHistoryPush()
        @JvmStatic fun u() = enqueueBookHistoryPull()
        @JvmStatic fun k() = enqueueFinishBenefits()
        @JvmStatic fun j() = enqueuePointWall()
        @JvmStatic fun m() = enqueueReaderRewardSwitch()
        @JvmStatic fun o(tag: String): LiveData<List<WorkInfo>> = observeWorkByTag(tag)
        @JvmStatic fun n(): String = getRomName()
        @JvmStatic fun l(start: Int, end: Int, step: Int): Int = getProgressionLastElement(start, end, step)
        @JvmStatic fun B(prefers: IntArray) = saveUserPrefers(prefers)

        // Replaces any pending save with a new one, so only the most recent array is delivered to
        // the worker.
        @JvmStatic
        fun saveUserPrefers(prefers: IntArray) {
            // Data.Builder.build throws IllegalStateException if the serialized payload exceeds
            // Data.MAX_DATA_BYTES, so a very large prefers array fails here.
            val data = Data.Builder().put("extra_prefers", prefers).build()
            // REPLACE cancels any unfinished work with the same name before queuing this request.
            // The cast is always valid because createWorker builds only OneTimeWorkRequest
            // instances.
            workManager.beginUniqueWork(TAG_SAVE_USER_PREFERS, ExistingWorkPolicy.REPLACE, instance.createWorker(TAG_SAVE_USER_PREFERS, data) as OneTimeWorkRequest).enqueue()
        }

        // Index of the segment that holds the given byte position.
        @JvmStatic
        fun SegmentedByteString.binarySearchSegment(offset: Int): Int {
            // The directory's first segments.size entries are cumulative end offsets, one per
            // segment. Searching it for offset + 1 finds the segment whose range contains offset.
            val segments = segments
            val directory = directory
            // Byte offset o sits in the segment whose cumulative end is the smallest value greater
            // than o. Searching for o + 1 lets an exact hit mean o is that segment's last byte.
            val value = offset + 1

            var first = 0
            var last = segments.size - 1
            while (first <= last) {
                // The infix ushr binds more loosely than +, so this is (first + last) ushr 1. The
                // unsigned shift keeps the midpoint non-negative even if the sum overflows Int.
                val middle = first + last ushr 1
                if (directory[middle] < value) {
                    first = middle + 1
                } else if (directory[middle] > value) {
                    last = middle - 1
                } else {
                    // Exact match: for segments of sizes 3 and 4 (directory 3, 7), offset 2
                    // searches for 3 and returns segment 0.
                    return middle
                }
            }

            // Encoding the insertion point as -first - 1 and then inverting it gives back first.
            // For segments of sizes 3 and 4, offset 3 searches for 4, ends with first = 1 and
            // returns segment 1. Offsets past the total size return segments.size.
            val notFound = -first - 1
            return notFound.inv()
        }

        @JvmStatic
        fun <T> (suspend () -> T).startCoroutineUnintercepted(completion: Continuation<T>) {
            val value = try {
                (this as (Continuation<T>) -> Any?).invoke(completion)
            } catch (e: Throwable) {
                completion.resumeWith(Result.failure(e))
                // Returning here matters: the completion has just received the failure, and
                // falling through would resume it a second time.
                return
            }
            // On COROUTINE_SUSPENDED the lambda has kept the completion and will resume it itself
            // later; only an immediate result is delivered here.
            if (value !== COROUTINE_SUSPENDED) {
                completion.resumeWith(Result.success(value as T))
            }
        }

        @JvmStatic
        fun <R, T> (suspend R.() -> T).startCoroutineUnintercepted(receiver: R, completion: Continuation<T>) {
            val value = try {
                (this as R.(Continuation<T>) -> Any?).invoke(receiver, completion)
            } catch (e: Throwable) {
                completion.resumeWith(Result.failure(e))
                return
            }
            if (value !== COROUTINE_SUSPENDED) {
                completion.resumeWith(Result.success(value as T))
            }
        }

        @JvmStatic
        fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
            val result = try {
                (block as R.(Continuation<T>) -> Any?).invoke(receiver, this)
            } catch (e: Throwable) {
                // A synchronous throw is wrapped so it follows the same completion path as an
                // ordinary result instead of escaping before the coroutine state is updated.
                CompletedExceptionally(e)
            }
            if (result === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            // Moves the scope coroutine to its completing state with the block's result; the
            // returned state tells whether the result can be handed out now.
            val state = makeCompletingOnce(result)
            // Children are still running, so the caller suspends and the scope coroutine delivers
            // the final value when they finish.
            if (state === COMPLETING_WAITING_CHILDREN) {
                return COROUTINE_SUSPENDED
            }
            if (state is CompletedExceptionally) {
                // An exceptional final state is rethrown to the caller, both for the block's own
                // failure and for a failure recorded in the coroutine state.
                throw state.cause
            }
            return state.unboxState()
        }

        @JvmStatic
        val DownloadEntity.toDownload: Download
            get() = Download(
                userId,
                bookId,
                bookName,
                subClassName,
                cover?.toImageEntity,
                downloadState,
                downloadedChapterNum,
                chapterId,
                updateTime,
                downloadingChapterNum
            )

        @JvmStatic
        val ShelfQuickModel.toShelfQuickEntity: ShelfQuick
            get() = ShelfQuick(
                id, title, desc, image, url, startTime, endTime, popPosition, icon, cancelRectF, confirmRectF, displayTime
            )

        @JvmStatic
        val BookEntity.toBook: Book
            get() = Book(
                bookId,
                sectionId,
                0,
                name,
                authorName,
                label,
                caption,
                shortCaption,
                tags,
                chapterUpdateTime,
                chapterCount,
                lastChapterId,
                lastChapterTitle,
                wordCount,
                status,
                category,
                subcategory,
                entireSubscribe,
                voteNumber,
                readNumber,
                "",
                evaluation,
                cover?.let { app.model.BookCover(it.vert) },
                chapterLatestUpdate,
                bookUpdateState,
                score,
                bookTag,
                createTime,
                copyright,
                isOriginal,
                ageClass,
                authorHomeLink,
                totalPv,
                vipBookLabel,
                bookVip,
                isVipPreempt
            )

        @JvmStatic
        val BookLibraryEntity.toBookExtension: BookExtension
            get() = BookExtension(
                bookId,
                chapterId,
                chapterPosition,
                indexPosition,
                chapterTitle,
                readTime,
                favorite,
                autoSubscribe,
                uid,
                isGive == 1,
                badgeText,
                badgeColor,
                firstChapterId
            )

        @JvmStatic
        val BookShelfEntity.toBookDetailEntity: BookShelf
            get() = BookShelf(
                sectionId,
                bookStatus,
                bookUpdate,
                bookChapters,
                lastChapterId,
                lastChapterTitle,
                isGive,
                cover?.toImageEntity,
                badgeText,
                badgeColor,
                tId,
                bookId,
                folderName,
                userId,
                bookName,
                subClassName,
                orderFile,
                order,
                top,
                createTime,
                bookUpdateState,
                subClassName
            )

        @JvmStatic
        val BookmarkEntity.toTagEntity: Bookmark
            get() = Bookmark(
                id,
                bookId,
                chapterId,
                chapterPosition,
                indexPosition,
                chapterTitle,
                markDesc,
                createTime,
                userId
            )

        @JvmStatic
        val ExtendBookShelfEntity.toBookInfoEntity: ExtendBookShelf
            get() = ExtendBookShelf(
                bookShelf.toBookDetailEntity,
                chapterId,
                chapterPosition,
                indexPosition,
                chapterTitle,
                readTime,
                favorite,
                autoSubscribe,
                favTime
            )

        @JvmStatic
        val BookCover.toImageEntity: Image
            get() = Image(vert)

        @JvmStatic
        val UserDomain.toUserEntity: User
            get() = User(
                userId,
                nick,
                avatar,
                mobile,
                email,
                emailVerify,
                regTime,
                vipLevel,
                vipTime,
                vipExpiry,
                coin,
                premium,
                dedicatedPremium,
                checkIn,
                vipState,
                type,
                followAuthorNumber,
                userIdentity
            )

        // Flattens cloud shelf items; a folder becomes its own entry followed by its books.
        @JvmStatic
        val List<BookShelfSource>.toBookShelfItems: List<BookShelfEntity>
            get() = mutableListOf<BookShelfEntity>().also {
                // An item that is neither a book nor a folder is skipped. Order is
                // preserved, and each folder entry comes directly before its books.
                this.forEach { item ->
                    when (item) {
                        is CloudBookShelfModel -> it.add(item.toBookShelfDomain(""))
                        is CloudBookShelfFolderModel -> {
                            // The folder row puts the folder name in both name slots and carries
                            // the folder's own order and top. All other fields are zero or empty.
                            val folderEntity = BookShelfEntity(
                                bookName = item.folderName, tId = item.tid, folderName = item.folderName,
                                order = item.order, top = item.top
                            )
                            // Adding the folder row before its books gives every folder header the
                            // position just ahead of its contents in the flat list.
                            it.add(folderEntity)
                            // Worked case: [book A, folder F holding B and C] becomes [A with
                            // folder "", row F, B with folder F, C with folder F]. Books outside
                            // any folder always get an empty folder name.
                            item.books.forEach { book ->
                                it.add(book.toBookShelfDomain(item.folderName))
                            }
                        }
                    }
                }
            }

        @JvmStatic
        val BookModel.toBookDomainFromEntity: BookEntity
            get() = BookEntity(
                id,
                name,
                chapterCount,
                authorName,
                author?.userId ?: 0,
                cover?.toImageDomain,
                intro,
                shortIntro,
                className,
                subclassName,
                lastChapterId,
                lastChapterTitle,
                updateTime,
                voteNumber,
                readNumber,
                status,
                label,
                tags,
                wordCount,
                sectionId,
                wholeSubscribe,
                System.currentTimeMillis() / 1000,
                updateTime,
                evaluation,
                false,
                score,
                bookTag,
                createTime,
                copyright,
                isOriginal,
                ageClass,
                "",
                totalPv,
                vipBookLabel,
                bookVip,
                isVipPreempt
            )

        @JvmStatic
        val Book.toBookEntity: BookEntity
            get() = BookEntity(
                id,
                name,
                chapterCount,
                authorName,
                0,
                cover?.let { BookCover(it.vert) },
                intro,
                shortIntro,
                className,
                subclassName,
                lastChapterId,
                lastChapterTitle,
                updateTime,
                voteNumber,
                readNumber,
                status,
                label,
                tags,
                wordCount,
                sectionId,
                wholeSubscribe,
                System.currentTimeMillis() / 1000,
                latestChapterUpdate,
                evaluation,
                bookUpdateState,
                score,
                bookTag,
                createTime,
                copyright,
                isOriginal,
                ageClass,
                authorHomeLink,
                totalPv,
                vipBookLabel,
                bookVip,
                isVipPreempt
            )

        @JvmStatic
        internal fun CloudBookShelfModel.toBookShelfDomain(
            folderName: String,
        ): BookShelfEntity = BookShelfEntity(
            0,
            sectionId,
            bookStatus,
            bookUpdate,
            bookChapters,
            lastChapterId,
            lastChapterTitle,
            isGive,
            tId.toIntOrNull() ?: 0,
            bookName,
            "",
            cover?.toImageDomain,
            badgeText,
            badgeColor,
            tId,
            folderName,
            orderFile,
            order,
            top,
            0L
        )

        @JvmStatic
        val ImageModel.toImageDomain: BookCover
            get() = BookCover(vert)

        @JvmStatic
        fun AuthModel.toUserDomain(loginType: Int): UserDomain = UserDomain(
            user.userId,
            token,
            loginType,
            user.nick,
            user.avatar,
            user.mobile,
            user.email,
            user.userEmailVerify == 1,
            user.userRegTime,
            user.userVipLevel,
            user.userVipTime,
            user.userVipExpiry,
            user.userCoin,
            user.userPremium,
            user.dedicatedPremium,
            user.signIn,
            user.vipState,
            user.followAuthorNumber,
            user.userIdentity,
            user.firstLogin
        )

        @JvmStatic
        val AdsConfigEntity.toAdConfig: AdConfig
            get() = AdConfig(
                id = id,
                platform = platform,
                page = page,
                pageTitle = pageTitle,
                desc = desc,
                reward = reward,
                showNum = showNum,
                interval = interval,
                lastShowTime = lastShowTime,
                totalNum = totalNum,
                versionId = versionId,
                pageId = pageId,
                advertisType = advertisType,
                nextAdIntervalTime = nextAdIntervalTime,
                loopUnit = loopUnit,
                loopNum = loopNum,
            )

        @JvmStatic
        fun AdConfig.toAdsConfigEntity(userId: Int): AdsConfigEntity = AdsConfigEntity(
            id, userId, platform, page, pageTitle, desc, reward, showNum, interval, 0L, totalNum,
            versionId, pageId, advertisType, nextAdIntervalTime, loopUnit, loopNum
        )

        // The short names below are the ones the callers use for the mappers above.
        @JvmStatic fun W(model: AuthModel, loginType: Int): UserDomain = model.toUserDomain(loginType)
        @JvmStatic fun P(user: UserDomain): User = user.toUserEntity
        @JvmStatic fun J(entity: BookEntity): Book = entity.toBook
        @JvmStatic fun S(model: BookModel): BookEntity = model.toBookDomainFromEntity
        @JvmStatic fun T(book: Book): BookEntity = book.toBookEntity
        @JvmStatic fun K(entity: BookLibraryEntity): BookExtension = entity.toBookExtension
        @JvmStatic fun M(entity: BookmarkEntity): Bookmark = entity.toTagEntity
        @JvmStatic fun G(entity: DownloadEntity): Download = entity.toDownload
        @JvmStatic fun H(model: ShelfQuickModel): ShelfQuick = model.toShelfQuickEntity
        @JvmStatic fun I(entity: AdsConfigEntity): AdConfig = entity.toAdConfig
        @JvmStatic fun R(model: AdConfig, userId: Int): AdsConfigEntity = model.toAdsConfigEntity(userId)
        @JvmStatic fun V(model: ImageModel): BookCover = model.toImageDomain
        @JvmStatic fun N(entity: ExtendBookShelfEntity): ExtendBookShelf = entity.toBookInfoEntity
        @JvmStatic fun L(entity: BookShelfEntity): BookShelf = entity.toBookDetailEntity
        @JvmStatic fun Q(items: List<BookShelfSource>): List<BookShelfEntity> = items.toBookShelfItems

        // Runs the block with the thread context of the given coroutine context applied.
        @JvmStatic
        fun <T, V> withContextCollect(
            context: CoroutineContext,
            value: V,
            countOrElement: Any?,
            block: suspend (V) -> T,
            uCont: Continuation<T>
        ): Any? {
            // Installs the context's thread-local elements and keeps the previous values;
            // countOrElement is passed through so the library can skip work when the context has
            // no thread-local elements.
            val oldValue = updateThreadContext(context, countOrElement)
            try {
                // Wrapping uCont lets the block resume the caller's continuation while reporting
                // the given context.
                val coroutine = StackFrameContinuation(uCont, context)
                return (block as (V, Continuation<T>) -> Any?).invoke(value, coroutine)
            } finally {
                // Runs even when the block throws or suspends. After a suspension the context is
                // restored when this call returns, not when the block later resumes.
                restoreThreadContext(context, oldValue)
            }
        }

        // Maps a split apk file name to its split name ("" for the base apk).
        @JvmStatic
        fun File.getSplitName(): String {
            // Any file without the .apk suffix throws IllegalArgumentException instead of being
            // skipped.
            require(name.endsWith(".apk")) { "Non-apk found in splits directory." }
            // Removes one optional _digits suffix together with .apk, so "feature-master_3.apk"
            // becomes "feature-master".
            val withoutVersion = name.replaceFirst("(_\\d+)?\\.apk".toRegex(), "")
            return when {
                // Both spellings of the base master split map to the empty name.
                withoutVersion == "base-master" || withoutVersion == "base-main" -> ""
                // Other base splits become config splits: "base-xhdpi" becomes "config.xhdpi".
                withoutVersion.startsWith("base-") -> withoutVersion.replace("base-", "config.")
                else -> withoutVersion.replace("-", ".config.").replace(".config.master", "")
                    .replace(".config.main", "")
            }
        }

        @JvmStatic
        fun enqueueBindAppId() {
            workManager.beginUniqueWork(
                TAG_BIND_APP_ID, ExistingWorkPolicy.REPLACE,
                instance.createWorker(TAG_BIND_APP_ID, null) as OneTimeWorkRequest
            ).enqueue()
        }

        @JvmStatic
        fun checkRadix(radix: Int): Int {
            // 2..36 is the same range as Character.MIN_RADIX to Character.MAX_RADIX. Returning the
            // radix lets a caller validate and use it in one expression.
            if (radix !in 2..36) {
                throw IllegalArgumentException("radix $radix was not in valid range ${2..36}")
            }
            return radix
        }

        @JvmStatic
        fun distanceToFurthestCorner(pointX: Float, pointY: Float, width: Float, height: Float): Float {
            val topLeft = dist(pointX, pointY, 0.0F, 0.0F)
            val topRight = dist(pointX, pointY, width, 0.0F)
            val bottomRight = dist(pointX, pointY, width, height)
            val bottomLeft = dist(pointX, pointY, 0.0F, height)
            return if (topLeft > topRight && topLeft > bottomRight && topLeft > bottomLeft) {
                topLeft
            } else if (topRight > bottomRight && topRight > bottomLeft) {
                topRight
            } else if (bottomRight > bottomLeft) {
                bottomRight
            } else {
                bottomLeft
            }
        }

        @JvmStatic
        fun charEquals(c: Char, other: Char, ignoreCase: Boolean): Boolean {
            // Identical characters match at once, whatever the ignoreCase flag.
            if (c == other) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            val upper = Character.toUpperCase(c)
            val otherUpper = Character.toUpperCase(other)
            // The extra lower-case comparison catches characters whose upper-case forms differ but
            // whose lower-case forms agree.
            return upper == otherUpper || Character.toLowerCase(upper) == Character.toLowerCase(otherUpper)
        }

        @JvmStatic
        fun enqueuePointWall() {
            workManager.beginUniqueWork(
                TAG_POINT_WALL, ExistingWorkPolicy.REPLACE,
                instance.createWorker(TAG_POINT_WALL, null) as OneTimeWorkRequest
            ).enqueue()
        }

        @JvmStatic
        fun enqueueFinishBenefits() {
            workManager.beginUniqueWork(
                TAG_FINISH_BENEFITS, ExistingWorkPolicy.REPLACE,
                instance.createWorker(TAG_FINISH_BENEFITS, null) as OneTimeWorkRequest
            ).enqueue()
        }

        // Last element actually reached by a progression from start towards end with the given step.
        @JvmStatic
        fun getProgressionLastElement(start: Int, end: Int, step: Int): Int {
            // With a positive step and start >= end the progression is empty, and end is returned
            // unchanged.
            var last = end
            if (step > 0) {
                if (start < end) {
                    // Each remainder is shifted into 0 until step, because % keeps the dividend's
                    // sign; -1 % 3 gives -1, which becomes 2.
                    val endRem = (end % step).let { if (it < 0) it + step else it }
                    val startRem = (start % step).let { if (it < 0) it + step else it }
                    val diff = ((endRem - startRem) % step).let { if (it < 0) it + step else it }
                    // Example: start 0, end 10, step 3 gives endRem 1, startRem 0 and diff 1, so
                    // last is 9 (0, 3, 6, 9). Working with remainders avoids overflowing on end -
                    // start.
                    last -= diff
                }
            } else {
                // Reached only when step <= 0, so this test is true exactly for a zero step.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                if (start > end) {
                    val absStep = -step
                    val startRem = (start % absStep).let { if (it < 0) it + absStep else it }
                    val endRem = (end % absStep).let { if (it < 0) it + absStep else it }
                    val diff = ((startRem - endRem) % absStep).let { if (it < 0) it + absStep else it }
                    // Example: start 10, end 0, step -3 gives startRem 1, endRem 0 and diff 1, so
                    // last is 1 (10, 7, 4, 1).
                    last += diff
                }
            }
            return last
        }

        @JvmStatic
        fun enqueueReaderRewardSwitch() {
            workManager.beginUniqueWork(
                TAG_REWARD_TO_READER, ExistingWorkPolicy.REPLACE,
                instance.createWorker(TAG_REWARD_TO_READER, null) as OneTimeWorkRequest
            ).enqueue()
        }

        @JvmStatic
        fun getRomName(): String {
            // Checks run in a fixed order and the first match wins. Each hasBuildProp call reloads
            // build.prop, so this method may read the file up to seven times.
            if (hasBuildProp("ro.miui.ui.version.name") ||
                hasBuildProp("ro.miui.ui.version.code") ||
                hasBuildProp("ro.miui.internal.storage")
            ) {
                return "MIUI"
            }
            if (hasBuildProp("ro.build.version.emui")) {
                return "EMUI"
            }
            if (hasBuildProp("ro.build.version.opporom")) {
                return "OPPO"
            }
            if (hasBuildProp("ro.smartisan.version")) {
                return "SMARTISAN"
            }
            if (hasBuildProp("ro.vivo.os.version")) {
                return "VIVO"
            }
            // This check reads the build display string instead of build.prop, and contains is
            // case-sensitive, so only the upper-case spelling matches.
            if (Build.DISPLAY.contains("FLYME")) {
                return "FLYME"
            }
            // The fallback upper-cases the manufacturer with the default locale, so a Turkish
            // locale turns a lower-case i into a dotted capital I.
            return Build.MANUFACTURER.toUpperCase(Locale.getDefault())
        }

        @JvmStatic
        fun observeWorkByTag(tag: String): LiveData<List<WorkInfo>> {
            val manager = workManager
            // The lookup is by unique work name, not by request tag. It still finds these requests
            // because every enqueue helper uses the same string for both.
            val workInfoPojos = manager.workDatabase.workSpecDao().getWorkStatusPojoLiveDataForName(tag)
            // Maps the database rows to WorkInfo on the work manager's task executor and skips
            // emitting when the mapped list equals the previous one.
            return LiveDataUtils.dedupedMappedLiveDataFor(workInfoPojos, WorkSpec.WORK_INFO_MAPPER, manager.workTaskExecutor)
        }

        // True when the system build.prop defines the given key.
        @JvmStatic
        fun hasBuildProp(key: String): Boolean {
            var status: String? = null
            var propertyStream: FileInputStream? = null
            try {
                // Reads the system image's build.prop as a Java properties file.
                val file = File(Environment.getRootDirectory(), "build.prop")
                propertyStream = FileInputStream(file)
                val prop = Properties()
                prop.load(propertyStream)
                status = prop.getProperty(key)
            } catch (e: IOException) {
                // Any read failure, such as a missing or unreadable file, is reported as the key
                // being absent; the finally block still runs first.
                return false
            } finally {
                try {
                    // Errors while closing are ignored so they cannot replace the result already
                    // decided.
                    propertyStream?.close()
                } catch (ex: IOException) {
                }
            }
            // True whenever the key is present, whatever its value.
            return status != null
        }

        @JvmStatic
        fun enqueueUuidLogin() {
            workManager.beginUniqueWork(
                TAG_UUID_LOGIN, ExistingWorkPolicy.REPLACE,
                instance.createWorker(TAG_UUID_LOGIN, null) as OneTimeWorkRequest
            ).enqueue()
        }

        // Alternates the characters of both strings; the first may be at most one longer.
        @JvmStatic
        fun interleave(first: String, second: String): String {
            val diff = first.length - second.length
            // The first string must be equal in length to the second or exactly one longer;
            // anything else throws IllegalArgumentException.
            if (diff < 0 || diff > 1) {
                throw IllegalArgumentException("Invalid input received")
            }
            val builder = StringBuilder(first.length + second.length)
            // Example: "abc" and "de" give "adbec"; two empty strings give "".
            for (i in 0 until first.length) {
                builder.append(first[i])
                if (second.length > i) {
                    builder.append(second[i])
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun enqueueBookHistoryPull() {
            workManager.beginUniqueWork(
                TAG_BOOK_HISTORY_PULL, ExistingWorkPolicy.REPLACE,
                instance.createWorker(TAG_BOOK_HISTORY_PULL, null) as OneTimeWorkRequest
            ).enqueue()
        }

        @JvmStatic
        fun enqueueBookshelfPull() {
            workManager.beginUniqueWork(
                TAG_SHELF_PULL, ExistingWorkPolicy.REPLACE,
                instance.createWorker(TAG_SHELF_PULL, null) as OneTimeWorkRequest
            ).enqueue()
        }

        @JvmStatic
        fun enqueueBookHistoryPush() {
            workManager.beginUniqueWork(
                TAG_BOOK_HISTORY_PUSH, ExistingWorkPolicy.REPLACE,
                instance.createWorker(TAG_BOOK_HISTORY_PUSH, null) as OneTimeWorkRequest
            ).enqueue()
        }

        @JvmStatic
        fun enqueueBookshelfPush() {
            // The push worker needs input data, and this helper always sends is_first as false.
            val data = Data.Builder().put(KEY_IS_FIRST, false).build()
            workManager.beginUniqueWork(
                TAG_SHELF_PUSH, ExistingWorkPolicy.REPLACE,
                instance.createWorker(TAG_SHELF_PUSH, data) as OneTimeWorkRequest
            ).enqueue()
        }

        @JvmStatic
        fun enqueuePushRegister() {
            workManager.beginUniqueWork(
                TAG_PUSH_REGISTER, ExistingWorkPolicy.REPLACE,
                instance.createWorker(TAG_PUSH_REGISTER, null) as OneTimeWorkRequest
            ).enqueue()
        }

        @JvmStatic
        fun reportDoubleSubscription(consumer: Class<*>) {
            val name = consumer.name
            // The violation goes to the global RxJava error handler instead of being thrown. With
            // no handler installed, RxJavaPlugins passes it to the current thread's uncaught
            // exception handler.
            RxJavaPlugins.onError(
                ProtocolViolationException(
                    "It is not allowed to subscribe with a(n) " + name +
                        " multiple times. Please create a fresh instance of " + name +
                        " and subscribe that to the target source instead."
                )
            )
        }

        @JvmStatic
        fun roundToInt(value: Float): Int {
            // NaN has no integer value, so it throws instead of silently becoming 0 as Math.round
            // would give.
            if (java.lang.Float.isNaN(value)) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Halves round upward: 2.5 gives 3 and -2.5 gives -2. Infinities and out-of-range
            // values clamp to Int.MIN_VALUE or Int.MAX_VALUE.
            return Math.round(value)
        }

        @JvmStatic
        fun objectsEqual(first: Any?, second: Any?): Boolean =
            first === second || first != null && first == second

        @JvmStatic
        fun checkArgument(expression: Boolean) {
            // Throws with no message, so the stack trace is the only clue to which check failed.
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            // Only the upper bound is checked; a toIndex equal to size is allowed because it is an
            // exclusive end.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        @JvmStatic
        fun dist(x1: Float, y1: Float, x2: Float, y2: Float): Float =
            Math.hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()

        @JvmStatic
        fun isWhitespace(c: Char): Boolean = Character.isWhitespace(c) || Character.isSpaceChar(c)

        @JvmStatic
        fun lerp(start: Float, stop: Float, amount: Float): Float = amount * stop + (1.0F - amount) * start
    }
}
