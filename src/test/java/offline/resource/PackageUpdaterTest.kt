package offline.resource

import android.app.Application
import backend.Backend
import com.elritix.compontent.jsbridge.offline.util.OfflineFileUtils
import core.AppConfig
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The H5 offline packages the server lists are downloaded, unpacked under the offline folder
 * and indexed; a package no newer than the one on the device is not fetched again, and a newer
 * one replaces it. (The backend replacement lists the package its data folder's operations.json holds.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PackageUpdaterTest {
    @get:Rule
    val data = TemporaryFolder()

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var backend: Backend

    private fun list(updateTime: Int) = File(data.root, "operations.json").writeText(
        """{"packages": [{"name": "event", "update_time": $updateTime, "files": {"event/index.html": "<h1>Summer event $updateTime</h1>"}}]}"""
    )

    @Before
    fun startBackend() {
        list(100)
        backend = Backend.start(0, data.root)
        // What MatrixApplication hands the offline module at start (OfflineConfig).
        AppConfig.CONTEXT = app
        AppConfig.ROOT_DIR_PATH = app.cacheDir.absolutePath + "/h5_offline"
        AppConfig.BASE_URL = backend.url()
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    private fun indexedPage(): File? = FileIndex.pathIndex[OfflineFileUtils.hashName("index.html")]?.let(::File)

    @Test
    fun listedPackageIsUnpackedIndexedAndUpdatedOnlyWhenNewer() {
        assertTrue(PackageUpdater().syncPackages())
        val first = indexedPage()!!
        assertEquals("<h1>Summer event 100</h1>", first.readText())
        assertTrue(first.path.startsWith(AppConfig.ROOT_DIR_PATH))

        // Not fetched again: the page on the device stays as it is.
        first.writeText("kept")
        assertTrue(PackageUpdater().syncPackages())
        assertEquals(first, indexedPage())
        assertEquals("kept", first.readText())

        list(200)
        assertTrue(PackageUpdater().syncPackages())
        assertEquals("<h1>Summer event 200</h1>", indexedPage()!!.readText())
        assertFalse(first.exists())
    }
}
