/*
 * Adds a lang query parameter and a fixed set of app, device and auth headers to every outgoing
 * request. It then uses the reply's Date header and the measured round trip to estimate how far
 * the local clock is from the server's. authToken is read on each call, so a change applies from
 * the next request on. serverTimeOffset is rewritten after each reply whose Date header parses.
 */
package com.elritix.common.network

import com.bumptech.glide.ApiHeaders
import okhttp3.Interceptor
import okhttp3.Response
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class HeaderInterceptor : Interceptor {
    var authToken: String = ""

    /**
     * Local clock minus the estimated server clock, in whole seconds. It keeps its last value when
     * Date is missing or cannot be parsed.
     */
    var serverTimeOffset: Long = 0

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // 添加通用参数到 URL
        val urlBuilder = originalRequest.url.newBuilder()
            .addQueryParameter("lang", ApiHeaders.language)

        val urlWithCommonParams = urlBuilder.build()

        // 添加通用请求头到 Request
        val requestBuilder = originalRequest.newBuilder()
            .addHeader("Accept", "application/vnd.api.v1.0+json; charset: utf-8")
            .addHeader("User-Agent", ApiHeaders.userAgent)
            .addHeader("X-App-Version", ApiHeaders.appVersion)
            .addHeader("X-App-Fc", ApiHeaders.channel)
            .addHeader("X-App-MediaSource", ApiHeaders.mediaSource)
            .addHeader("X-App-BuildChannel", ApiHeaders.buildChannel)
            .addHeader("Authorization", authToken)
            .addHeader("Device-Uuid", ApiHeaders.deviceId)
            .addHeader("Accept-Language", ApiHeaders.language)
            .addHeader("X-TIMEZONE", ApiHeaders.timeZone)
            .addHeader("X-OPERATOR", ApiHeaders.networkOperator)
            .url(urlWithCommonParams)

        val request = requestBuilder.build()

        // 记录请求 RTT 开始时间
        val startNanoTime = System.nanoTime()
        val response = chain.proceed(request)

        val rttMillis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanoTime)

        val dateStr = response.header("Date")
        if (dateStr != null) {
            try {
                // HTTP dates use English day and month names, hence Locale.US.
                val simpleDateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
                val serverDate = simpleDateFormat.parse(dateStr)
                val serverTimeMillis = serverDate.time

                // 服务器响应过来的时间，大致的本地RTT时间，应该加上 RTT 的一半补偿网络延迟
                val estimatedLocalTime = serverTimeMillis + (rttMillis / 2)

                // Example: a server time of 1,000,000 ms and an RTT of 200 ms give 1,000,100; if
                // the local clock reads 1,003,100, the offset is 3 s.
                serverTimeOffset = (System.currentTimeMillis() - estimatedLocalTime) / 1000
            } catch (e: Exception) {
                // Ignore parsing errors
            }
        }

        return response
    }
}
