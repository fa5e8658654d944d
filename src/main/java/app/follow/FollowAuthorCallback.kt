package app.follow

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentUtility
import org.json.JSONException

/**
 * Acts on the reply only when response.d is null and the body's "success" flag is true; otherwise
 * no author key reaches InstrumentUtility.deleteFile.
 */
class FollowAuthorCallback(val authors: ArrayList<PendingItem>) : GraphRequest.b_2 {
    override fun b(response: GraphResponse) {
        try {
            if (response.d == null) {
                val body = response.a;
                // A missing or non-boolean "success" throws JSONException, which is swallowed, so
                // no keys are passed on.
                if (body != null && body.getBoolean("success")) {
                    authors.forEach { author ->
                        InstrumentUtility.deleteFile(author.key)
                    }
                }
            }
        } catch (e: JSONException) {
        }
    }
}
