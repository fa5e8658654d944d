/*
 * Checks whether ActivityManager lists this app's process as not responding and, if so, saves the
 * main thread's stack trace as an instrumentation report. AnrCheckTask is the Runnable entry
 * point: it gets the ActivityManager from the SDK's application context and calls
 * reportMainThreadAnr. That method turns the main looper thread's frames into a JSON array string
 * and compares it with lastReport, so repeated checks during one hang save a single report. Both
 * paths return at once when FensaTixHelper reports the class as shielded.
 */
package diagnostics.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import app.branerio.FensaTixHelper
import com.facebook.FacebookSdk as AppIdSource
import com.facebook.internal.instrument.InstrumentUtility as f_2
import com.facebook.internal.instrument.InstrumentData
import org.json.JSONArray
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

class AnrDetector {
    companion object {
        /**
         * Each error-state entry is matched against this uid, so ANRs of other processes are
         * ignored.
         */
        val uid: Int = android.os.Process.myUid()
        val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
        var lastReport = ""
        val errorStateChecker = AnrCheckTask

        @JvmStatic
        fun reportMainThreadAnr(am: ActivityManager) {
            if (FensaTixHelper.isShielded(AnrDetector::class.java)) {
                return
            }
            try {
                // A null list means no process is in an error state, so there is nothing to
                // report.
                val processes = am.processesInErrorState ?: return
                for (process in processes) {
                    if (process.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING &&
                        process.uid == uid
                    ) {
                        val mainThread = Looper.getMainLooper().thread
                        val stacktrace = mainThread.stackTrace

                        val stacktraceStr = JSONArray().apply {
                            for (element in stacktrace) {
                                put(element.toString())
                            }
                        }

                        val stacktraceString = stacktraceStr.toString()
                        // A trace equal to the last saved one is skipped, and a new trace must
                        // also pass the SDK-thread check before it is saved.
                        if (stacktraceString != lastReport &&
                            f_2.isSDKRelatedThread(mainThread)
                        ) {
                            // lastReport is set before saving, so if the save throws, the same
                            // trace is still suppressed on the next check.
                            lastReport = stacktraceString
                            InstrumentData.Builder.build(process.shortMsg, stacktraceString).save()
                        }
                    }
                }
            } catch (t: Throwable) {
                FensaTixHelper.handleCrash(t, AnrDetector::class.java)
            }
        }
    }

    object AnrCheckTask : Runnable {

        override fun run() {
            if (FensaTixHelper.isShielded(this)) {
                return
            }
            // Exceptions from the lookup or the report are dropped; other Throwables go to
            // FensaTixHelper.
            try {
                val am = AppIdSource.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                reportMainThreadAnr(am)
            } catch (ignored: Exception) {
                /* no op */
            } catch (t: Throwable) {
                FensaTixHelper.handleCrash(t, this)
            }
        }
    }
}
