/*
 * Shows a seven-day check-in dialog backed by the parent fragment's RewardsViewModel. When the
 * view is created it reads the current check-in data, marks signed days and picks which action
 * button to show from the "type" argument and today's status. Tapping check-in pushes an event
 * into the view model. The result comes back through checkInResultSubject and either updates the
 * grid and buttons or closes the dialog. A main-thread handler repeats a pulse animation on
 * today's tile until its status becomes "signed", and onDestroyView clears that loop and the
 * subscription.
 */
package app.framework.common.ui.rewards.dialog

import reactive.pairPublishObservable
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.framework.common.ui.rewards.RewardsViewModel
import com.novanovel.app.R
import app.ui.binding.CheckInBinding
import event.LoadState
import kotlin.collections.indexOfFirst as indexOfFirstMatching
import io.reactivex.disposables.CompositeDisposable
import app.scheduler.AppSchedulers
import app.util.AppUtils

class CheckInDialog : DialogFragment() {

    lateinit var mBinding: CheckInBinding

    var watchAdListener: () -> Unit = {}

    /**
     * Scoped to the parent fragment so the dialog shares state with the rewards screen, which
     * means it must be shown as a child fragment, or requireParentFragment throws.
     */
    private val viewModel by lazy {
        // ViewModel 共享
        ViewModelProvider(requireParentFragment(), RewardsViewModel.Factory()).get(RewardsViewModel::class.java)
    }
    private val disposables = CompositeDisposable()
    private val type: String by lazy { arguments?.getString("type") ?: "check_in" }
    /**
     * getInt returns 0 when the key is missing, so this is null only when no arguments bundle
     * exists.
     */
    private val extra: Int? by lazy { arguments?.getInt("extra", 0) }
    private val hideClose: Boolean by lazy { arguments?.getBoolean("hide_close", false) ?: false }
    /**
     * Drives the repeating pulse in pulseView. Its pending callbacks are removed in onDestroyView.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Index i of this list and of checkedDays matches index i of welfareList, so that list must
     * have at most seven entries.
     */
    private val days: List<AppCompatImageView> by lazy {
        listOf(
            mBinding.checkInOneBg1,
            mBinding.checkInOneBg2,
            mBinding.checkInOneBg3,
            mBinding.checkInOneBg4,
            mBinding.checkInOneBg5,
            mBinding.checkInOneBg6,
            mBinding.checkInOneBg7,
        )
    }

    private val checkedDays: List<AppCompatImageView> by lazy {
        listOf(
            mBinding.checkInOneChecked,
            mBinding.checkInTwoChecked,
            mBinding.checkInThreeChecked,
            mBinding.checkInFourChecked,
            mBinding.checkInFiveChecked,
            mBinding.checkInSixChecked,
            mBinding.checkInSevenChecked,
        )
    }

