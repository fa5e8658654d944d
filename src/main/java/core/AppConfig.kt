package core

import android.content.Context

/**
 * Settings of the H5 offline package module: its storage root, its backend and the request
 * headers it sends. MatrixApplication fills them through [offline.OfflineConfig].
 */
object AppConfig {

    lateinit var CONTEXT: Context

    // Folder the offline packages are unpacked into.
    lateinit var ROOT_DIR_PATH: String

    lateinit var BASE_URL: String

    @JvmField
    var APP_VERSION: String = ""

    @JvmField
    var appFc: String = ""

    @JvmField
    var DEVICE_ID: String = ""

    @JvmField
    var LANG: String = ""

    @JvmField
    var TIMEZONE: String = ""

    @JvmField
    var OPERATOR_INFO: String = ""

    @JvmField
    var UA: String = ""

    // Hosts whose pages may be served from the offline packages.
    @JvmField
    var DOMAINS: Set<String> = emptySet()
}
