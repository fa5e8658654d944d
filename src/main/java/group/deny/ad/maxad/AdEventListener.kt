/*
 * Defines the callbacks for ad events keyed by ad unit id, plus one notification that carries
 * every loaded config keyed by string.
 */
package group.deny.ad.maxad

import app.ad.config.AdConfig

interface AdEventListener {

    /**
     * 加载进产改变
     */
    fun onLoadingStateChanged(adUnitId: String, state: LoadingState)

    /**
     * 请求错误
     */
    fun onAdError(adUnitId: String, errorCode: Int, message: String)

    /**
     * 请求广告
     */
    fun onAdRequested(adUnitId: String)

    /**
     * 加载广告配置完成回调
     */
    fun onAdConfigsLoaded(configs: Map<String, AdConfig>)
}
