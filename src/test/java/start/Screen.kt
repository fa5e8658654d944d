package start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.greedy.GreedyScheduler
import app.framework.common.ui.main.MainActivity
import app.navigation.UrlRouter
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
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
    private var shots = 0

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
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: return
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
                    while (stack.size > at + 1) stack.removeAt(stack.size - 1).pause().stop().destroy()
                    stack[at].newIntent(intent).resume()
                    continue
                }
            }
            stack.lastOrNull()?.pause()
            stack.add(Robolectric.buildActivity(type, intent).setup())
        }
    }

    private fun dropFinished() {
        while (stack.size > 1 && stack.last().get().isFinishing) {
            stack.removeAt(stack.size - 1).pause().stop().destroy()
            stack.last().resume()
        }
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
            "tap" -> (find(arg) ?: error("nothing to tap: $arg")).performClick()
            "type" -> {
                val (id, text) = arg.split('=', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                (find(id) as? EditText ?: error("no text field: $id")).setText(text)
            }
            "back" -> top.onBackPressed()
            "route" -> UrlRouter().openUrl(top, "storyapp://navigator$arg")
            "wait" -> Unit
            "restart" -> {
                while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).pause().stop().destroy()
                stack.add(Robolectric.buildActivity(MainActivity::class.java, launcherIntent(app)).setup())
            }
            else -> error("unknown step: $step")
        }
        settle(if (verb == "wait") arg.toLong() else 3000)
    }

    /** A shown view whose id name is [key], else one whose text is [key], top window first. */
    fun find(key: String): View? {
        for (root in roots().asReversed()) {
            val views = shown(root)
            views.firstOrNull { idName(it) == key }?.let { return it }
            views.firstOrNull { (it as? TextView)?.text?.toString()?.trim() == key }?.let { return clickable(it) }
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
        println("== ${++shots}. after $label: ${top.javaClass.simpleName}")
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
            screen.stack.add(Robolectric.buildActivity(MainActivity::class.java, launcherIntent(screen.app)).setup())
            screen.settle()
            return screen
        }
    }
}
