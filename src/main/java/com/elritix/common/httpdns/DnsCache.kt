/*
 * Resolves host names from a memory cache backed by SharedPreferences, fills it from
 * DNS-over-HTTPS JSON lookups, and falls back to the system resolver. The single enum instance
 * needs init called before any other method, because the preferences, Moshi and HTTP client are
 * lateinit. A lookup first checks the memory cache, whose entries expire by per-address TTL
 * counted from the host's last update time. On a miss, it queries the HTTP service and stores the
 * addresses and TTLs in memory and in preferences. preLoad can fill memory from those preferences
 * ahead of time.
 */
package com.elritix.common.httpdns

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Patterns
import com.squareup.moshi.Moshi
import com.elritix.common.httpdns.model.GoogleDnsModelJsonAdapter
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

enum class DnsCache {
    CACHE;

    companion object {
        private const val DNS_CACHE = "dns"
        private const val SP_KEY_REQUEST_ERROR = "error_time"
        private const val SP_KEY_UPDATE_TIME = "update_time"
        private const val SP_KEY_TTL_TIME = "ttl_time"
        private const val ERROR_DURING = 10 * 60 * 1000L
    }

    private lateinit var mPreferences: SharedPreferences
    /**
     * Maps each host to (address, TTL in seconds) pairs; ttlEnd multiplies the TTL by 1000 to
     * compare it with milliseconds.
     */
    private val mIpCache: MutableMap<String, List<Pair<InetAddress, Int>>>
    /**
     * Latest update time across all hosts, which is also persisted; per-host expiry reads
     * mUpdateTimes instead.
     */
    private var mUpdateTime = 0L
    private val mUpdateTimes: MutableMap<String, Long> = mutableMapOf()

    private lateinit var moshi: Moshi
    private lateinit var client: OkHttpClient

    init {
        mIpCache = mutableMapOf()
    }

    private fun getAddressFromCached(host: String): List<InetAddress> {
        mIpCache[host]?.let {
            // The cached list is returned only while no address has outlived its TTL; an expired
            // entry yields empty, so the caller fetches again.
            if (!ttlEnd(host)) {
                return it.map { it -> it.first }
            }
        }
        return listOf()
    }

    private fun getHttpDnsSync(host: String): List<InetAddress> {
        val list = mutableListOf<InetAddress>()
        val url = "https://dns.google/resolve?name=%s".format(host)
        val request: Request = Request.Builder()
                .url(url)
                .method("GET", null)
                .build()
        val call: Call = client.newCall(request)
        try {
            val response = call.execute()
            if (response.isSuccessful) {
                // string() reads the whole body and closes it.
                response.body?.string()?.let {
                    val answer = GoogleDnsModelJsonAdapter(moshi).fromJson(it)
                    val addressBuilder = StringBuilder()
                    val ttlBuilder = StringBuilder()
                    val ipTtlList = mutableListOf<Pair<InetAddress, Int>>()
                    // Keeps only answers whose data is an IP literal, dropping answers that hold a
                    // host name; getByName on an IP literal does no further lookup.
                    answer?.answer?.filter { Patterns.IP_ADDRESS.matcher(it.data.orEmpty()).matches() }?.forEach {
                        val inetAddress = InetAddress.getByName(it.data)
                        list.add(inetAddress)
                        ipTtlList.add(Pair(inetAddress, it.TTL))
                        addressBuilder.append(it.data).append(";")
                        ttlBuilder.append(it.TTL).append(";")
                    }

                    // Replaces the host's entry, even with an empty list, and stamps the time that
                    // ttlEnd measures expiry from.
                    mIpCache[host] = ipTtlList
                    mUpdateTime = System.currentTimeMillis()
                    mUpdateTimes[host] = mUpdateTime

                    mPreferences.edit().putLong(SP_KEY_UPDATE_TIME, mUpdateTime).apply()
                    mPreferences.edit().putString(SP_KEY_TTL_TIME, ttlBuilder.toString()).apply()

                    if (!TextUtils.isEmpty(addressBuilder.toString())) {
                        mPreferences.edit().putString(host, addressBuilder.toString()).apply()
                    }
                }
            } else {
                response.close()
            }
        } catch (e: Exception) {
            // Network and parse failures are swallowed and leave an empty list, which sends
            // getInetAddress to the system resolver.
            e.printStackTrace()
        }
        return list
    }

    private fun loadDnsFromDisk(host: String) {
        val updateTime = mPreferences.getLong(SP_KEY_UPDATE_TIME, 0L)
        val ttlTime = mPreferences.getString(SP_KEY_TTL_TIME, "")
        val ttlList = mPreferences.getString(host, "")
        mUpdateTime = updateTime
        mUpdateTimes[host] = updateTime

        // Addresses and TTLs are paired by position, and zip stops at the shorter list: 3
        // addresses and 2 TTLs give 2 pairs. A non-numeric TTL throws NumberFormatException.
        ttlList.orEmpty().split(";").filter { !it.isBlank() }.map {
            InetAddress.getByName(it)
        }.zip(ttlTime.orEmpty().split(";").filter { !it.isBlank() }.map { it.toInt() }).apply {
            mIpCache[host] = toList()
        }
    }

    private fun ttlEnd(host: String): Boolean {
        // True if any address has exceeded its TTL since the host's last update; a host with no
        // entry counts as expired. For example, a TTL of 300 with 301000 ms elapsed gives true.
        return mIpCache[host]?.any {
            (System.currentTimeMillis() - (mUpdateTimes[host] ?: 0L)) > it.second * 1000
        } ?: true
    }

    @Throws(UnknownHostException::class)
    fun getInetAddress(host: String?): List<InetAddress> {
        // Null or empty input, and names not matching the domain pattern, go straight to the
        // system resolver.
        val dnsList: List<InetAddress> = if (host.isNullOrEmpty() || !Patterns.DOMAIN_NAME.matcher(host).matches()) {
            InetAddress.getAllByName(host).toList()
        } else {
            getAddressFromCached(host).run {
                if (isEmpty()) {
                    // On a cache miss or expiry, the HTTP lookup blocks on the network, then the
                    // system resolver is tried if it yields nothing.
                    val httpDnsList = getHttpDnsSync(host)
                    if (httpDnsList.isEmpty()) {
                        InetAddress.getAllByName(host).toList()
                    } else {
                        httpDnsList
                    }
                } else {
                    this
                }
            }
        }
        return dnsList
    }

    /**
     * The 3-second connect timeout limits how long connecting to the HTTP service can stall a
     * lookup before the fallback.
     */
    fun init(content: Context) {
        moshi = Moshi.Builder().build()
        mPreferences = content.getSharedPreferences(DNS_CACHE, Context.MODE_PRIVATE)
        client = OkHttpClient.Builder()
                .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
                .connectTimeout(3, TimeUnit.SECONDS)
                .build()
    }

    /**
     * Loads one host's stored addresses into memory, so a later lookup can skip the network while
     * the stored TTLs still hold.
     */
    fun preLoad(realHost: String) {
        loadDnsFromDisk(realHost)
        if (getAddressFromCached(realHost).isNotEmpty()) {
            ttlEnd(realHost)
        }
    }
}
