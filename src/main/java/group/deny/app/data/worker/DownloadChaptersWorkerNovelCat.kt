/*
 * Downloads a chosen range of a book's chapters in the background as a WorkManager coroutine
 * worker, fetching each chapter that is not yet stored, one at a time, while showing progress in a
 * custom notification. doWork reads the book and the chapter range from the input data, subtracts
 * the chapters already stored, then loops over the rest and blocks on each fetch. A broadcast
 * receiver bound to the notification's cancel button writes a companion-level flag, and the loop
 * checks that flag before every chapter. After the receiver is registered, each way out saves the
 * downloaded chapter ids and a download state, then unregisters the receiver. The returned result
 * tells WorkManager whether to retry.
 */
package group.deny.app.data.worker

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.data.api.BookApi
import app.data.api.BookShelfApi
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.download.manage.ChapterDownloadManageActivity
import com.novanovel.app.R
import com.elritix.data.BookDataRepository
import com.elritix.data.BookShelfDataRepository
import io.reactivex.functions.Consumer
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import androidx.core.app.NotificationCompat.Builder as j_2
import com.elritix.common.transform.ExceptionTransform as ApiErrors
import java.util.LinkedHashSet
import kotlin.math.max

class DownloadChaptersWorkerNovelCat(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    /**
     * Created on the first showProgressNotification call and reused after that, so the
     * only-alert-once setting applies to every later post.
     */
    private var notificationBuilder: j_2? = null
    /**
     * Set by showProgressNotification. showCompleteNotification and the progress redraws both post
     * it with !!, so they rely on that call having run first.
     */
    private var notification: Notification? = null
    /**
     * Expanded layout, used as the big content view. The collapsed view below gets the same text,
     * visibility and progress updates.
     */
    private var notificationView: RemoteViews? = null
    private var smallNotificationView: RemoteViews? = null
    /**
     * Null until doWork registers it. For that reason every unregister goes through ?.apply, which
     * also covers errors thrown before registration.
     */
    private var cancelReceiver: CancelReceiver? = null
    /**
     * Counts only the fetches that succeed in this run, not chapters that were already stored.
     */
    private var downloadedCount = 0
    /**
     * Seeded with the ids already stored, then grows with each newly fetched id. The set drops
     * duplicates and keeps insertion order, so the saved list holds the old ids first and then the
     * new ones in fetch order.
     */
    private var downloadedChapterIds = LinkedHashSet<Int>()

    /**
     * Lazy, so the system service is looked up on first use rather than when the worker is
     * constructed.
     */
    private val notificationManagerLazy = lazy {
        applicationContext
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private val notificationManager by notificationManagerLazy

    override suspend fun doWork(): Result = coroutineScope {
        // Missing keys fall back to -1 for the book and 0 for both chapter ids. Unless some
        // chapter has id 0, a 0 matches nothing and leaves that end of the range open.
        val bookId = inputData.getInt(KEY_BOOK_ID, -1)
        val bookLocalName = inputData.getString(KEY_BOOK_NAME) ?: ""
        val endChapterId = inputData.getInt(KEY_END_CHAPTER_ID,0 )
        val startChapterId = inputData.getInt(KEY_START_CHAPTER_ID,0 )
        // Copied to the companion object so that the loop and showCompleteNotification post under
        // this book's notification id.
        DownloadChaptersWorkerNovelCat.bookId = bookId
        val bookApi: BookApi = RepositoryProvider.getBookRepository()
        val bookShelfApi: BookShelfApi = RepositoryProvider.getBookShelfRepository()
        try {
            val session = (bookApi as BookDataRepository).session
            val localProvider = session.localProvider
            val userId = session.currentUserId
            // When there is no local record of the book for this user, the work ends as a success
            // with no notification and nothing saved.
            val localChapterDetail = localProvider.databaseProvider.database.bookDao()
                .findBook(bookId, userId)
                ?.let { kotlin.jvm.internal.m_2.G(it) } ?: return@coroutineScope Result.success()

            val chapterList = bookApi.getBookChapterList(bookId, false).blockingGet()!!

            // An unknown start id gives index -1, which max raises to 0, so the range begins at
            // the first chapter.
            val start = max(0, chapterList.indexOfFirst { it.id == startChapterId })
            // An unknown end id runs the range to the last chapter. Example: ids [10, 11, 12, 13]
            // with start 11 and end 99 give indexes 1 to 3.
            val end = run {
                val indexOfFirst = chapterList.indexOfFirst { it.id == endChapterId }
                when {
                    indexOfFirst < 0 -> {
                        chapterList.size - 1
                    }
                    else -> {
                        indexOfFirst
                    }
                }
            }

            // The end of subList is exclusive, hence end + 1. An empty chapter list gives start 0
            // and end -1, so subList(0, 0) is empty and the size check below ends the work. A
            // start index beyond the end index makes subList throw, and the catch block handles
            // it.
            val chapters =
                chapterList.subList(start, end + 1)

            bookApi.getBookInfo(bookId).blockingGet()
            val downloadedChapters = bookApi.getDownloadedChapters(bookId)
            // Because the stored ids are seeded here, the saved list keeps them even if this run
            // stops early.
            downloadedChapterIds.addAll(downloadedChapters)

            //开始下载
            val chapterIdList = mutableListOf<Int>()
            // Only chapters not already stored are queued. With stored ids {11} and range [11, 12,
            // 13], the queue is [12, 13].
            chapterIdList.addAll(chapters.filter {
                !downloadedChapters
                    .contains(it.id)
            }.map { it.id })
            val size = chapterIdList.size
            //这边初始化
            bookApi.updateDownloadState(
                bookId = bookId,
                downloadState = 2,
                count = 0
            )
            // With nothing to fetch, the stored ids are saved back and the state goes from 2
            // straight to 0. No notification is shown and no receiver is registered.
            if (size <= 0) {
                bookApi.saveDownloadChapters(
                    bookId,
                    downloadedChapterIds.toList()
                )
                bookApi.updateDownloadState(
                    bookId = bookId,
                    downloadState = 0,
                    count = downloadedCount
                )
                return@coroutineScope Result.success()
            }

            // Resetting the shared flag here keeps a 6 left over from an earlier run's cancel from
            // stopping this run at its first chapter.
            downloadState = 0
            downloadedCount = 0

            cancelReceiver = CancelReceiver()
            val intentFilter = IntentFilter()
            intentFilter.addAction(CANCEL_NOTIFICATION_ACTION)
            // The receiver is registered before the notification with its cancel button is posted,
            // so a tap on that button already has a listener.
            applicationContext.registerReceiver(cancelReceiver, intentFilter)

            val downloading = applicationContext.getString(R.string.download_page_notification_ing)
            val title = downloading.format(bookLocalName)

            showProgressNotification(
                title,
                bookId
            )

            //书架缓存书籍加入书架
            if ((bookShelfApi as BookShelfDataRepository).getFavoriteBookShelf(bookId).blockingFirst()!!
                    .isEmpty()
            ) {
                bookShelfApi.addToDefaultLibrary(bookId).blockingGet()
            }
            //分页分10次进行
            var percent = 0f
            // Each iteration blocks on its fetch, so the flag checks below run only between
            // fetches. A cancel tap therefore takes effect before the next chapter, never in the
            // middle of one.
            chapterIdList.forEachIndexed { index, id ->
                if (downloadState == 2) {
                    // A 2 in the shared flag ends the run quietly: progress is saved and the work
                    // succeeds, unlike the cancel path below.
                    notificationManager.cancel(DownloadChaptersWorkerNovelCat.bookId)

                    bookApi.saveDownloadChapters(
                        bookId,
                        downloadedChapterIds.toList()
                    )
                    bookApi.updateDownloadState(
                        bookId = bookId,
                        downloadState = 0,
                        count = downloadedCount
                    )

                    cancelReceiver?.apply {
                        applicationContext.unregisterReceiver(this)
                    }
                    return@coroutineScope Result.success()
                }
                // set by CancelReceiver when the notification's cancel button is clicked
                if (downloadState == 6) {
                    notificationManager.cancel(DownloadChaptersWorkerNovelCat.bookId)

                    bookApi.saveDownloadChapters(
                        bookId,
                        downloadedChapterIds.toList()
                    )
                    bookApi.updateDownloadState(
                        bookId = bookId,
                        downloadState = 0,
                        count = downloadedCount
                    )
                    // Only the cancel path calls cancelDownload and returns failure, so
                    // WorkManager neither retries this work nor runs it again.
                    bookApi.cancelDownload()
                    cancelReceiver?.apply {
                        applicationContext.unregisterReceiver(this)
                    }
                    return@coroutineScope Result.failure()
                }

                // Progress is redrawn only when index reaches size * percent truncated, and percent
                // grows by 0.1 after each redraw, so there are about ten redraws per run. With
                // size 25 they fall at indexes 0, 2, 5, 7, 10 and so on. The check is evaluated
                // before the fetch, so a redraw happens only if that chapter's fetch succeeds.
                val step = ((size * percent).toInt() <= index)
                // After about ten redraws, percent reaches 1 and redraws stop.
                // showCompleteNotification then draws the final state.
                val percentGet = (percent<1f)
                // ignoreElement turns the fetch into a Completable whose blockingGet returns the
                // error, or null on success. The apply block below therefore runs only when the
                // fetch failed.
                bookApi
                    .fetchChapterBatch(
                        bookId,
                        id,
                        false,
                        false,
                    )
                    .doOnSuccess(Consumer {
                        // This success callback runs before blockingGet returns, so the counter
                        // and the id set are current when the next iteration starts.
                        runBlocking {
                            downloadedCount++
                            downloadedChapterIds.add(id)
                            if (step && percentGet) {
                                val loadingContent =
                                    applicationContext.getString(R.string.download_page_notification_ing)
                                val contentTitle = loadingContent.format(bookLocalName)

                                notificationView?.apply {
                                    setTextViewText(R.id.book_download_status, contentTitle)
                                    setTextViewText(
                                        R.id.book_download_click,
                                        applicationContext.getString(R.string.click_to_check_details)
                                    )
                                    setTextViewText(
                                        R.id.cancel,
                                        applicationContext.getString(R.string.cancel)
                                    )

                                    setViewVisibility(R.id.cancel, View.VISIBLE)
                                    setViewVisibility(R.id.book_download_progress, View.VISIBLE)
                                    setViewVisibility(R.id.book_download_click, View.GONE)

                                    // The bar's max is size and its progress is index + 1. With
                                    // size 25, a redraw at index 10 shows 11 of 25.
                                    setProgressBar(
                                        R.id.book_download_progress, size, index + 1, false
                                    )
                                }
                                smallNotificationView?.apply {
                                    setTextViewText(R.id.book_download_status, contentTitle)
                                    setTextViewText(
                                        R.id.book_download_click,
                                        applicationContext.getString(R.string.click_to_check_details)
                                    )
                                    setTextViewText(
                                        R.id.cancel,
                                        applicationContext.getString(R.string.cancel)
                                    )

                                    setViewVisibility(R.id.cancel, View.VISIBLE)
                                    setViewVisibility(R.id.book_download_progress, View.VISIBLE)
                                    setViewVisibility(R.id.book_download_click, View.GONE)

                                    setProgressBar(
                                        R.id.book_download_progress, size, index + 1, false
                                    )
                                }

                                // Posting again under the same id replaces the shown notification,
                                // and the builder's only-alert-once setting keeps these updates
                                // silent.
                                notificationManager.notify(
                                    DownloadChaptersWorkerNovelCat.bookId, notification!!
                                )
                                percent += 0.1f

                            }
                        }
                    }).ignoreElement().blockingGet()?.apply {
                        // Only error code -1 saves state 1 and asks for a retry. Any other failure
                        // leaves this chapter unfetched, and the loop moves on to the next one.
                        if (ApiErrors.resolveError(this).code == -1) {
                            notificationManager.cancel(DownloadChaptersWorkerNovelCat.bookId)

                            bookApi.saveDownloadChapters(
                                bookId,
                                downloadedChapterIds.toList()
                            )
                            bookApi.updateDownloadState(
                                bookId = bookId,
                                downloadState = 1,
                                count = downloadedCount
                            )
                            cancelReceiver?.apply {
                                applicationContext.unregisterReceiver(this)
                            }
                            return@coroutineScope Result.retry()
                        }
                    }
            }
            // Reached once every queued chapter has been tried without a stop, even if some
            // fetches failed with a code other than -1.
            val allDownloaded =
                applicationContext.getString(R.string.download_page_notification_success)
            val finishTitle = allDownloaded.format(bookLocalName)

            // This call also unregisters the receiver, so the success path below does not do it
            // again.
            showCompleteNotification(
                finishTitle
            )

            bookApi.saveDownloadChapters(
                bookId,
                downloadedChapterIds.toList()
            )
            bookApi.updateDownloadState(
                bookId = bookId,
                downloadState = 0,
                count = downloadedCount
            )
            Result.success()
        } catch (e: Exception) {
            // Lands here for anything thrown in the try block, such as a failed chapter-list or
            // book-info call or a subList range error. Blocking Rx calls wrap checked exceptions
            // in a RuntimeException, so the cause is resolved first when there is one.
            notificationManager.cancel(DownloadChaptersWorkerNovelCat.bookId)

            // As in the loop, only a network failure waits for a retry; any other error would come
            // back on every retry and hold up the downloads queued behind this one.
            val retry = ApiErrors.resolveError(e.cause ?: e).code == -1
            (bookApi as BookDataRepository).saveDownloadChapters(bookId, downloadedChapterIds.toList())
            // State 1 is written only together with a retry result, both here and in the loop.
            bookApi.updateDownloadState(
                bookId = bookId,
                downloadState = if (retry) 1 else 0,
                count = downloadedCount
            )

            cancelReceiver?.apply {
                applicationContext.unregisterReceiver(this)
            }

            if (retry) Result.retry() else Result.success()
        }
    }

    /**
     * Runs on the main thread, apart from the worker. It only writes the companion flag, and the
     * loop reads that flag before each chapter.
     */
    class CancelReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == CANCEL_NOTIFICATION_ACTION) {
                downloadState = 6
            }
        }
    }

    /**
     * Turns the progress notification into a finished one. It hides the cancel button and the bar,
     * shows the details text, points the whole notification at the download manager screen and
     * unregisters the receiver. It must run after showProgressNotification, because it posts the
     * notification with !!.
     */
    private fun showCompleteNotification(title: String) {
        val intent = Intent(applicationContext, ChapterDownloadManageActivity::class.java)
        intent.putExtra("book_id", bookId)
        intent.setPackage(applicationContext.packageName)
        if (notification != null) {
            // Request code 102 differs from the 103 used for the status text, so the two activity
            // PendingIntents stay separate and CANCEL_CURRENT on one does not replace the other.
            notification!!.contentIntent = PendingIntent.getActivity(
                applicationContext,
                102,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_CANCEL_CURRENT
            )
        }
        notificationView?.apply {
            setTextViewText(R.id.book_download_status, title)

            setViewVisibility(R.id.cancel, View.GONE)
            setViewVisibility(R.id.book_download_progress, View.GONE)
            setViewVisibility(R.id.book_download_click, View.VISIBLE)
        }
        smallNotificationView?.apply {
            setTextViewText(R.id.book_download_status, title)
            setViewVisibility(R.id.cancel, View.GONE)
            setViewVisibility(R.id.book_download_progress, View.GONE)
            setViewVisibility(R.id.book_download_click, View.VISIBLE)
        }

        notificationManager.notify(bookId, notification!!)
        cancelReceiver?.apply {
            applicationContext.unregisterReceiver(this)
        }
    }

    private fun showProgressNotification(title: String, bookId: Int) {
        // Channels exist only from Android O onward. The channel is created once, and later calls
        // find it by id and leave it as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId =
                applicationContext.getString(R.string.download_notification_channel_id)
            val channelName =
                applicationContext.getString(R.string.download_notification_channel_name)
            if (notificationManager
                    .getNotificationChannel(channelId) == null
            ) {
                val channel = NotificationChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                channel.enableLights(true)
                channel.lightColor = Color.RED
                channel.setShowBadge(true)
                channel.description = channelName
                notificationManager.createNotificationChannel(channel)

            }
        }

        if (notificationBuilder == null) {
            notificationBuilder = j_2(
                applicationContext,
                applicationContext.getString(R.string.download_notification_channel_id)
            ).apply {
                setOnlyAlertOnce(true)
            }
        }
        val builder = notificationBuilder
        if (builder != null) {
            builder.setSmallIcon(R.mipmap.ic_launcher)
            builder.setAutoCancel(true)
            builder.setPriority(1)

            // The bar starts at 0 of 0 until the first redraw in the loop sets the real max.
            notificationView = RemoteViews(
                applicationContext.packageName,
                R.layout.app_download_custom_notification
            ).apply {
                setProgressBar(R.id.book_download_progress, 0, 0, false)
            }

            notificationView?.setTextViewText(R.id.book_download_status, title)
            notificationView?.apply {
                // The cancel button sends the action that CancelReceiver listens for. The
                // collapsed view uses the same request code 1 and the same intent, so both buttons
                // trigger the same broadcast.
                val intent = Intent(CANCEL_NOTIFICATION_ACTION)
                setOnClickPendingIntent(
                    R.id.cancel, PendingIntent.getBroadcast(
                        applicationContext, 1, intent,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_CANCEL_CURRENT
                    )
                )
            }


            smallNotificationView = RemoteViews(
                applicationContext.packageName,
                R.layout.app_download_custom_notification_small
            ).apply {
                setProgressBar(R.id.book_download_progress, 0, 0, false)
            }

            smallNotificationView?.setTextViewText(R.id.book_download_status, title)
            smallNotificationView?.apply {
                val intent = Intent(CANCEL_NOTIFICATION_ACTION)
                setOnClickPendingIntent(
                    R.id.cancel, PendingIntent.getBroadcast(
                        applicationContext, 1, intent,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
                    )
                )
            }

            // Tapping the status text opens the download manager screen for this book, with the
            // same "book_id" extra that showCompleteNotification sets.
            val intent =
                Intent(applicationContext, ChapterDownloadManageActivity::class.java)
            intent.putExtra("book_id", bookId)

            intent.setPackage(applicationContext.packageName)
            notificationView?.setOnClickPendingIntent(
                R.id.book_download_status, PendingIntent.getActivity(
                    applicationContext, 103, intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_CANCEL_CURRENT
                )
            )
            smallNotificationView?.setOnClickPendingIntent(
                R.id.book_download_status, PendingIntent.getActivity(
                    applicationContext, 103, intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_CANCEL_CURRENT
                )
            )

            // The collapsed layout becomes the normal content view and the expanded layout the big
            // view.
            builder.setCustomContentView(smallNotificationView)
            builder.setCustomBigContentView(notificationView)

            // Kept in a field so that later changes to the RemoteViews can be posted again with
            // the same object.
            notification = builder.build()
            notificationManager.notify(bookId, notification!!)
        }
    }

    companion object {
        /**
         * Input data keys. doWork reads the book, name and chapter-range keys.
         */
        const val KEY_BOOK_ID = "book_id"
        const val KEY_BOOK_NAME = "book_name"
        const val KEY_DOWNLOAD_COUNT = "count"
        const val KEY_END_CHAPTER_ID = "end_chapter_id"
        const val KEY_START_CHAPTER_ID = "start_chapter_id"
        /**
         * Shared by the cancel PendingIntents and the receiver's filter. Both must match for a tap
         * to reach the loop.
         */
        const val CANCEL_NOTIFICATION_ACTION = "cancel_notification_click"

        /**
         * Shared by every instance. CancelReceiver writes 6, doWork resets it to 0, and the loop
         * reads it before each chapter. A value of 2 also stops the loop.
         */
        var downloadState = 0
        /**
         * Book id of the most recent doWork call on any instance, used as the notification id by
         * the loop and by showCompleteNotification.
         */
        var bookId = 0
    }
}
