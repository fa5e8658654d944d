/*
 * Sets up the app when its process starts and routes deferred deep links into it. onCreate runs a
 * fixed sequence: Facebook and crash reporting, channel and version data for ChannelManager, the
 * reader's text options, shared preference files, repositories, the analytics identity, push
 * tokens, background workers, AppsFlyer and Facebook app links, and the H5 offline package
 * settings. openDeepLink and dispatchDeepLink add query parameters to a deep link, publish it on
 * deepLinkUri and save the channel. The analytics identity is resolved once: a saved distinct id
 * is reused; otherwise initSensors derives one from the advertising id.
 */
package app.framework.common

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.lifecycle.MutableLiveData
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import app.framework.common.actiondialog.ClearUserActionDialogDataWorker
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginExpiredAlertActivity

import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.e_2
import com.bumptech.glide.ApiHeaders
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.AppPreferences
import com.facebook.applinks.AppLinkData
import com.facebook.internal.FeatureManager
import app.fensatix.FensaTixInitializer
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.novanovel.app.R
import com.elritix.common.transform.ExceptionTransform

import group.deny.app.analytics.AnalyticsManager
import group.deny.app.analytics.ReportUtil
import group.deny.app.util.ParticleColorEffectManager
import group.deny.platform_api.PushProvider
import group.deny.reader.config.OptionLoader

import java.util.regex.Pattern

import kotlin.jvm.internal.m_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.model.PointWallList
import channel.ChannelManager
import errors.ErrorHandler
import app.popup.model.UserActionDialogData
import offline.OfflineConfig
import platform.PlatformFactory
import platform.PushRegistry
import app.statusbar.DensityUtils as DisplayUtil

class MatrixApplication : Application() {

    /**
     * Lazy, so the lookup runs on first use, which in onCreate comes after
     * RepositoryProvider.init(this).
     */
    val systemRepository by lazy { RepositoryProvider.getSystemRepository() }

    /**
     * Holds the latest deep link. postValue lets callers publish from any thread, and observers
     * see only the newest value if several are posted before the main thread runs.
     */
    val deepLinkUri = MutableLiveData<Uri>()
    var repository: PointWallList? = null
    var appConfig: UserActionDialogData? = null

    /**
     * Empty input does nothing. Otherwise the link gains auto_add_library, ddl_media_source and
     * ddl_type. The media source saved with the channel is the link's own ndl_pid when present,
     * else mediaSource: a link carrying ndl_pid=x with mediaSource y saves x. The report is
     * skipped when isNewInstall is true.
     */
    fun openDeepLink(deepLink:String,mediaSource: String,isNewInstall: Boolean) {
        if (deepLink.isEmpty()) return

        val uri = deepLink.toUri().buildUpon().apply {
            appendQueryParameter("auto_add_library","true")
            appendQueryParameter("ddl_media_source",mediaSource)
            appendQueryParameter("ddl_type","ddl_type_onelink")
        }.build()
        val ndlPid = uri.getQueryParameter("ndl_pid") ?: mediaSource
        deepLinkUri.postValue(uri)

        if(!isNewInstall){
            reportOneLinkParams(uri,ndlPid)
        }

        ChannelManager.saveChannel(applicationContext, "12000", ndlPid)
    }

    /**
     * Collects each non-blank query parameter whose key starts with ndl_, then sets media_source
     * last so it always carries ndlPid. For ndl_pid=a&ndl_c=&x=1 with ndlPid a, the map is
     * {ndl_pid=a, media_source=a}, because ndl_c is blank and x lacks the prefix.
     */
    fun reportOneLinkParams(uri: Uri, ndlPid: String) {
        val customParams = mutableMapOf<String, String>()
        uri.queryParameterNames.forEach { key ->
            if (key.startsWith("ndl_")) {
                // A key repeated in the query contributes only its first value, since
                // getQueryParameter returns the first one.
                uri.getQueryParameter(key)?.let { value ->
                    if (value.isNotBlank()) {
                        customParams[key] = value
                    }
                }
            }
        }
        customParams["media_source"] = ndlPid
        ReportUtil.trackDeferredDeeplink("onelink", customParams)
    }

