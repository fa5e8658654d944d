/*
 * Downloads the chapters of one book that are not yet cached, as background work driven by input
 * data holding a book id, a title and an optional chapter count. doWork reads the chapter list,
 * trims it to the count, drops cached ids, then fetches each remaining chapter in turn, blocking
 * on each Rx call and publishing progress as it goes. showNotification is called once when
 * downloading starts and once more on success, this time with a tap intent, or once on any
 * exception. The notification builder is created on first use and reused for later notifications
 * from the same worker.
 */
package group.deny.app.data.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.framework.common.injection.RepositoryProvider
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.elritix.data.BookDataRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking

class DownloadChaptersWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    private val notificationManagerLazy by lazy {
        applicationContext
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private var notificationBuilder: NotificationCompat.Builder? = null

    private val notificationManager: NotificationManager
        get() {
            return notificationManagerLazy
        }

    override suspend fun doWork() = coroutineScope {
        // Missing input falls back to book id -1, an empty title and a count of 0, which keeps
        // every chapter.
        val bookId = inputData.getInt("book_id", -1)
        val title = inputData.getString("book_name") ?: ""
        val number = inputData.getInt("count", 0)
        try {
            val repository = RepositoryProvider.getBookRepository() as BookDataRepository
            // blockingGet blocks this coroutine's thread until the chapter list arrives, and an
            // error from it is thrown into the catch below.
            val chapters = repository.getBookChapterList(bookId, false).blockingGet().let {
                // A count larger than the chapter list is capped at the list size; a count of
                // zero or less keeps every chapter.
                if (number > 0) it.subList(0, minOf(number, it.size))
                else it
            }
            // The result is discarded, so the call only has to succeed: an error throws and ends
            // in the failure path.
            repository.getBookInfo(bookId).blockingGet()
            val idList = repository.getCachedChapterIds(bookId).blockingFirst()
            // Cached ids are held as strings, so each chapter id is converted before the lookup.
            // For example, chapters 1 to 5 with 2 and 4 cached leave [1, 3, 5]. If every chapter
            // is cached, the list is empty, no notification is shown and the work still succeeds.
            val list = chapters.filterNot { idList.contains(it.id.toString()) }
                .map { it.id }
            val size = list.size
            if (size > 0) {
                showNotification(
                    this@DownloadChaptersWorker,
                    String.format(
                        applicationContext.getString(R.string.download_downloading_now),
                        title
                    ),
                    null
                )
            }
            // Chapters are fetched one after another, never at the same time. The first failed
            // fetch throws, which skips the remaining chapters.
            list.forEachIndexed { index, id ->
                repository.fetchChapterBatch(bookId, id, false, false)
                    .doAfterSuccess {
                        // report progress after each downloaded chapter
                        val progress = index * 1F / size
                        // setProgress is a suspend function and the Rx callback is not, so
                        // runBlocking bridges them on the fetching thread.
                        runBlocking {
                            setProgress(workDataOf("download_progress" to progress))
                        }
                    }
                    .blockingGet()
            }
            if (size > 0) {
                // The tap intent is a deep link: the scheme and host come from resources and the
                // path is formatted with the book id. setPackage keeps it resolving only within
                // this app.
                val intent = Intent("elritix.intent.action.NAVIGATION").apply {
                    addCategory(Intent.CATEGORY_DEFAULT)
                    data = Uri.Builder()
                        .authority(applicationContext.getString(R.string.navigation_uri_host))
                        .scheme(applicationContext.getString(R.string.navigation_uri_scheme))
                        .path(
                            String.format(
                                applicationContext.getString(R.string.download_notification_to_path),
                                bookId
                            )
                        )
                        .build()
                    setPackage(applicationContext.packageName)
                }
                showNotification(
                    this@DownloadChaptersWorker,
                    String.format(
                        applicationContext.getString(R.string.download_has_been_successfully),
                        title
                    ),
                    intent
                )
            }
            Result.success()
        } catch (e: Exception) {
            // Any exception, including errors rethrown by blockingGet, shows this failure
            // notification, which has no tap intent.
            showNotification(
                this@DownloadChaptersWorker,
                String
                    .format(
                        applicationContext.getString(R.string.download_occurs_failure),
                        title
                    ),
                null
            )
            Result.failure()
        }
    }

    private fun showNotification(
        context: DownloadChaptersWorker,
        title: String,
        intent: Intent?
    ) {
        //设置渠道ID和渠道名称
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = context.applicationContext
                .getString(R.string.download_notification_channel_id)
            val channelName = context.applicationContext
                .getString(R.string.download_notification_channel_name)
            // The channel is created only when absent, so later calls keep the settings already
            // registered. Before Android O no channel is needed.
            if (context.notificationManager.getNotificationChannel(channelId) == null) {
                val channel =
                    NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                channel.enableLights(true)
                channel.lightColor = Color.RED
                channel.setShowBadge(true)
                channel.description = channelName
                context.notificationManager.createNotificationChannel(channel)
            }
        }
        // The builder is created once per worker instance. Later calls change the title and intent
        // on this same builder.
        if (context.notificationBuilder == null) {
            context.notificationBuilder = NotificationCompat.Builder(
                context.applicationContext,
                context.applicationContext
                    .getString(R.string.download_notification_channel_id)
            ).also { it.setOnlyAlertOnce(true) }
        }
        context.notificationBuilder?.apply {
            setSmallIcon(R.mipmap.ic_launcher)

            if (intent != null) {
                // FLAG_IMMUTABLE exists only from API 23, so older versions use
                // FLAG_CANCEL_CURRENT instead.
                val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_CANCEL_CURRENT
                }
                PushAutoTrackHelper.hookIntentGetActivity(applicationContext, 102, intent, flags)
                val pendingIntent =
                    PendingIntent.getActivity(
                        applicationContext, 102, intent,
                        flags
                    )
                PushAutoTrackHelper.hookPendingIntentGetActivity(
                    pendingIntent,
                    applicationContext,
                    102,
                    intent,
                    flags
                )
                setContentIntent(pendingIntent)
            }

            setContentTitle(title)

            setAutoCancel(true)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            // The id comes from the current time truncated to Int, so each call posts a separate
            // notification instead of replacing the previous one.
            val id = System.currentTimeMillis().toInt()
            val notification = build()
            context.notificationManager.notify(id, notification)
            PushAutoTrackHelper.onNotify(
                context.notificationManager,
                id,
                notification
            )
        }
    }
}
