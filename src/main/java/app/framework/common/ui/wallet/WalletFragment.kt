/*
 * Shows the signed-in user's coin, voucher and gem balances, and sends taps to the top-up, payment
 * log, premium and unlock-record screens. On every resume it pushes a trigger into the view
 * model's balance action subject. Separately, it renders each user emitted by the user-info
 * subject on the main thread. Each click stream is throttled to its first tap per 300 ms, and
 * every one except the help icon is gated by runIfLoggedIn. All view subscriptions share one
 * composite that is cleared when the view is destroyed.
 */
package app.framework.common.ui.wallet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.PayActivity
import app.framework.common.ui.payment.log.PaymentLogActivity
import app.framework.common.ui.payment.premium.PremiumActivity
import app.framework.common.ui.subscribe.record.SubscribeRecordActivity
import com.jakewharton.rxbinding3.view.clicks
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.WalletActivityBinding
import group.deny.highlight.HighlightImpl
import highlight.HighlightConstraint
import highlight.HighlightOffset
import highlight.HighlightOptions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import app.model.User as UserInfo
import org.json.JSONObject
import app.statusbar.DensityUtils as DensityUtil

class WalletFragment : BaseFragment<WalletActivityBinding>(), ScreenAutoTracker {
    /**
     * Created lazily through the custom factory on first access, so it is scoped to this fragment
     * and outlives configuration changes.
     */
    private val viewModel: WalletViewModel by lazy {
        ViewModelProvider(this, WalletViewModel.Factory())
            .get(WalletViewModel::class.java)
    }

    override fun getScreenUrl(): String = "wallet"

    /**
     * The dollar sign is escaped so the key is the literal "$title" and not a string template.
     */
    override fun getTrackProperties(): JSONObject? = JSONObject().put("\$title", "wallet")

    /**
     * This holds only view-bound subscriptions. It is cleared rather than disposed in
     * onDestroyView, so it can take new subscriptions when the view is recreated.
     */
    private val viewDisposables = CompositeDisposable()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WalletActivityBinding =
        WalletActivityBinding.inflate(inflater, container, false)

    override fun onDestroyView() {
        viewDisposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // This fires each time the screen returns to the foreground, for example after coming back
        // from the top-up screen, so listeners on the balance action subject run again.
        viewModel.balanceActionSubject.onNext(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        // throttleFirst keeps the first click and drops any others within 300 ms, so a double tap
        // shows the tip only once.
        viewDisposables.add(mBinding.ivWalletHelp.clicks()
            .throttleFirst(300L, TimeUnit.MILLISECONDS)
            .subscribe {
                // This shows a tip popup anchored to the help icon. Highlighting of the anchor is
                // disabled and back presses are intercepted.
                HighlightImpl(this@WalletFragment)
                    .highlight {
                        HighlightOptions().apply {
                            anchorView = mBinding.ivWalletHelp
                            layoutRes = R.layout.pop_wallet_balance_tips_top
                            // The default constraints are cleared so only Below and AlignEnd
                            // apply. The popup is then shifted by -7 dp at the end and -5 dp at
                            // the top, converted to pixels.
                            val list = HighlightConstraint.Below.plus(HighlightConstraint.AlignEnd)
                            constraints.clear()
                            constraints.addAll(list)
                            marginOffset = HighlightOffset(end = DensityUtil.dpToPx(-7), top = DensityUtil.dpToPx(-5))
                        }
                    }
                    .enableHighlight(false)
                    .interceptBackPressed(true)
                    .show()
            })

        viewDisposables.add(mBinding.btnTopUp.clicks()
            .throttleFirst(300L, TimeUnit.MILLISECONDS)
            .subscribe {
                // Each navigation action runs only through runIfLoggedIn, while the help tip above
                // needs no login.
                runIfLoggedIn {
                    startActivity(PayActivity.createIntent(requireContext(),sourcePage = "wallet"))
                }
            })

        viewDisposables.add(mBinding.llTopupHistory.clicks()
            .throttleFirst(300L, TimeUnit.MILLISECONDS)
            .subscribe {
                runIfLoggedIn {
                    val context = requireContext()
                    context.startActivity(Intent(context, PaymentLogActivity::class.java))
                }
            })

        viewDisposables.add(mBinding.llVouchersHistory.clicks()
            .throttleFirst(300L, TimeUnit.MILLISECONDS)
            .subscribe {
                runIfLoggedIn {
                    val context = requireContext()
                    context.startActivity(Intent(context, PremiumActivity::class.java))
                }
            })

        viewDisposables.add(mBinding.llMyUnlock.clicks()
            .throttleFirst(300L, TimeUnit.MILLISECONDS)
            .subscribe {
                runIfLoggedIn {
                    SubscribeRecordActivity.start(requireContext())
                }
            })

        // hide() exposes the subject only as an Observable, and observeOn moves rendering to the
        // main thread because emissions may arrive from another thread.
        viewDisposables.add(viewModel.userInfoSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
            setUpUser(it)
        })
    }

    private fun setUpUser(userInfo: UserInfo) {
        // With no logged-in user (id zero or below), nothing is updated and the views keep their
        // current text.
        if (RepositoryProvider.currentUserId() > 0) {
            mBinding.tvCoinValue.text=userInfo.coin.toString()
            // The plural label is used only above one: a coin count of 2 picks the coins string,
            // while 1, 0 or a negative count picks the singular.
            mBinding.tvCoinDes.text=getString(if (userInfo.coin>1) R.string.account_center_header_coins else R.string.account_center_header_coin)
            mBinding.tvVoucherDes.text=getString(if (userInfo.premium>1) R.string.account_center_header_vouchers else R.string.account_center_header_voucher)
            mBinding.tvGemsDes.text=getString(if (userInfo.dedicatedPremium>1) R.string.account_center_header_gems else R.string.account_center_header_gem)

            mBinding.tvVoucherValue.text=userInfo.premium.toString()
            mBinding.tvGemsValue.text=userInfo.dedicatedPremium.toString()
        }
    }
}
