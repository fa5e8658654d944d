/*
 * Collects saved ANR instrumentation reports from the report directory and uploads them through
 * the SDK's report sender. sendAnrReports loads every file that ReportFileFilter accepts, keeps
 * the valid ones, sorts them with ReportComparator and sends at most five under the "anr_reports"
 * key. The GraphRequest callback clears the sorted reports only when the response reports success;
 * otherwise the files stay for a later call. Nothing is read or sent while data processing is
 * restricted.
 */
package diagnostics.anr

import app.fensatix.ReportFileFilter
import app.branerio.FensaTixHelper
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentUtility as f_2
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.Utility as j0_2
import org.json.JSONArray
import org.json.JSONException
import java.io.File
import java.util.Comparator
import java.util.concurrent.atomic.AtomicBoolean

class AnrReportUploader {
    companion object {
        val isReporting = AtomicBoolean(false)

        @JvmStatic
        fun sendAnrReports() {
            if (FensaTixHelper.isShielded(AnrReportUploader::class.java)) {
                return
            }
            // Throwables raised before the request go to FensaTixHelper; the callback catches
            // only JSONException.
            try {
                if (j0_2.isDataProcessingRestricted) {
                    return
                }
                val reportDir: File? = f_2.getInstrumentReportDir()
                // A missing directory or a failed listing gives an empty array, so an empty
                // JSONArray is sent.
                val files = reportDir?.listFiles(ReportFileFilter) ?: arrayOf<File>()
                val instrumentData: MutableList<InstrumentData> =
                    ArrayList(
                        files.size)
                for (i in files.indices) {
                    instrumentData.add(InstrumentData.Builder.load(files[i]))
                }
                val validReports: MutableList<InstrumentData> = java.util.ArrayList()
                for (data in instrumentData) {
                    if (data.isValid) {
                        validReports.add(data)
                    }
                }
                val reports = validReports.sortedWith(ReportComparator)

                val limitedReports = JSONArray()
                // Caps the batch: with eight valid reports, only the first five in sorted order go
                // into the array.
                val limit = Math.min(reports.size, 5)
                for (i in 0 until limit) {
                    limitedReports.put(reports[i])
                }
                f_2.sendReports(
                    "anr_reports",
                    limitedReports,
                    object : GraphRequest.Callback {
                        override fun onCompleted(response: GraphResponse) {
                            try {
                                // getBoolean throws JSONException when "success" is missing or not
                                // a boolean; that exception is swallowed below and the reports
                                // stay in place.
                                if (response.error != null || response.jsonObject == null || !response.jsonObject!!.getBoolean(
                                        "success")
                                ) {
                                    return
                                }
                                for (report in reports) {
                                    report.clear()
                                }
                            } catch (ignored: JSONException) {
                            }
                        }
                    })
            } catch (t: Throwable) {
                FensaTixHelper.handleCrash(t, AnrReportUploader::class.java)
            }
        }
    }

    /**
     * Orders reports by InstrumentData's own compareTo, which decides which five are sent.
     */
    object ReportComparator : Comparator<InstrumentData> {
        override fun compare(o1: InstrumentData, o2: InstrumentData): Int {
            return o1.compareTo(o2)
        }
    }
}
