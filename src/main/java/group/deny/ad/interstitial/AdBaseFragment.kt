/*
 * Base for ad-showing fragments that owns a view binding and an Rx disposable bag scoped to the
 * view, plus an ad delegate built lazily from the subclass's page keys. onCreate registers the
 * fragment as the delegate's event listener, so getPageKeys must already return the right keys by
 * then.
 */
package group.deny.ad.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.ad.config.AdConfig
import group.deny.ad.maxad.AdDelegateFragment
import group.deny.ad.maxad.AdEventListener
import group.deny.ad.maxad.FragmentLazy
import io.reactivex.disposables.CompositeDisposable

abstract class AdBaseFragment<VB : ViewBinding> : Fragment(), AdEventListener {
    var binding: VB? = null

    val disposables = CompositeDisposable()

    /**
     * Created on first access, which is onCreate, and the keys are read only at that moment.
     */
    val adsDelegate: AdDelegateFragment by FragmentLazy(this) { getPageKeys() }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adsDelegate.addCallback(this)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = createBinding(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the composite usable for the next view.
        disposables.clear()
        binding = null
        super.onDestroyView()
    }

    abstract fun getPageKeys() : ArrayList<String>

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?) : VB


    override fun onAdConfigsLoaded(configs: Map<String, AdConfig>) {
    }

    override fun onAdRequested(page: String) {
    }

    override fun onAdError(page: String, errorCode: Int, msg: String) {
    }
}
