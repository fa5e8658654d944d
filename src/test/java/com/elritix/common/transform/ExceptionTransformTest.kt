/*
 * Wraps a status and a JSON body in a Retrofit HttpException, passes it to resolveError, and
 * checks where the server's code and desc and the HTTP status end up.
 */
package com.elritix.common.transform

import app.model.Message
import com.elritix.common.exception.ResolvedErrorException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

/** A failed call's error body {code, desc}, as every repository receives it. */
class ExceptionTransformTest {
    private fun httpError(status: Int, body: String) =
        HttpException(Response.error<Any>(status, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun resolvesTheServerCodeAndDescFromTheErrorBody() {
        val e = ExceptionTransform.resolveError(httpError(400, """{"code":9006,"desc":"not enough coins"}"""))
        assertEquals(9006, e.code)
        assertEquals("not enough coins", e.desc)
        // exCode keeps the HTTP status, while code holds the server's own number.
        assertEquals(400, e.exCode)
    }

    @Test
    fun anUnreadableBodyIsAnUnknownError() {
        val e = ExceptionTransform.resolveError(httpError(502, "<html>bad gateway</html>"))
        // A body that is not JSON cannot be read, so code falls back to ERROR_UNKNOWN.
        assertEquals(ResolvedErrorException.ERROR_UNKNOWN, e.code)
    }

    @Test
    fun anExpiredSessionCodeReachesTheExpiredCallback() {
        val got = ArrayList<Message>()
        // The callback runs with the Message as its receiver, hence this. Disposing it right after
        // the resolve stops it from collecting later calls, and the single-item list shows it
        // fired once.
        val disposable = ExceptionTransform.registerExpiredCallback { got.add(this) }
        ExceptionTransform.resolveError(httpError(401, """{"code":5003,"desc":"token expired"}"""))
        disposable.dispose()
        assertEquals(listOf(Message(5003, "token expired")), got)
    }
}
