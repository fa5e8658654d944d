package app.fensatix

import com.facebook.GraphRequest
import com.facebook.LoggingBehavior
import com.facebook.internal.FeatureManager
import com.facebook.internal.f_2
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.j0_2
import crash.CrashShieldHandler
import monitor.ExceptionMonitor
import org.json.JSONException
import org.json.JSONObject
import sdk.RequestBatch
import sdk.SdkSettings
import sdk.UserSettings
import app.branerio.FensaTixHelper
import java.io.File

object FensaTixInitializer : FeatureManager.a_2 {
    /**
     * Does nothing when enabled is false.
     */
    override fun b(enabled: Boolean) {
        if (enabled) {
            // installs the crash handler once
            val handlerCompanion = CrashShieldHandler.Companion
            // Locking the companion lets only one concurrent caller install the handler.
            synchronized(handlerCompanion) {
                val loggingBehaviors: HashSet<LoggingBehavior> = SdkSettings.loggingBehaviors
                if (UserSettings.isAutoLogEnabled()) {
                    handlerCompanion.sendExceptionReports()
                }
                if (CrashShieldHandler.instance != null) {
                    val tag = CrashShieldHandler.TAG
                    val logTag = CrashShieldHandler.TAG
                } else {
                    // The previous default handler is passed to the new one rather than discarded.
                    val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                    val handler = CrashShieldHandler(defaultHandler)
                    CrashShieldHandler.instance = handler
                    Thread.setDefaultUncaughtExceptionHandler(handler)
                }
            }
            if (FeatureManager.isEnabled(FeatureManager.Feature.FensaTix)) {
                ExceptionMonitor.enabled = true
                // uploads the stored crash shield reports
                if (UserSettings.isAutoLogEnabled() && !j0_2.G()) {
                    val reportDir = f_2.j()
                    // A missing report directory gives an empty array, so no requests are made.
                    val files: Array<File> = reportDir?.listFiles(ReportFileFilter) ?: arrayOf()
                    val requests = ArrayList<GraphRequest>()
                    for (file in files) {
                        val data = InstrumentData.a_2.a(file)
                        if (data.c()) {
                            val payload = JSONObject()
                            try {
                                payload.put("crash_shield", data.toString())
                                // For application id "123" this gives "123/instruments".
                                val path = String.format("%s/instruments", SdkSettings.getApplicationId())
                                requests.add(GraphRequest.newPostRequest(null, path, payload, ReportUploadCallback(data)))
                            } catch (e: JSONException) {
                            }
                        }
                    }
                    // A batch is sent only when at least one report produced a request.
                    if (requests.isNotEmpty()) {
                        val batch = RequestBatch(requests)
                        GraphRequest.d(batch)
                    }
                }
                // Set only when the FensaTix feature is enabled, after any uploads have been
                // queued.
                FensaTixHelper.enabled = true
            }
            FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)
        }
    }
}
