/*
 * Runs the membership exchange screen: a three-column grid of charge options and privileges fed by
 * ExchangeViewModel streams, under a header whose title and color follow VIP state. onViewCreated
 * sets up the list, state views and toolbar, registers three local broadcast receivers and
 * subscribes to the view model; onDestroyView unregisters those receivers. The receivers reload
 * data or only set flags, and onResume acts on those flags by reloading the list or showing a
 * success dialog. Payment clients are built lazily from a platform list and passed to
 * RestoreBillViewModel, whose restored purchases come back through onSkusLoaded and are pushed on
 * as completed orders.
 */
package app.framework.common.ui.exchange

import alert.AlertDialogBuilder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.activitycenter.RefreshDispatcher
import app.framework.common.ui.bookdetail.ViewClickListener
import app.framework.common.ui.bookdetail.epoxy_models.ListenerDispatcher
import app.framework.common.ui.dialog.NormalDialog
import app.framework.common.ui.main.RestoreBillViewModel
import app.framework.common.ui.mine.VipInfoViewModel
import app.framework.common.ui.payment.CompleteOrder
import app.framework.common.ui.settings.account.AccountSettingActivity
import app.framework.common.widgets.DefaultStateHelper
import app.billing.BillingListener
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import databinding.ExchangeFragmentBinding
import event.LoadState
import platform.PlatformFactory
import app.scheduler.AppSchedulers
import app.payment.sku.ConsumeResult
import app.payment.sku.PurchaseInfo
import app.payment.sku.PurchaseResult
import app.statusbar.StatusBarUtils2
import com.elritix.data.SystemDataRepository

