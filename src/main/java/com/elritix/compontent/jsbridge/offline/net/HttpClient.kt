/*
 * Sends asynchronous GET requests that carry the app's identifying headers, such as user agent,
 * version, device id, language, timezone and operator. The caller's Callback, for example
 * DownloadCallback, gets the result. The OkHttpClient is built lazily on the first enqueueGet and
 * reused afterwards.
 */
package com.elritix.compontent.jsbridge.offline.net

import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import core.AppConfig

class HttpClient {

    fun enqueueGet(url: String, callback: Callback) {
        val request = Request.Builder().apply {
            url(url)
            addHeader("Accept", "application/vnd.api.v1.0+json; charset: utf-8")
            addHeader("User-Agent", AppConfig.UA)
            addHeader("X-App-Version", AppConfig.APP_VERSION)
            addHeader("X-App-Fc", AppConfig.appFc)
            addHeader("Device-Uuid", AppConfig.DEVICE_ID)
            addHeader("Accept-Language", AppConfig.LANG)
            addHeader("X-TIMEZONE", AppConfig.TIMEZONE)
            addHeader("X-OPERATOR", AppConfig.OPERATOR_INFO)
        }.build()
        okClient.newCall(request).enqueue(callback)
    }

    private val okClient: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
        builder.build()
    }

}
