package app.framework.common

import android.net.Uri
import com.appsflyer.AppsFlyerConversionListener
import app.storage.AppStorage
import java.net.URLDecoder

/**
 * Apps Flyer Attribution Listener Class
 * This class implements the AppsFlyerConversionListener interface.
 * It is responsible for handling attribution data, deep linking, and app opening events.
 */
class AppsFlyerAttributionListener(val application: MatrixApplication) :
    AppsFlyerConversionListener {
    /**
     * Callback when the app is opened with attribution data; dispatches a decoded `af_ddl` deep link
     * @param map Attribution data for the app open
     */
    override fun onAppOpenAttribution(map: Map<String, String>?) {
        // A null map or a missing af_ddl does nothing. Otherwise the value is URL-decoded before
        // dispatch.
        map?.let {
            val afDdl = it["af_ddl"]
            afDdl?.let { ddl ->
                val decode = URLDecoder.decode(ddl, "UTF-8")
                application.dispatchDeepLink(decode)
            }
        }
    }

    /**
     * Callback when conversion data is fetched successfully
     * @param conversionData Attribution data from Apps Flyer
     */
    override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {
        conversionData?.let {
            val afDdl = it["af_ddl"]
            var mediaSource = ""
            // af_ddl is dispatched on every conversion callback. The "tiktok" source is reported
            // only when is_first_launch reads "true".
            if (afDdl != null) {
                val decode = URLDecoder.decode(afDdl as String?, "UTF-8")
                application.dispatchDeepLink(decode)
                val isFirstLaunch = it["is_first_launch"]?.toString() ?: ""
                if(isFirstLaunch == "true" ) {
                    MatrixApplication.reportSource(application, "tiktok")
                }
            }
            // The flag is compared as text, so a Boolean true and the string "true" both match.
            val isFirstLaunch = it["is_first_launch"]?.toString() ?: ""
            // isFirst needs both a first launch and af_status equal to "Non-organic".
            var isFirst = isFirstLaunch == "true" && it["af_status"] == "Non-organic"
            if (it["af_status"] != null && it["af_status"] == "Non-organic" && isFirst ) {
                // Defaults to "af" unless media_source holds a String.
                mediaSource = "af"
                if( it["media_source"] != null && it["media_source"] is String ) {
                    mediaSource = it["media_source"] as String;
                }
            }
            // Organic or repeat launches report no source and save no channel here.
            if(isFirst) {
                MatrixApplication.reportSource(application, mediaSource)
                AppStorage.saveChannel(application.applicationContext, "12000", mediaSource)
                // 从conversion_data中提取deep_link_value并上报
                val deepLinkValue = it["deep_link_value"]
                if (deepLinkValue != null) {
                    // The decoded value gets ddl_media_source set to the media source before
                    // reporting. For example, mediaSource "af" appends ddl_media_source=af.
                    val decodedValue = URLDecoder.decode(deepLinkValue as String, "UTF-8")
                    val uriBuilder = Uri.parse(decodedValue).buildUpon()
                    uriBuilder.appendQueryParameter("ddl_media_source", mediaSource)
                    val ddlUri = uriBuilder.build()
                    application.reportOneLinkParams(ddlUri, mediaSource)
                }
            }
        }
    }

    /**
     * Callback when attribution request fails
     * @param error Error description
     */
    override fun onAttributionFailure(error: String?) {
    }

    /**
     * Callback when conversion data request fails
     * @param error Error description
     */
    override fun onConversionDataFail(error: String?) {
    }
}
