/*
 * Turns any Throwable into a ResolvedErrorException and publishes some server error codes to
 * listeners. resolveError sorts by type: JSON data errors, HTTP errors whose error body is parsed
 * as an error model, I/O errors, already resolved errors passed through unchanged, and everything
 * else as unknown. Error codes 5003 through 5999 are also pushed into a shared subject, which
 * registerExpiredCallback exposes with throttling.
 */
package com.elritix.common.transform

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.elritix.common.exception.ErrorModelJsonAdapter
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.model.MessageModel
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import app.model.Message as Message2
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.TimeUnit

object ExceptionTransform {
    /**
     * Built by SerializerFactory on first use.
     */
    private val serializer: Moshi by lazy(SerializerFactory)
    private val messageSubject: PublishSubject<MessageModel> = PublishSubject.create()

    fun resolveError(e: Throwable): ResolvedErrorException {
        // Every error is printed before it is classified.
        e.printStackTrace()
        return when (e) {
            is JsonDataException -> ResolvedErrorException(
                ResolvedErrorException.ERROR_JSON,
                e.message ?: "UNKNOWN ERROR",
                -4,
                e
            )
            is HttpException -> try {
                // A null response or a null parse result falls through to the unknown system error
                // below.
                e.response()?.let { res ->
                    val body = res.errorBody()?.string() ?: ""

                    ErrorModelJsonAdapter(serializer).fromJson(body)?.let { errorModel ->
                        // Codes in this range are also published to registerExpiredCallback listeners.
                        if (errorModel.code in 5003..5999) {
                            messageSubject.onNext(MessageModel(errorModel.code, errorModel.desc))
                        }
                        // Keeps the server's code and description plus the HTTP status code.
                        ResolvedErrorException(errorModel.code, errorModel.desc, e.code())
                    }
                }
            } catch (ex: Exception) {
                // Any failure reading or parsing the body is treated the same as an unparseable
                // body.
                null
            } ?: ResolvedErrorException(ResolvedErrorException.ERROR_UNKNOWN, "UNKNOWN SYSTEM ERROR")
            is IOException -> ResolvedErrorException(ResolvedErrorException.ERROR_NETWORK, "SERVER CONNECTION FAILED", -1)
            is ResolvedErrorException -> e
            else -> ResolvedErrorException(ResolvedErrorException.ERROR_UNKNOWN, e.message ?: "UNKNOWN ERROR", -2)
        }
    }

    fun registerExpiredCallback(callback: Message2.() -> Unit): Disposable {
        // throttleFirst passes the first message of each five-second window; two expired errors
        // two seconds apart invoke the callback once.
        return messageSubject.hide().throttleFirst(5L, TimeUnit.SECONDS)
            .subscribe(RegisterExpiredCallbackLambda(callback)::invoke)
    }
}
