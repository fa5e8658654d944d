/*
 * Provides RxJava schedulers that run on Android Loopers. MAIN_THREAD is computed once, when
 * AppSchedulers is first used, through m_2.firstHook if one is set. mainThread() then passes it
 * through m_2.secondHook on every call. fromLooper builds a scheduler for any looper. Any
 * Throwable raised while building or hooking is rethrown through ExceptionHelper.wrapOrThrow.
 */
package app.scheduler

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.util.ExceptionHelper
import java.util.Objects
import java.util.concurrent.Callable
import kotlin.jvm.internal.m_2

object AppSchedulers {

    /**
     * This is a nested object, so the scheduler is created only when fallback is called. A hook
     * that never calls fallback leaves it unbuilt.
     */
    object MainThreadHolder {
        val scheduler = AndroidSchedulers.from(Looper.getMainLooper(), false)
    }

    val MAIN_THREAD: Scheduler

    init {
        val fallback = Callable<Scheduler> {
            MainThreadHolder.scheduler
        }
        // An installed init hook may supply its own main-thread scheduler.
        val initHook = m_2.firstHook
        MAIN_THREAD = if (initHook == null) {
            try {
                // A null throws inside the try, so that NullPointerException also goes through
                // wrapOrThrow, which rethrows a RuntimeException as it is.
                fallback.call() ?: throw NullPointerException("Scheduler Callable returned null")
            } catch (e: Throwable) {
                throw ExceptionHelper.wrapOrThrow(e)
            }
        } else {
            val result = try {
                initHook.apply(fallback)
            } catch (e: Throwable) {
                throw ExceptionHelper.wrapOrThrow(e)
            }
            // The hook's result is cast to Scheduler, and a null result fails here.
            result as Scheduler? ?: throw NullPointerException("Scheduler Callable returned null")
        }
    }

    @SuppressLint("NewApi")
    @JvmStatic
    fun fromLooper(looper: Looper): Scheduler {
        Objects.requireNonNull(looper, "looper == null")
        // From API 22 on, this stays true. Below API 22 it stays true only if the probe succeeds.
        var async = true
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            val message = Message.obtain()
            // Some devices below API 22 lack Message.setAsynchronous.
            try {
                message.isAsynchronous = true
            } catch (e: NoSuchMethodError) {
                async = false
            }
            // Returns the probe message to the message pool.
            message.recycle()
        }
        return AndroidSchedulers.from(looper, async)
    }

    /**
     * Returns the [Scheduler] that runs actions on the main thread [Looper],
     * passed through the installed main-thread hook if there is one.
     */
    @JvmStatic
    fun mainThread(): Scheduler? {
        var scheduler: Scheduler? = MAIN_THREAD
        Objects.requireNonNull(scheduler, "scheduler == null")
        val hook = m_2.secondHook
        if (hook != null) {
            val result = try {
                // The hook is applied on every call, so a hook installed later still affects later
                // callers. Whatever it returns is returned, even null.
                hook.apply(scheduler!!)
            } catch (e: Throwable) {
                throw ExceptionHelper.wrapOrThrow(e)
            }
            scheduler = result as Scheduler?
        }
        return scheduler
    }
}
