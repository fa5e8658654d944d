/*
 * Installs a process-wide crash handler and uploads stored crash-shield reports to the Graph API
 * when a feature-manager check comes back enabled. On the callback, it locks the
 * CrashShieldHandler companion, may send exception reports, and installs a handler only if none is
 * registered yet. If CrashShield is on, it enables ExceptionAnalyzer and turns each valid stored
 * report into a POST to the app's "instruments" edge. All the POSTs go out as one asynchronous
 * batch, and FensaTixHelper.enabled is set after that.
 */
package app.fensatix

import com.facebook.GraphRequest
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.InstrumentUtility as f_2
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.Utility as j0_2
import crash.CrashShieldHandler
import com.facebook.internal.instrument.ExceptionAnalyzer
import org.json.JSONException
import org.json.JSONObject
import com.facebook.GraphRequestBatch as RequestBatch
import com.facebook.FacebookSdk as SdkSettings
import app.branerio.FensaTixHelper
import java.io.File

object FensaTixInitializer : FeatureManager.Callback {
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            // installs the crash handler once
            val handlerCompanion = CrashShieldHandler.Companion
            // Locking the companion stops two callbacks from both seeing a null instance, which
            // would chain two handlers.
            synchronized(handlerCompanion) {
                if (SdkSettings.getAutoLogAppEventsEnabled()) {
                    handlerCompanion.sendExceptionReports()
                }
                if (CrashShieldHandler.instance != null) {
                    val tag = CrashShieldHandler.TAG
                    val logTag = CrashShieldHandler.TAG
                } else {
                    val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                    // The new handler is built around the previous default handler. Storing it in
                    // instance before installing it sends any later callback down the non-null
                    // branch.
                    val handler = CrashShieldHandler(defaultHandler)
                    CrashShieldHandler.instance = handler
                    Thread.setDefaultUncaughtExceptionHandler(handler)
                }
            }
            if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                ExceptionAnalyzer.enable()
                // uploads the stored crash shield reports
                if (SdkSettings.getAutoLogAppEventsEnabled() && !j0_2.isDataProcessingRestricted) {
                    val reportDir = f_2.getInstrumentReportDir()
                    // A null report directory gives an empty array, so the loop does nothing and
                    // no batch is sent.
                    val files: Array<File> = reportDir?.listFiles(ReportFileFilter) ?: arrayOf()
                    val requests = ArrayList<GraphRequest>()
                    for (file in files) {
                        val data = InstrumentData.Builder.load(file)
                        // Reports that fail validation get no request and are just skipped.
                        if (data.isValid) {
                            val payload = JSONObject()
                            try {
                                payload.put("crash_shield", data.toString())
                                // For application id "123" the path becomes "123/instruments".
                                val path = String.format("%s/instruments", SdkSettings.getApplicationId())
                                // A JSONException while building the payload drops only this
                                // file's request; the rest of the loop goes on.
                                requests.add(GraphRequest.newPostRequest(null, path, payload, ReportUploadCallback(data)))
                            } catch (e: JSONException) {
                            }
                        }
                    }
                    // Without this guard an empty batch would be executed.
                    if (requests.isNotEmpty()) {
                        val batch = RequestBatch(requests)
                        GraphRequest.executeBatchAsync(batch)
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