class ExchangeFragment : BaseFragment<ExchangeFragmentBinding>(), BillingListener {
    /**
     * When true, an empty restore result in onSkusLoaded shows a dialog; onSkusLoaded sets it back
     * to false after every call, whatever the result.
     */
    var pendingRestore = false
    /**
     * Scoped to this fragment and created with ExchangeViewModel.Factory on first access, so all
     * receivers and subscriptions share one instance.
     */
    val exchangeViewModel by viewModels<ExchangeViewModel> { ExchangeViewModel.Factory() }
    /**
     * Created lazily with the fragment as its store; payResultReceiver asks it for an update after
     * a payment.
     */
    private val vipViewModel: VipInfoViewModel by lazy {
        ViewModelProvider(
            this,
            VipInfoViewModel.ViewModelFactory()
        ).get(VipInfoViewModel::class.java)
    }
    private lateinit var _controller: ExchangeController
    private lateinit var _stateHelper: DefaultStateHelper
    /**
     * Set by refreshReceiver and cleared in onResume, so a refresh broadcast received while the
     * screen is in the background leads to one reload when it resumes.
     */
    private var needsRefresh = false
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // The flag only defers the list reload; the repository reset happens at once.
            needsRefresh = true
            (RepositoryProvider.provideSystemRepository() as SystemDataRepository).resetVipRewardsTime()
        }
    }
    private val payResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Unlike refreshReceiver, this reloads right away and defers only the success dialog.
            exchangeViewModel.reload()
            (RepositoryProvider.provideSystemRepository() as SystemDataRepository).resetVipRewardsTime()
            vipViewModel.requestUpdate()
            // The dialog is shown from onResume rather than here, so it appears only once the
            // fragment is resumed.
            showPrimeDialogPending = true
        }
    }
    private var showPrimeDialogPending = false
    /**
     * Mutable copy of x0_2.e, built on first access and handed to PlatformFactory.
     */
    private val platforms by lazy {
        x0_2.e.toMutableList()
    }

    /**
     * Built on first access, which needs an attached context because of requireContext; each
     * client is added as an observer of the fragment lifecycle before the map is returned.
     */
    private val paymentClients by lazy {
        val clients = PlatformFactory.createPlatforms(requireContext(), this, platforms)
        clients.forEach {
            lifecycle.addObserver(it.value)
        }
        clients
    }
    /**
     * First access also forces paymentClients to be built; that first access is the restoreBills
     * call in onViewCreated.
     */
    val restoreBillViewModel: RestoreBillViewModel by lazy {
        val factory = RestoreBillViewModel.Factory(paymentClients)
        ViewModelProvider(
            this,
            factory
        ).get(RestoreBillViewModel::class.java)
    }

    /**
     * Lets other parts of the app start a new restore through a local broadcast.
     */
    private val restoreBillReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            restoreBillViewModel.restoreBills()
        }
    }

    /**
     * Inflates without attaching to the container, since the fragment framework attaches the
     * returned root view itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ExchangeFragmentBinding {
        return ExchangeFragmentBinding.bind(
            inflater.inflate(
                R.layout.exchange_fragment_layout, container, false
            )
        )
    }

    /**
     * Non-members get the join title and the no-join color; members get the member title and join
     * color.
     */
    private fun updateVipHeader(isVip: Boolean) {
        if (!isVip) {
            binding.toolbar.title = getString(R.string.join_member_title)
            binding.header.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_vip_top_no_join
                )
            )
        } else {
            binding.toolbar.title = getString(R.string.mine_vip_desc)
            binding.header.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_vip_top_join
                )
            )
        }
    }

    override fun onPurchaseResult(purchaseResult: PurchaseResult) {
    }

    override fun onBillingError(result: ConsumeResult) {
    }

    override fun onRestoreStarted() {
    }

    override fun onSkusLoaded(restoreSkus: List<PurchaseInfo>) {
        // Both conditions must hold: an empty list with pendingRestore false shows nothing, and a
        // non-empty list never shows the dialog.
        if (restoreSkus.isEmpty() && pendingRestore) {
            val builder = AlertDialogBuilder(requireContext())
            builder.setMessage()
            builder.setPositiveButton(getString(R.string.confirm))
            builder.setCancelable()
            builder.create().show()
        }
        pendingRestore = false
        // Each restored purchase becomes one CompleteOrder with this app's package name, emitted
        // in list order; an empty list emits nothing.
        restoreSkus.forEach { sku ->
            restoreBillViewModel.paymentSubject.onNext(
                CompleteOrder(
                    requireContext().packageName,
                    sku.skuId,
                    sku.purchaseToken,
                    sku.orderId,
                    sku.channel
                )
            )
        }
    }

    /**
     * Mirrors the three registrations in onViewCreated so the receivers do not outlive the view;
     * this runs before super.
     */
    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(payResultReceiver)
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(restoreBillReceiver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the status bar mode is set each time this screen returns to
        // the foreground.
        StatusBarUtils2.setStatusBarLightMode(requireActivity().window, false)
        if (needsRefresh) {
            exchangeViewModel.reload()
            needsRefresh = false
        }
        if (showPrimeDialogPending) {
            // Cleared before showing, so a later resume does not show the dialog again.
            showPrimeDialogPending = false
            val dialog = PrimeSuccessDialog()
            // On dismissal, any user whose identity is not 2, including when no user info has been
            // emitted yet, is offered a link prompt whose positive button opens
            // AccountSettingActivity.
            dialog.onDismiss = {
                if (!(exchangeViewModel.userInfoSubject.value?.userIdentity == 2)) {
                    val normalDialog =
                        NormalDialog.create(
                            getString(R.string.warn),
                            getString(R.string.warn_bind_desc),
                            getString(R.string.skip),
                            getString(R.string.link)
                        )
                    normalDialog.onPositive = {
                        AccountSettingActivity.start(requireContext())
                    }
                    normalDialog.show(childFragmentManager)
                }
                dialog.dismiss()
            }
            dialog.show(childFragmentManager, "PrimeSuccessDialog")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _controller = ExchangeController().apply {
            setOnEpoxyItemClickedListener(PaymentClickListener(this@ExchangeFragment))
        }
        // Rows have three spans; the controller's span lookup decides how many each item takes.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3).apply {
            spanSizeLookup = _controller.spanSizeLookup
        }
        binding.recyclerView.adapter = _controller.adapter
        binding.recyclerView.addItemDecoration(SpacingDecoration())
        // Bound to the view lifecycle; the error view's click listener gives a retry path from the
        // error state.
        _stateHelper = DefaultStateHelper(binding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmpty(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorView(getString(R.string.something_went_wrong), ViewClickListener(this@ExchangeFragment, 5))
        }
        binding.toolbar.inflateMenu(R.menu.google_play_billing_menu)
        binding.toolbar.setOnMenuItemClickListener(ListenerDispatcher(this, 2))
        binding.toolbar.setNavigationOnClickListener(
            ActivityCenterClickListener(
                this,
                6
            )
        )
        binding.refreshLayout.setOnRefreshListener(RefreshDispatcher(this, 1))
        // Local broadcasts reach this receiver only from senders inside the same app process.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(
                refreshReceiver,
                IntentFilter(
                    "elritix.intent.action.ACTION_H5_REFRESH"
                )
            )
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(
                payResultReceiver,
                IntentFilter(
                    "elritix.intent.action.PAY_RESULT"
                )
            )
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(restoreBillReceiver, IntentFilter("elritix.intent.action.ACTION_RESTORE_BILLS"))
        // Starts a restore as soon as the view exists, which also builds the payment clients.
        restoreBillViewModel.restoreBills()
        disposables.add(
            exchangeViewModel.userInfoSubject.hide()
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {
                    // Any user info emission stops the pull-to-refresh spinner, whether or not the
                    // charge list has finished.
                    binding.refreshLayout.isRefreshing = false
                    // Both this stream and the charge list update the header, so whichever emits
                    // last decides its look.
                    updateVipHeader(it.vipState)
                    _controller.setPrivilegeInfo(it)
                }
                .subscribe()
        )
        disposables.add(
            exchangeViewModel.chargeListSubject.hide()
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {
                    // Loading resets the state view, Success shows content, and Error shows the
                    // error view; any other state changes nothing.
                    when (it.state) {
                        LoadState.Loading -> {
                            _stateHelper.reset()
                        }
                        LoadState.Success -> {
                            _stateHelper.showContent()
                            // A Success with null data shows content but leaves the list and
                            // header as they were.
                            it.data?.let { vipInfo ->
                                _controller.setVipList(vipInfo)
                                updateVipHeader(vipInfo.isOpen)
                            }
                        }
                        is LoadState.Error -> {
                            _stateHelper.showError()
                        }
                        else -> {}
                    }
                }
                .subscribe()
        )
        disposables.add(
            exchangeViewModel.dailyRewardsSubject.hide()
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {
                    // Every daily rewards emission triggers a full reload, whatever its value.
                    exchangeViewModel.reload()
                }
                .subscribe()
        )
    }

    companion object {
        const val NO_POSITION = 0
    }
}
