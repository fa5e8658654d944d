/*
 * Opens the private "sp_h5_offline" preferences store and parses JSON arrays of offline package
 * records into OfflinePackageInfo objects. The store is created lazily from AppConfig.CONTEXT on
 * first access, so that context must be set before then.
 */
package com.elritix.compontent.jsbridge.offline.util

import android.content.Context
import android.content.SharedPreferences
import app.offline.OfflinePackageInfo
import core.AppConfig
import org.json.JSONArray
import org.json.JSONException

object JsonUtils {

    /**
     * Renaming the JVM getter avoids a signature clash with the explicit getSharedPreferences()
     * function below.
     */
    @get:JvmName("sharedPreferencesValue")
    val sharedPreferences: SharedPreferences by lazy {
        return@lazy AppConfig.CONTEXT.getSharedPreferences("sp_h5_offline", Context.MODE_PRIVATE)
    }

    fun getSharedPreferences(): SharedPreferences = sharedPreferences

    fun parseModels(array: JSONArray, isLocal: Boolean): List<OfflinePackageInfo> {
        val modelList = ArrayList<OfflinePackageInfo>()
        // A missing or mistyped field ends parsing at that element. Records parsed before it are
        // still returned, and the rest are dropped.
        try {
            val len = array.length()
            for (i in 0 until len) {
                val obj = array.getJSONObject(i)
                val updateTime = obj.getInt("update_time")
                val packageName = obj.getString("name")
                val url = obj.getString("url")
                val packageSize = obj.getLong("size")
                // "filePath" is required only when isLocal is true; otherwise it is null
                // even if present.
                val filePath = if (isLocal) {
                    obj.getString("filePath")
                } else {
                    null
                }
                modelList.add(OfflinePackageInfo(updateTime, packageName, url, packageSize, filePath = filePath))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return modelList
    }

}
