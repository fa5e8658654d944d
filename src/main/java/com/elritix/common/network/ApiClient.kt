/*
 * Lazily assembles a Retrofit instance and hands out service implementations from it. create()
 * forces retrofit, which forces httpClient, which forces the shared HeaderInterceptor, so nothing
 * is built until the first service is requested. Replies are decoded by a plain Moshi instance,
 * and calls become RxJava 2 types that run on the io scheduler.
 */
package com.elritix.common.network

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Objects

class ApiClient {
    private val baseUrl = System.getProperty("app.backend") ?: "https://api.example/"

    private val mHeaderInterceptor: Lazy<HeaderInterceptor> = lazy {
        HeaderInterceptor()
    }

    /**
     * Returns the same instance installed in httpClient, so an authToken set on it reaches every
     * later request.
     */
    fun getHeaderInterceptor(): HeaderInterceptor = mHeaderInterceptor.value

    private val httpClient: Lazy<OkHttpClient> = lazy {
        val builder = OkHttpClient.Builder()
        // OkHttp runs application interceptors in the order they are added, so the logging
        // interceptor would see the headers and query parameter added here.
        builder.addInterceptor(getHeaderInterceptor())
        val httpLoggingInterceptor = HttpLoggingInterceptor { message ->
            // 按 1984 个字符分段遍历日志信息，分段内容未被输出
            var remoteMessage = message
            while (remoteMessage.length > 1984) {
                remoteMessage.substring(0, 1984)
                remoteMessage = remoteMessage.substring(1984)
            }
        }
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        builder.addInterceptor(httpLoggingInterceptor)
        builder.build()
    }

    private val retrofit: Lazy<Retrofit> = lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(
                MoshiConverterFactory.create(
                    Moshi.Builder().build()
                )
            )
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .client(httpClient.value)
            .build()
    }

    fun <T : Any> create(serviceClass: Class<T>): T = retrofit.value.create(serviceClass)
}
