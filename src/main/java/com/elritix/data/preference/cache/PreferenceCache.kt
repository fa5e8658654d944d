package com.elritix.data.preference.cache

import com.tencent.mmkv.MMKV

/** The local half of the reading-preference store: values in the default MMKV store. */
class PreferenceCache(val client: CacheClient) {
    fun putString(key: String, value: String) {
        MMKV.defaultMMKV().encode(key, value)
    }

    fun getString(key: String, defaultValue: String): String = MMKV.defaultMMKV().decodeString(key, defaultValue) ?: defaultValue
}