    /**
     * Like openDeepLink but with no media source: ddl_media_source is not added, nothing is
     * reported, and the channel is saved with an empty media source.
     */
    fun dispatchDeepLink(deepLink:String) {
        if (deepLink.isNotEmpty()) {
            val uri = deepLink.toUri().buildUpon().apply {
                appendQueryParameter("auto_add_library","true")
                appendQueryParameter("ddl_type","ddl_type_onelink")
            }.build()
            deepLinkUri.postValue(uri)
            ChannelManager.saveChannel(applicationContext, "12000", "")
        }
    }

    private fun initSensors(context: Context) {
        // The advertising id lookup blocks, so it runs on IO and the rest resumes on the main
        // thread. The scope is created here and is not tied to any lifecycle.
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
            val adid = withContext(Dispatchers.IO) {
                try {
                    // Any exception or a null id becomes an empty string, so ReportUtil is still
                    // initialized below.
                    AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: ""
                } catch (e: Exception) {
                    ""
                }
            }

            var vAId = adid
            // 全零的广告ID视为无效
            if (Pattern.compile("^0[0\\-]+0$").matcher(vAId).matches()) {
                vAId = ""
            }
            // A usable id gets a prefix, so abc becomes readerapp_abc. It is saved as the distinct
            // id, so later launches take the saved-id branch in onCreate instead of querying
            // again. A blank id goes to ReportUtil unchanged and nothing is saved.
            if (vAId.isNotBlank()) {
                vAId = "readerapp_$vAId"
                systemRepository.saveDistinctId(vAId)
                ReportUtil.init(vAId, context)
            }else {
                ReportUtil.init(vAId, context)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        //Facebook初始化
        FacebookSdk.setAutoInitEnabled(true)
        // Crash reports: FensaTix installs its handler once the feature is known to be on.
        FeatureManager.checkFeature(FeatureManager.Feature.CrashReport, FensaTixInitializer)

        //Channel初始化
        val preferences = getSharedPreferences("channel",MODE_PRIVATE)
        // The channel is "1" when nothing was saved in the channel preferences.
        val fc = preferences.getString("fc","1")
        ChannelManager.channel = if(fc == "1") "1" else fc
        ChannelManager.mediaSource = preferences.getString("media_source","")

        try {
            // If the package is not found, the stack trace is printed and
            // ChannelManager.versionName stays unchanged.
            val metaData = packageManager.getPackageInfo(packageName,PackageManager.GET_META_DATA)
            ChannelManager.versionName = metaData.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // Reader defaults: 16dp text size and 6dp line spacing, both converted to pixels, normal
        // weight and day mode. The result is installed as the current config.
        val option = OptionLoader.init(e_2.themes.find(""))
        option.setTextSize(DisplayUtil.dp2pxF(16f).toInt())
        option.setLineSpace(DisplayUtil.dp2px(6))
        option.setBoldText(false)
        option.setNightMode(false)
        OptionLoader.currentConfig = option

        // These files must be assigned before later steps read AppPreferences, such as the push
        // token callback and the offline package check.
        AppPreferences.mPreferences = getSharedPreferences("global_pref", MODE_PRIVATE)
        AppPreferences.mPreferences2 = getSharedPreferences("global_pref_2", MODE_PRIVATE)
        AppPreferences.mEnvironmentPreference = getSharedPreferences("select_environment_name", MODE_PRIVATE)

        RepositoryProvider.init(this)
        m_2.d = WorkManager.getInstance(applicationContext.applicationContext)
        m_2.e = androidx.room.e_2.f
        m_2.f = androidx.room.b_2.e
        ErrorHandler.handler = { _: Throwable -> }
        // An expired session signs in again as a guest and asks the user to log in.
        val disposable = ExceptionTransform.registerExpiredCallback {
            m_2.s()
            startActivity(Intent(this@MatrixApplication, LoginExpiredAlertActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        RepositoryProvider.store.disposables.add(disposable)

        //事件初始化
        AnalyticsManager.appEventsLogger = AppEventsLogger.newLogger(this)
        AnalyticsManager.tracker = PlatformFactory.createAnalytics(this)
        AnalyticsManager.actionPreferences = getSharedPreferences("user_action_pref", MODE_PRIVATE)

        // A stored distinct id goes straight to ReportUtil. Only a blank one makes initSensors
        // query the advertising id. That query is asynchronous, so in this case ReportUtil is
        // initialized after onCreate returns.
        val distinctId = systemRepository.getDistinctId()
        if (distinctId.isNotBlank()) {
            ReportUtil.init(distinctId, this)
        } else {
            initSensors(this)
        }

        //初始化push
        PushRegistry.registerPushProviders()
        // Every registered provider is initialized before a token is requested. The callback
        // stores the token as hw_push_token or fcm_token depending on the platform name. Other
        // platform names store nothing, but m_2.y() runs for every callback.
        PushProvider.run {
            providers.values.forEach {
                it.init(this@MatrixApplication)
            }
            requestPushToken(this@MatrixApplication){  platform, token ->
                if (platform == "Huawei") {
                    AppPreferences.mPreferences.edit().putString("hw_push_token", token).apply()
                } else if (platform == "Google") {
                    AppPreferences.mPreferences.edit().putString("fcm_token", token).apply()
                }
                m_2.y()
            }
        }

        registerActivityLifecycleCallbacks(ActivityLifecycleHandler())

        //启动清理用户弹窗数据worker
        WorkManager.getInstance(this).run {
            // The request passes clear_all=false. enqueue adds a new request on each launch rather
            // than replacing an earlier one.
            val request = OneTimeWorkRequestBuilder<ClearUserActionDialogDataWorker>()
                .setInputData(workDataOf("clear_all" to false))
                .build()
            enqueue(request)
        }

        //AppsFlyer初始化
        AppsFlyerLib.getInstance().init(resources.getString(R.string.appsflyer_dev_key),AppsFlyerAttributionListener(this),applicationContext)
        AppsFlyerLib.getInstance().start(this)
        AppsFlyerLib.getInstance().subscribeForDeepLink(MultiListener(this, 0))

        //AppLink初始化
        AppLinkData.fetchDeferredAppLinkData(applicationContext, AppLinkListener(this))

        //H5离线包配置
        val platform = ApiHeaders.channel
        val deviceId = ApiHeaders.deviceId
        val domains = HashSet(setOf("native"))
        domains.addAll(setOf(".readerapp.example"))
        val language = ApiHeaders.language
        val operatorInfo = ApiHeaders.networkOperator
        val timezone = ApiHeaders.timeZone
        val userAgent = ApiHeaders.userAgent
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
            OfflineConfig.versionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        OfflineConfig.application = this
        // Offline packages are kept in h5_offline under the app's cache directory.
        OfflineConfig.offlineDir = cacheDir.absolutePath + "/h5_offline"
        OfflineConfig.baseUrl = "https://rest.readerapp.example/"
        OfflineConfig.domains = domains
        OfflineConfig.userAgent = userAgent
        OfflineConfig.deviceId = deviceId
        OfflineConfig.language = language
        OfflineConfig.timezone = timezone
        OfflineConfig.operatorInfo = operatorInfo
        OfflineConfig.platform = platform

        // 距上次检查超过5分钟才重新检查离线包
        if (AppPreferences.mPreferences2.getLong("package_time", 0L) + 300000 < System.currentTimeMillis()) {
            m_2.d.beginUniqueWork(
                "H5OfflineCheckWorker",
                ExistingWorkPolicy.REPLACE,
                m_2.c.f("H5OfflineCheckWorker", null) as OneTimeWorkRequest
            ).enqueue()
            AppPreferences.mPreferences2.edit {
                putLong("package_time", System.currentTimeMillis())
            }
        }

        // Runs on the main thread five seconds after startup. MainScope is never cancelled, so it
        // fires if the process lives that long.
        MainScope().launch {
            delay(5000L)
            reportSource(this@MatrixApplication,"google")
        }
        ParticleColorEffectManager.init(this)

    }

    companion object {

        const val DEFAULT_MODE: Int = 0

        /**
         * Acts only when the repository says the recommend dialog should be shown. Then data is
         * saved as the A/B test position and set as the report's from-channel before m_2.b() runs.
         */
        fun reportSource(application: MatrixApplication, data: String) {
            if (application.systemRepository.shouldShowRecommendDialog()) {
                application.systemRepository.saveAbTestPosition(data)
                ReportUtil.setFromChannel(data)
                m_2.b()
            }
        }
    }
}
