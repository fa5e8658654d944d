package offline.resource

import android.app.Application
import com.elritix.compontent.jsbridge.offline.util.OfflineFileUtils
import com.sun.net.httpserver.HttpServer
import core.AppConfig
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * J64: the H5 offline packages the server lists are downloaded, unpacked under the offline folder
 * and indexed; a package no newer than the one on the device is not fetched again, and a newer
 * one replaces it. (The backend replacement lists no packages, so a small server lists one here.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PackageUpdaterTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: HttpServer
    private var updateTime = 100
    private var downloads = 0

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        val base = "http://${server.address.hostString}:${server.address.port}/"
        server.createContext("/v1/offline_package.top_resource") { ex ->
            val body = """{"code":200,"desc":"","data":{"enable":1,"items":[
                {"update_time":$updateTime,"name":"event","url":"${base}pkg/event.zip","size":100}]}}""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.createContext("/pkg/event.zip") { ex ->
            downloads++
            val zip = ByteArrayOutputStream().also { out ->
                ZipOutputStream(out).use {
                    it.putNextEntry(ZipEntry("event/index.html"))
                    it.write("<h1>Summer event $updateTime</h1>".toByteArray())
                    it.closeEntry()
                }
            }.toByteArray()
            ex.sendResponseHeaders(200, zip.size.toLong())
            ex.responseBody.use { it.write(zip) }
        }
        server.start()
        // What MatrixApplication hands the offline module at start (OfflineConfig).
        AppConfig.CONTEXT = app
        AppConfig.ROOT_DIR_PATH = app.cacheDir.absolutePath + "/h5_offline"
        AppConfig.BASE_URL = base
    }

    @After
    fun stopServer() {
        server.stop(0)
    }

    private fun indexedPage(): File? = FileIndex.pathIndex[OfflineFileUtils.hashName("index.html")]?.let(::File)

    @Test
    fun listedPackageIsUnpackedIndexedAndUpdatedOnlyWhenNewer() {
        assertTrue(PackageUpdater().syncPackages())
        val first = indexedPage()!!
        assertEquals("<h1>Summer event 100</h1>", first.readText())
        assertTrue(first.path.startsWith(AppConfig.ROOT_DIR_PATH))

        assertTrue(PackageUpdater().syncPackages())
        assertEquals(1, downloads)
        assertEquals(first, indexedPage())

        updateTime = 200
        assertTrue(PackageUpdater().syncPackages())
        assertEquals(2, downloads)
        assertEquals("<h1>Summer event 200</h1>", indexedPage()!!.readText())
        assertFalse(first.exists())
    }
}
