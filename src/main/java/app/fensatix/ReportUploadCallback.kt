package app.fensatix

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData

/**
 * Deletes a stored report once the server has taken it.
 */
class ReportUploadCallback(private val data: InstrumentData) : GraphRequest.Callback {

    override fun onCompleted(response: GraphResponse) {
        if (response.error == null && response.jsonObject?.optBoolean("success") == true) {
            data.clear()
        }
    }
}