    /**
     * Index of today's entry in welfareList. It is set in onViewCreated and read again by
     * pulseView and the check-in result handler.
     */
    var todayPosition: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent because the dialog window's size is set separately in onStart.
        mBinding = CheckInBinding.bind(inflater.inflate(R.layout.dia_check_in, null, false))
        return mBinding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the pulse loop so it no longer reposts itself or animates a destroyed view.
        handler.removeCallbacksAndMessages(null)
        disposables.dispose()
    }

    override fun onStart() {
        super.onStart()
        requireContext().resources.displayMetrics.also {
            // Width is 75% of the screen, for example 1080 px gives 810 px, and height wraps the
            // content.
            dialog?.window?.setLayout((0.75f * it.widthPixels).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // When hideClose is set, back presses and outside taps cannot dismiss the dialog.
        dialog?.setCancelable(!hideClose)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 签到/看广告签到切换 签到按钮
        mBinding.checkIn.visibility = if (type == "check_in") View.VISIBLE else View.GONE
        mBinding.checkInAdWatch.visibility = if (type == "watch_ad") View.VISIBLE else View.GONE
        // Fills the ad description with the extra argument, 0 by default.
        mBinding.checkInAdDesc.text = getString(R.string.mission_rewards_ad_extra, extra)

        // Runs only if the subject already holds data. Otherwise the grid stays unmarked and the
        // type-based buttons remain.
        viewModel.checkInDataSubject.value?.data?.also {
            // 今天
            todayPosition = it.welfareList.indexOfFirstMatching { signPremium -> signPremium.date == it.todayDate }
            // Title shows how many entries are signed, for example three signed days gives 3.
            mBinding.checkInTitle.text = getString(R.string.reward_check_in_dia_desc, it.welfareList.count { welfare -> welfare.status == "signed" })
            mBinding.vouchersNum.text = getString(R.string.reward_success_vouchers, it.welfareList[todayPosition].finalPremium)
            it.welfareList.forEachIndexed { index, welfare ->
                // 签到状态
                checkedDays[index].visibility = if (welfare.status == "signed") View.VISIBLE else View.GONE

                // Three cases for today's entry: unsigned shows check-in plus a pulse, signed with
                // "watch_ad" shows the ad button, and signed otherwise shows only OK with close
                // hidden.
                if (it.todayDate == welfare.date) {
                    if (welfare.status != "signed") {
                        // 动画
                        pulseView(days[index])

                        mBinding.checkIn.visibility = View.VISIBLE
                        mBinding.checkInAdWatch.visibility = View.GONE
                        mBinding.checkInOk.visibility = View.GONE
                        mBinding.close.visibility = if (hideClose) View.GONE else View.VISIBLE
                        mBinding.checkInCenterDesc.text = getString(R.string.you_will_get)
                    } else if (type == "watch_ad") {
                        mBinding.checkIn.visibility = View.GONE
                        mBinding.checkInAdWatch.visibility = View.VISIBLE
                        mBinding.checkInOk.visibility = View.GONE
                        mBinding.close.visibility = View.VISIBLE
                        mBinding.checkInCenterDesc.text = getString(R.string.mission_rewards_dialog_title)
                    } else {
                        mBinding.checkIn.visibility = View.GONE
                        mBinding.checkInAdWatch.visibility = View.GONE
                        mBinding.checkInOk.visibility = View.VISIBLE
                        mBinding.close.visibility = View.GONE
                        mBinding.checkInCenterDesc.text = getString(R.string.mission_rewards_dialog_title)
                    }
                }
            }
        }

        mBinding.close.setOnClickListener { dismissAllowingStateLoss() }
        // Only emits a click into the view model. The outcome arrives later through
        // checkInResultSubject.
        mBinding.checkIn.setOnClickListener { viewModel.checkInClickSubject.onNext(1) }
        mBinding.checkInAdDesc.setOnClickListener { watchAdListener() }
        mBinding.checkInOk.setOnClickListener { dismissAllowingStateLoss() }

        // Results are moved to the main thread because the handler changes views.
        val subscription = viewModel.checkInResultSubject.pairPublishObservable(viewModel.checkInResultSubject)
            .observeOn(AppSchedulers.mainThread())
            .doOnNext {
                if (it.status == LoadState.Success) {
                    // Reports today's position plus one as the signed count, so a today at index 2
                    // shows 3.
                    mBinding.checkInTitle.text = getString(R.string.reward_check_in_dia_desc, todayPosition + 1)
                    mBinding.checkInCenterDesc.text = getString(R.string.mission_rewards_dialog_title)
                    checkedDays[todayPosition].visibility = View.VISIBLE

                    if (type == "watch_ad") {
                        mBinding.checkIn.visibility = View.GONE
                        mBinding.checkInAdWatch.visibility = View.VISIBLE
                        mBinding.checkInOk.visibility = View.GONE
                        mBinding.close.visibility = View.VISIBLE
                    } else {
                        mBinding.checkIn.visibility = View.GONE
                        mBinding.checkInAdWatch.visibility = View.GONE
                        mBinding.checkInOk.visibility = View.VISIBLE
                        mBinding.close.visibility = View.GONE
                    }
                } else {
                    // Any non-success status closes the dialog instead of updating it.
                    dismiss()
                }
            }.subscribe()
        disposables.add(subscription)
    }

    /**
     * Re-reads the shared data on each call, so the loop ends once today's status in the subject
     * becomes "signed". Each round plays an 800 ms animation of two pulses to 1.2x scale and
     * schedules the next round 2400 ms later.
     */
    private fun pulseView(view: View) {
        viewModel.checkInDataSubject.value?.data?.also {
            if (it.welfareList[todayPosition].status != "signed") {
                // Repeat the pulse until today is signed
                handler.postDelayed({ pulseView(view) }, 2400)
                val scaleXAnimator =
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.2f, 1f, 1.2f, 1f)
                val scaleYAnimator =
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.2f, 1f, 1.2f, 1f)

                ObjectAnimator.ofPropertyValuesHolder(view, scaleXAnimator, scaleYAnimator).apply {
                    duration = 800
                    interpolator = LinearInterpolator()
                    start()
                }
            }
        }
    }

    /**
     * Uses a custom dialog theme instead of the default DialogFragment dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    companion object Factory {
        /**
         * Stores the arguments under the keys that the lazy properties above read back.
         */
        fun newInstance(type: String="check_in", extra: Int=0, hideClose: Boolean=false): CheckInDialog {
            return CheckInDialog().apply {

                arguments = bundleOf("type" to type, "extra" to extra, "hide_close" to hideClose)
            }
        }
    }

}
