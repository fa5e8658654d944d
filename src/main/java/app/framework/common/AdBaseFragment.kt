/*
 * Base for fragments that show ads and react to VIP status. A lazily built AdDelegateFragment, fed
 * by getAdPages, gets this fragment as its listener in onCreate, and the AdEventListener methods
 * here are empty defaults. After the view is created, the VIP view model's stream sets a private
 * flag. That flag's switch to true calls onVipActivated, and isVip reads the same flag.
 */
package app.framework.common

import app.ad.config.AdConfig
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.framework.common.ui.exchange.CloseAdDialog
import app.framework.common.ui.exchange.ExchangeActivity
import app.framework.common.ui.mine.VipInfoViewModel
import androidx.viewbinding.ViewBinding as LayoutBinding
import app.contract.StartActivityForResultContract
import group.deny.ad.maxad.AdDelegateFragment
import group.deny.ad.maxad.AdEventListener
import group.deny.ad.maxad.AdSlot
import group.deny.ad.maxad.FragmentLazy
import group.deny.ad.maxad.LoadingState
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

abstract class AdBaseFragment<VB: LayoutBinding>: BaseFragment<VB>(), AdEventListener {

  /**
   * Created on first access of value, so getAdPages is first called when getAdDelegate is first
   * used, at the latest in onCreate.
   */
  val adsDelegateFragment = FragmentLazy(this) { getAdPages() }

  /**
   * Starts false and calls onVipActivated only on a false-to-true change; going back to false or
   * writing the same value does nothing.
   */
  private inner class VipStateProperty : ObservableProperty<Boolean>(false) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
      if (oldValue != newValue && newValue) {
        onVipActivated()
      }
    }
  }
  private val vipStateDelegate = VipStateProperty()
  private var mVipState by vipStateDelegate

  val mVipViewModel by lazy<VipInfoViewModel> {
    ViewModelProvider(
        this, VipInfoViewModel.ViewModelFactory()
    ).get(VipInfoViewModel::class.java)
  }

  val vipInfoLauncher = registerForActivityResult(
      StartActivityForResultContract(), AdBaseResultCallback(this)
  )

  /**
   * Takes the slot for configId from the ad manager before asking whether the ad can be shown.
   * afterAd runs only when showAdIfReady returns true, the slot is a CustomViewSlot and its show()
   * returns true; every other case, including a null slot or another slot type, ends in start2.
   */
  fun runAfterAd(
      configId: String,
      afterAd: () -> Unit,
      start2: () -> Unit,
  ) {
    val slot =
      getAdDelegate().getAdManager().consumeAd(
          configId, false
      )
    if (getAdDelegate().showAdIfReady(configId)) {
      var success = false
      if (slot is AdSlot.CustomViewSlot) {
        success = slot.customView.show()
      }
      if (success) {
        afterAd()
        return
      }
    }
    start2()
  }

  fun runByVipState(ifVip: () -> Unit, ifNotVip: () -> Unit) {
    if (isVip()) {
      ifVip()
    } else {
      ifNotVip()
    }
  }

  fun launchAdCloseDialog() {
    val closeAdDialog = CloseAdDialog()
    // On dismissal, opens ExchangeActivity through vipInfoLauncher so its result reaches
    // AdBaseResultCallback, then dismisses the dialog.
    closeAdDialog.onDismiss = {
      vipInfoLauncher.launch(
          Intent(requireContext(), ExchangeActivity::class.java)
      )
      closeAdDialog.dismiss()
    }
    closeAdDialog.show(
        childFragmentManager, "CloseAdDialog"
    )
  }

  /**
   * Final so subclasses cannot skip registering this fragment as the ad delegate's listener.
   */
  final override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    getAdDelegate().addCallback(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    addDisposable {
      mVipViewModel.actionStream()
          .observeOn(AndroidSchedulers.mainThread())
          .doOnNext {
            if (it.opening != isVip()) {
              mVipState = it.opening
            }
          }
          .subscribe()
    }
  }

  abstract fun getAdPages(): ArrayList<String>

  abstract fun onVipActivated()

  fun getAdDelegate(): AdDelegateFragment {
    return adsDelegateFragment.value
  }

  @get:JvmName("adDelegateValue")
  val adDelegate: AdDelegateFragment
    get() = getAdDelegate()

  fun showCloseAdDialog() = launchAdCloseDialog()

  fun isVip(): Boolean {
    return mVipState
  }

  override fun onAdRequested(page: String) {

  }

  override fun onAdConfigsLoaded(configs: Map<String, AdConfig>) {

  }

  override fun onLoadingStateChanged(
      page: String,
      loadingState: LoadingState
  ) {

  }

  override fun onAdError(
      page: String,
      code: Int,
      msg: String
  ) {

  }
}
