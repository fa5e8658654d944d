/*
 * Fetches the remote package list and compares each entry with the list stored in shared
 * preferences. It downloads the packages that need upgrading, saves the entries that have a file
 * path, deletes everything else under the root directory, and then rebuilds FileIndex.
 * syncPackages blocks its caller. It waits on one latch for the list request, and inside the
 * response callback it waits on a second latch for all downloads. Results move from the callback
 * threads to the caller through shared BooleanRef objects.
 */
package offline.resource

import androidx.core.content.edit
import app.offline.OfflinePackageInfo
import com.elritix.compontent.jsbridge.offline.net.DownloadCallback
import com.elritix.compontent.jsbridge.offline.net.HttpClient
import com.elritix.compontent.jsbridge.offline.net.OfflineApi
import com.elritix.compontent.jsbridge.offline.util.JsonUtils
import com.elritix.compontent.jsbridge.offline.util.OfflineFileUtils
import core.AppConfig
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class PackageUpdater {

    val httpApi = OfflineApi(HttpClient())

    /**
     * Set for the whole of syncPackages. A call made while it is true returns false at once and
     * sends no request.
     */
    private var updating = false

    //解析组件列表
    private fun parsePackages(json: String): List<OfflinePackageInfo>? {
        // Throws JSONException if code or desc is missing, or, for code 200, if data, enable or
        // items is missing. The caller treats that the same as null. Any code other than 200
        // returns null and leaves package_enable unchanged.
        val root = JSONObject(json)
        val code = root.getInt("code")
        val desc = root.getString("desc")
        var packages: List<OfflinePackageInfo>? = null
        if (code == 200) {
            val data = root.getJSONObject("data")
            val enable = data.getInt("enable")
            val items = data.getJSONArray("items")
            // This is the only write of package_enable, which syncPackages reads after its wait to
            // decide whether to rebuild the index.
            JsonUtils.getSharedPreferences().edit(commit = true) {
                putInt("package_enable", enable)
            }
            packages = JsonUtils.parseModels(items, isLocal = false)
        }
        return packages
    }

    fun syncPackages(): Boolean {
        if (updating) return false
        updating = true
        // Stays false on a network failure, a non-2xx response, an unparseable body or a null
        // package list.
        val success = Ref.BooleanRef()
        // Every exit path of both callbacks counts this down exactly once, so done.await() below
        // always returns.
        val done = CountDownLatch(1)
        val callback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                done.countDown()
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    response.body?.string()?.let { str ->
                        val packages = try {
                            parsePackages(str)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            null
                        }
                        if (packages != null) {
                            // toMap keeps only the last entry for a repeated url, and only the
                            // map's values go through the comparison below.
                            val packageMap = packages.map { pkg -> pkg.url to pkg }.toMap()
                            val localPackages =
                                JsonUtils.getSharedPreferences().getString("package_info", "")
                                    .let {
                                        // A missing or empty stored string gives an empty local
                                        // list, so no remote package matches a local one.
                                        if (it.isNullOrEmpty()) arrayListOf<OfflinePackageInfo>() else
                                            JsonUtils.parseModels(JSONArray(it), isLocal = true)
                                    }
                            val localPackageMap =
                                localPackages.map { pkg -> pkg.modelName to pkg }.toMap()

                            // 远端更新时间不晚于本地 且本地已有文件 标记为不升级
                            packageMap.values.forEach {
                                localPackageMap[it.modelName]?.let { pkg ->
                                    if (it.updateTime <= pkg.updateTime) {
                                        if (!pkg.filePath.isNullOrEmpty()) {
                                            it.pendingUpgrade = false
                                            it.filePath = pkg.filePath
                                        }
                                    }
                                }
                            }
                            val upgradePackages = packages.filter { it.pendingUpgrade }
                            if (upgradePackages.isNotEmpty()) {
                                // Starts true and is handed to every download callback. Its value
                                // after the wait becomes the method's result.
                                val upgrade = Ref.BooleanRef().apply {
                                    element = true
                                }
                                // await returns only after one countDown for each package in
                                // upgradePackages.
                                val countDownLatch = CountDownLatch(upgradePackages.size)
                                upgradePackages.forEach { info ->
                                    val fileName = OfflineFileUtils.hashName(info.modelName + info.updateTime)
                                    val filePath = "${AppConfig.ROOT_DIR_PATH}/${fileName}"
                                    val zipFilePath = "$filePath.zip"
                                    val url = info.url
                                    val packageCallback = PackageDownloadCallback(
                                        zipFilePath,
                                        filePath,
                                        info,
                                        countDownLatch,
                                        upgrade
                                    )
                                    httpApi.client.enqueueGet(
                                        url,
                                        DownloadCallback(packageCallback, zipFilePath)
                                    )
                                }
                                // This blocks the thread that is running onResponse until every
                                // download has counted down.
                                try {
                                    countDownLatch.await()
                                } catch (e: InterruptedException) {
                                    e.printStackTrace()
                                }
                                success.element = upgrade.element
                                // 更新本地文件
                                val validPackages = packages.filter {
                                    it.filePath.isNullOrEmpty().not()
                                }
                                val packageArray = JSONArray()
                                validPackages.forEach {
                                    val obj = JSONObject()
                                    obj.put("update_time", it.updateTime)
                                    obj.put("name", it.modelName)
                                    obj.put("url", it.url)
                                    obj.put("filePath", it.filePath)
                                    obj.put("size", it.packageSize)
                                    packageArray.put(obj)
                                }
                                JsonUtils.getSharedPreferences().edit(commit = true) {
                                    putString("package_info", packageArray.toString())
                                }
                                // 删除多余包
                                val retainPaths = validPackages.map {
                                    it.filePath.orEmpty()
                                }.toSet()
                                val rootDir = AppConfig.ROOT_DIR_PATH
                                val dir = File(rootDir)
                                if (dir.exists() && dir.isDirectory) {
                                    val files = dir.listFiles()
                                    // Any child of the root not in retainPaths is removed,
                                    // including leftover .zip files.
                                    var del = true
                                    if (!files.isNullOrEmpty()) {
                                        for (file in files) {
                                            val path = file.absolutePath
                                            if (retainPaths.contains(path).not()) {
                                                if (file.isFile) {
                                                    del = del && file.delete()
                                                } else if (file.isDirectory) {
                                                    del = del && OfflineFileUtils.deleteDirectory(file)
                                                }
                                                // The first failed deletion counts done down and
                                                // returns. This skips the remaining files and the
                                                // countDown at the end, but success keeps the value
                                                // set above.
                                                if (del.not()) {
                                                    done.countDown()
                                                    return
                                                }
                                            }
                                        }
                                    }
                                    // File.delete removes only an empty directory, so the root is
                                    // deleted only when nothing was retained.
                                    dir.delete()
                                }
                            } else {
                                // With nothing to download, neither package_info nor the directory
                                // is changed.
                                success.element = true
                            }
                        }
                    }
                } else {
                    // On the successful path, string() consumes and closes the body. Here it is
                    // closed directly, and success stays false.
                    response.close()
                }
                done.countDown()
            }
        }
        // The path is appended to BASE_URL with no separator added.
        val url = "${AppConfig.BASE_URL}v1/offline_package.top_resource"
        httpApi.client.enqueueGet(url, callback)
        try {
            // An interrupt is printed and the method goes on to rebuild the index as if the wait
            // had finished.
            done.await()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        // 更新文件树
        FileIndex.pathIndex.clear()
        val enable = JsonUtils.getSharedPreferences().getInt("package_enable", 0)
        if (enable == 1) {
            FileIndex.indexFiles(File(AppConfig.ROOT_DIR_PATH))
        }
        updating = false
        return success.element
    }
}
