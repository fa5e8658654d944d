/*
 * Dialog fragment that shows a mission reward result and is set up only from the arguments bundle
 * written by newInstance. onViewCreated reads type, reward and extra. The type "watch_ad" shows
 * the close and watch-ad controls, an empty type shows the OK button, and the reward and extra
 * counts fill two text lines. Clicks go to ViewClickHandler, ViewClickListener and
 * DialogClickListener with codes 26, 27 and 22. The lifecycle overrides also report to the Sensors
 * Data fragment tracker.
 */
package app.framework.common.ui.rewards.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.framework.common.ui.bookdetail.ViewClickHandler
import app.framework.common.ui.bookdetail.ViewClickListener
import com.novanovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.ui.binding.CheckInAdBinding
import app.ui.dialog.DialogClickListener

class MissionDialog : DialogFragment() {
    private lateinit var mBinding: CheckInAdBinding
    /**
     * The default is a no-op, so it does nothing until a caller assigns a callback.
     */
    var watchAdListener: () -> Unit = {} //看广告回调
    /**
     * cleared rather than disposed in onDestroyView, so the container stays usable if the view is
     * created again.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val type by lazy { arguments?.getString("type") ?: "" }
    /**
     * Null only when there is no arguments bundle; a missing key yields 0.
     */
    private val extra by lazy { arguments?.getInt("extra", 0) }
    private val reward by lazy { arguments?.getInt("reward", 0) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the root's XML layout params are not applied; onStart
        // sizes the window instead.
        mBinding = CheckInAdBinding.bind(inflater.inflate(R.layout.dia_mission, null, false))
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()
        val metrics = requireContext().resources.displayMetrics
        // Width is 75% of the screen, e.g. 1080 px gives 810 px, and height wraps the content.
        // This runs in onStart, by which point the dialog window exists.
        dialog?.window?.setLayout((metrics.widthPixels * 0.75F).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.close.visibility = if (type == "watch_ad") View.VISIBLE else View.GONE
        mBinding.checkInAdWatch.visibility = if (type == "watch_ad") View.VISIBLE else View.GONE
        // Any type other than "watch_ad" or empty hides all three buttons.
        mBinding.checkInOk.visibility = if (type.isEmpty()) View.VISIBLE else View.GONE
        mBinding.checkInAdDesc.text = getString(R.string.mission_rewards_ad_extra, extra)
        mBinding.vouchersNum.text = getString(R.string.reward_success_vouchers, reward)

        mBinding.close.setOnClickListener(ViewClickHandler(this, 26))
        mBinding.checkInAdDesc.setOnClickListener(ViewClickListener(this, 27))
        mBinding.checkInOk.setOnClickListener(DialogClickListener(this, 22))
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    companion object Factory {
        /**
         * The values are stored in the arguments bundle so they survive fragment recreation; build
         * instances here rather than with the bare constructor.
         */
        fun newInstance(type: String, reward: Int, extra: Int): MissionDialog {
            val dialog = MissionDialog()
            dialog.arguments = bundleOf("type" to type, "reward" to reward, "extra" to extra)
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses a custom full-screen dialog theme; the visible size still comes from onStart.
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
