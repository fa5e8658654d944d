package crash

import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import org.json.JSONArray

/**
 * The app's uncaught-exception handler: a crash inside the SDK code is stored as a crash report
 * (sent on the next start), then the crash goes on to the handler that was there before.
 */
class CrashShieldHandler(private val previousHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        if (InstrumentUtility.isSDKRelatedException(throwable)) {
            InstrumentData.Builder.build(throwable, InstrumentData.Type.CrashReport).save()
        }
        previousHandler?.uncaughtException(thread, throwable)
    }

    companion object {
        const val TAG = "CrashShieldHandler"

        @Volatile
        var instance: CrashShieldHandler? = null

        /**
         * Sends the stored crash reports, newest first and at most five; they are deleted once the
         * server has taken them.
         */
        fun sendExceptionReports() {
            if (!FacebookSdk.getAutoLogAppEventsEnabled()) return
            val reports = InstrumentUtility.listExceptionReportFiles()
                .map { InstrumentData.Builder.load(it) }
                .filter { it.isValid }
                .sortedWith { first, second -> first.compareTo(second) }
            if (reports.isEmpty()) return
            val array = JSONArray()
            reports.take(5).forEach { array.put(it) }
            InstrumentUtility.sendReports("crash_reports", array, GraphRequest.Callback { response: GraphResponse ->
                if (response.error == null && response.jsonObject?.optBoolean("success") == true) {
                    reports.forEach { it.clear() }
                }
            })
        }
    }
}
