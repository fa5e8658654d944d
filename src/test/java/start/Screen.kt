package start

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.greedy.GreedyScheduler
import app.framework.common.ui.main.MainActivity
import app.navigation.UrlRouter
import com.google.firebase.messaging.RemoteMessage
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.util.IdentityHashMap
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowToast
import org.robolectric.android.controller.ActivityController

/**
 * The running app as a user sees it: the activities it has started, in order, with the top one
 * on screen. Activities the app starts are launched here as the system would (implicit intents
 * resolved through the manifest); back finishes the top one. Between steps the main looper runs
 * and the clock moves on while network answers from the backend arrive.
 */
class Screen private constructor() : Closeable {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()
    /** Activities started for a result: the one that started each, and its request code. */
    private val callers = HashMap<ActivityController<out Activity>, Pair<ActivityController<out Activity>, Int>>()
    private var shots = 0
    private var toasts = 0
    private val toastText = ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }

    val top: Activity get() = stack.last().get()

    /** Runs the app for about [millis] of its time: looper, clock, started activities. */
    fun settle(millis: Long = 3000) {
        var left = millis
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            startPending()
            dropFinished()
            Thread.sleep(40)
            left -= 100
        }
    }

    private fun startPending() {
        val codes = IdentityHashMap<Intent, Int>()
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: return
            // Robolectric keeps each start's request code in a list of its own.
            generateSequence { shadowOf(top).nextStartedActivityForResult }.forEach { codes[it.intent] = it.requestCode }
            val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
            val name = intent.component?.className ?: info?.name
            if (name == null) {
                println("(no activity handles $intent)")
                continue
            }
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(name, true, app.classLoader) as Class<out Activity>
            if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
                val at = stack.indexOfLast { it.get().javaClass == type }
                if (at >= 0) {
                    // As on a device, the activity on top pauses for its new intent.
                    if (at == stack.size - 1) stack[at].pause()
                    while (stack.size > at + 1) end(stack.removeAt(stack.size - 1))
                    stack[at].newIntent(intent).resume()
                    continue
                }
            }
            val caller = stack.lastOrNull()?.pause()
            val started = Robolectric.buildActivity(type, intent)
            if (caller != null && (codes[intent] ?: -1) >= 0) callers[started] = caller to codes[intent]!!
            stack.add(started.setup())
        }
    }

    private fun dropFinished() {
        while (stack.size > 1 && stack.last().get().isFinishing) {
            end(stack.removeAt(stack.size - 1))
            stack.last().resume()
        }
    }

    /** Ends [done]; as the system does, the activity that started it for a result gets its result. */
    private fun end(done: ActivityController<out Activity>) {
        done.pause().stop().destroy()
        val (caller, code) = callers.remove(done) ?: return
        if (caller in stack) shadowOf(caller.get()).internalCallDispatchActivityResult(null, code, shadowOf(done.get()).resultCode, shadowOf(done.get()).resultIntent)
    }

    /** The root views on screen, bottom first: the activities' windows, dialogs, pop-ups. */
    private fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        return views.filter { it.isAttachedToWindow && it.visibility == View.VISIBLE }
    }

    fun step(step: String) {
        val (verb, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        when (verb) {
            // A view that takes clicks is clicked; else it is touched where it shows, as a finger would (a word
            // in a list's row reaches the row's listener), brought on screen first as a person scrolls to it.
            "tap" -> (lookup(arg)?.first ?: error("nothing to tap: $arg")).let {
                if (it.isClickable) return@let it.performClick()
                it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true)
                val shows = Rect()
                if (!it.getLocalVisibleRect(shows)) error("$arg shows nowhere on screen:\n${text()}")
                touch(it, shows.exactCenterX() / it.width, shows.exactCenterY() / it.height)
            }
            "type" -> {
                val (id, text) = arg.split('=', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                (find(id) as? EditText ?: error("no text field: $id")).setText(text)
            }
            "back" -> back()
            "route" -> UrlRouter().openUrl(top, "storyapp://navigator$arg")
            "wait" -> Unit
            "restart" -> {
                while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).pause().stop().destroy()
                stack.add(Robolectric.buildActivity(MainActivity::class.java, launcherIntent(app)).setup())
            }
            "push" -> push(arg)
            "notification" -> tapNotification()
            // A link opened outside the app (a browser, another app): the system resolves it through the manifest.
            "open" -> app.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(arg)).addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            "mailcode" -> (find(arg) as? EditText ?: error("no text field: $arg")).setText(mailedCode())
            "touch" -> touch(arg)
            else -> error("unknown step: $step")
        }
        settle(if (verb == "wait") arg.toLong() else 3000)
    }

    /**
     * A push message (<title>|<body>|<link>) as the push service hands it over: the message's intent
     * (its notification, the click action the manifest names for pushes, and the link) starts the
     * service that the manifest registers for it.
     */
    private fun push(arg: String) {
        val parts = arg.split('|', limit = 3)
        val message = RemoteMessage(
            bundleOf(
                "gcm.notification.title" to parts[0], "gcm.notification.body" to parts.getOrElse(1) { "" },
                "gcm.notification.click_action" to "open.page.HOME", "deeplink" to parts.getOrElse(2) { "" }
            )
        )
        val intent = message.toIntent().setPackage(app.packageName)
        val info = app.packageManager.resolveService(intent, 0)?.serviceInfo ?: error("no service takes $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.name, true, app.classLoader) as Class<out Service>
        Robolectric.buildService(type, intent).create().startCommand(0, 1).destroy()
    }

    /** The back key goes to the window on top: a dialog shown over the activity takes it first. */
    private fun back() {
        val window = roots().last()
        if (window === top.window.decorView) return top.onBackPressed()
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    /** Taps the newest notification the app posted: its content intent, and it goes if it cancels itself. */
    private fun tapNotification() {
        val manager = app.getSystemService(NotificationManager::class.java)!!
        val newest = manager.activeNotifications.maxByOrNull { it.postTime } ?: error("no notification to tap")
        newest.notification.contentIntent.send()
        if (newest.notification.flags and Notification.FLAG_AUTO_CANCEL != 0) manager.cancel(newest.tag, newest.id)
    }

    /** The code in the last mail the backend sent (its outbox, mail.log in its data folder). */
    private fun mailedCode(): String {
        val log = File(backendData, "mail.log")
        val last = if (log.isFile) log.readLines().lastOrNull { it.isNotBlank() } else null
        return last?.substringAfterLast(' ') ?: error("the backend has mailed no code")
    }

    /**
     * A finger's touch (down, then up) on view <id> at <x>,<y>, fractions of its width and height,
     * given to its window as the screen gives it, so that whatever lies on top there gets it.
     */
    private fun touch(arg: String) {
        val (id, at) = arg.split('@', limit = 2).let { it[0] to it.getOrElse(1) { "0.5,0.5" } }
        val (fx, fy) = at.split(',').map { it.trim().toFloat() }
        touch(find(id) ?: error("nothing to touch: $id"), fx, fy)
    }

    private fun touch(view: View, fx: Float, fy: Float) {
        val origin = IntArray(2).also { view.getLocationInWindow(it) }
        val x = origin[0] + view.width * fx
        val y = origin[1] + view.height * fy
        val t = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(80))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** A shown view whose id name is [key], else the nearest clickable view around the text [key], top window first. */
    fun find(key: String): View? = lookup(key)?.let { (view, word) -> if (word) clickable(view) else view }

    /** A shown view whose id name is [key], else the text view showing [key] (with true), top window first. */
    private fun lookup(key: String): Pair<View, Boolean>? {
        for (root in roots().asReversed()) {
            val views = shown(root)
            views.firstOrNull { idName(it) == key }?.let { return it to false }
            views.firstOrNull { (it as? TextView)?.text?.toString()?.trim() == key }?.let { return it to true }
        }
        return null
    }

    private fun clickable(view: View): View {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        return v ?: view
    }

    private fun shown(view: View): List<View> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val out = arrayListOf(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) out += shown(view.getChildAt(i))
        return out
    }

    private fun idName(view: View): String? =
        if (view.id == View.NO_ID) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    /** Prints the screen as text and writes its screenshot. */
    fun show(label: String) {
        println("== ${++shots}. after $label: ${top.javaClass.simpleName}${if (top.isFinishing) " (finishing)" else ""}")
        // The toasts shown since the last step: their text, or the words of their own view.
        val made = shadowOf(app).shownToasts
        for (toast in made.drop(toasts)) {
            println("(toast: ${toastText.get(shadowOf(toast)) ?: toast.view?.let { v -> shown(v).mapNotNull { (it as? TextView)?.text }.joinToString(" ") }})")
        }
        toasts = made.size
        val text = StringBuilder()
        for (root in roots()) dump(root, 1, text)
        println(text)
        screenshot(File("target/start/%02d-%s.png".format(shots, label.replace(Regex("[^A-Za-z0-9]+"), "_").take(40))))
    }

    fun text(): String = StringBuilder().also { b -> roots().forEach { dump(it, 0, b) } }.toString()

    private fun dump(view: View, depth: Int, out: StringBuilder) {
        if (view.visibility != View.VISIBLE) return
        out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
        idName(view)?.let { out.append(" #").append(it) }
        if (view is TextView && view.text.isNotEmpty()) out.append(" \"").append(view.text.toString().replace('\n', ' ').take(80)).append('"')
        if (view is EditText && !view.hint.isNullOrEmpty()) out.append(" hint=\"").append(view.hint).append('"')
        out.append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1, out)
    }

    private fun screenshot(file: File) {
        val base = top.window.decorView
        if (base.width == 0 || base.height == 0) return
        val bitmap = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        for (root in roots()) {
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("(screenshot: $file)")
    }

    override fun close() {
        while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).pause().stop().destroy()
    }

    companion object {
        fun launcherIntent(app: Application): Intent =
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, MainActivity::class.java.name)

        /**
         * The device's side of background work: a connected, validated network, and WorkManager's in-process
         * scheduler on, as in the app's default process (Robolectric leaves the process name of
         * the ApplicationInfo empty, so WorkManager would hand every request to JobScheduler,
         * which runs nothing here).
         */
        private fun deviceServices(app: Application) {
            val cm = app.getSystemService(ConnectivityManager::class.java)!!
            shadowOf(cm).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
            )
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
            app.applicationInfo.processName = app.packageName
            val workManager = WorkManagerImpl.getInstance(app)
            for (scheduler in workManager.schedulers) {
                if (scheduler is GreedyScheduler) {
                    GreedyScheduler::class.java.getDeclaredField("mInDefaultProcess").apply { isAccessible = true }.set(scheduler, true)
                }
            }
            workManager.workTaskExecutor.executeOnBackgroundThread { workManager.rescheduleEligibleWork() }
        }

        /** Launches MainActivity as a launcher does and lets the app run its first seconds. */
        fun launch(): Screen {
            val screen = Screen()
            deviceServices(screen.app)
            // A phone's screen is in touch mode, where a person's finger puts it (Robolectric's windows start outside it).
            ShadowInstrumentation.getInstrumentation().setInTouchMode(true)
            screen.stack.add(Robolectric.buildActivity(MainActivity::class.java, launcherIntent(screen.app)).setup())
            screen.settle()
            return screen
        }
    }
}
