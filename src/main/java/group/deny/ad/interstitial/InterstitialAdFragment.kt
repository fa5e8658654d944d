/*
 * Shows a preloaded native ad full-screen for the page key passed in its arguments. onAttach reads
 * the key before onCreate builds the delegate from it. onViewCreated looks up that page's slot and
 * renders a native ad into the container. onDestroyView destroys the rendered ad before the base
 * class drops the binding.
 */
package group.deny.ad.interstitial

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import app.ad.config.AdConfig
import databinding.FragmentInterstitialBinding
import group.deny.ad.maxad.AdSlot
import group.deny.ad.maxad.LoadingState
import group.deny.ad.maxad.R

class InterstitialAdFragment: AdBaseFragment<FragmentInterstitialBinding>() {

    companion object {
    }

    var nativeAdState: AdSlot.NativeAdSlot? = null

    var pageKey : String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreate, so getPageKeys already sees this key when the delegate is created;
        // a missing argument gives an empty key.
        pageKey = arguments?.getString("ad_page_key","") ?: ""
    }

    override fun onDestroyView() {
        nativeAdState?.let {
            // Done before super, while the ad and its view are still attached.
            it.nativeLoader?.destroy(it.ad)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adState = adsDelegate.getAdState(pageKey)
        if (adState is AdSlot.NativeAdSlot) {
            nativeAdState = adState
            // Without a loader the fragment stays without an ad view.
            val nativeLoader = adState.nativeLoader ?: return
            val binder = MaxNativeAdViewBinder.Builder(R.layout.interstitial_native_ad_view)
                .setTitleTextViewId(R.id.ad_title)
                .setBodyTextViewId(R.id.body)
                .setIconImageViewId(R.id.ad_icon)
                .setCallToActionButtonId(R.id.ad_btn)
                .setMediaContentViewGroupId(R.id.media_view)
                .build()
            val nativeAdView = MaxNativeAdView(binder, requireContext())
            nativeLoader.render(nativeAdView, adState.ad)
            // The close view is part of the native ad layout, and tapping it ends the whole host
            // activity, not just this fragment.
            nativeAdView.findViewById<View>(R.id.interstitial_close)?.setOnClickListener { activity?.finish() }
            // Clearing first keeps a single ad view if the view is created again.
            binding!!.adContainer.removeAllViews()
            binding!!.adContainer.addView(nativeAdView)
        }
    }

    override fun getPageKeys(): ArrayList<String> {
        return arrayListOf(pageKey)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentInterstitialBinding {
        return FragmentInterstitialBinding.bind(inflater.inflate(R.layout.fragment_interstitial,null,false))
    }

    override fun onLoadingStateChanged(page: String, loadingState: LoadingState) {
    }

    override fun onAdError(page: String, errorCode: Int, msg: String) {
    }

    override fun onAdRequested(page: String) {
    }

    override fun onAdConfigsLoaded(configs: Map<String, AdConfig>) {
    }
}
