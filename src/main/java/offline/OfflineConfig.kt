package offline

import android.app.Application
import core.AppConfig

/**
 * What the application hands to the H5 offline package module at start; each value is kept in
 * [AppConfig], where the module reads it.
 */
object OfflineConfig {

    var application: Application
        get() = AppConfig.CONTEXT as Application
        set(value) {
            AppConfig.CONTEXT = value
        }

    var versionName: String?
        get() = AppConfig.APP_VERSION
        set(value) {
            AppConfig.APP_VERSION = value ?: ""
        }

    var offlineDir: String
        get() = AppConfig.ROOT_DIR_PATH
        set(value) {
            AppConfig.ROOT_DIR_PATH = value
        }

    // The given address is the default; the app.backend system property points it elsewhere.
    var baseUrl: String
        get() = AppConfig.BASE_URL
        set(value) {
            AppConfig.BASE_URL = System.getProperty("app.backend") ?: value
        }

    var domains: Set<String>
        get() = AppConfig.DOMAINS
        set(value) {
            AppConfig.DOMAINS = value
        }

    var userAgent: String
        get() = AppConfig.UA
        set(value) {
            AppConfig.UA = value
        }

    var deviceId: String
        get() = AppConfig.DEVICE_ID
        set(value) {
            AppConfig.DEVICE_ID = value
        }

    var language: String
        get() = AppConfig.LANG
        set(value) {
            AppConfig.LANG = value
        }

    var timezone: String
        get() = AppConfig.TIMEZONE
        set(value) {
            AppConfig.TIMEZONE = value
        }

    var operatorInfo: String
        get() = AppConfig.OPERATOR_INFO
        set(value) {
            AppConfig.OPERATOR_INFO = value
        }

    // The channel, sent as X-App-Fc.
    var platform: String
        get() = AppConfig.appFc
        set(value) {
            AppConfig.appFc = value
        }
}
