/*
 * Shows a centered exit dialog that cannot be cancelled and that offers vouchers through a Tapjoy
 * offerwall, missions, an optional watch-ads button, a leave button and a continue button.
 * initViews hands Tapjoy the activity and builds the "Rewards" placement with an OfferwallListener
 * bound to this dialog. It requests content only when Tapjoy is connected. The listener later
 * reads shouldShowContent, mLoadingDialog and mOfferwallPlacement, and it dismisses this dialog.
 * Callers set the callback fields, and the arguments are read lazily.
 */
package app.framework.common.ui.reader.dialog.exit

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseViewBindingFragment
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.bookdetail.BookDetailClickListener
import app.framework.common.ui.bookdetail.DispatchingClickListener
import app.framework.common.ui.bookdetail.ViewClickHandler
import com.novanovel.app.R
import com.tapjoy.TJPlacement
import com.tapjoy.Tapjoy
import app.ui.binding.ExitVouchersDialogBinding
import app.dialog.LoadingDialog

class ExitGetVouchersDialog : BaseViewBindingFragment<ViewBinding?>() {
    /**
     * A missing argument gives false, which hides the watch-ads button in initViews.
     */
    private val showWatchAds by lazy {
        arguments?.getBoolean("showWatchAds", false) ?: false
    }

    /**
     * A missing chapterId, chapterCode or bookId falls back to an empty string or 0.
     */
    val chapterId: String by lazy {
        arguments?.getString("chapterId", "") ?: ""
    }

    val chapterCode: Int by lazy {
        arguments?.getInt("chapterCode", 0) ?: 0
    }

    /**
     * Unlike the other strings, source stays null when it is absent.
     */
    val source: String? by lazy { arguments?.getString("source") }

    val bookId: String by lazy {
        arguments?.getString("bookId", "") ?: ""
    }

    /**
     * Built on first use; OfferwallListener dismisses it once offerwall content is ready to show.
     */
    val mLoadingDialog by lazy {
        LoadingDialog(requireContext()).apply {
            message = getString(R.string.loading_message)
        }
    }

    var onDismissCallback: (() -> Unit)? = null
    var onRewardCallback: (() -> Unit)? = null
    var onCancelCallback: (() -> Unit)? = null
    @JvmField var onMissionsClick: (() -> Unit)? = null
    /**
     * Set in initViews right after the listener is created; OfferwallListener.onContentReady calls
     * showContent on it.
     */
    lateinit var mOfferwallPlacement: TJPlacement
    /**
     * When true, OfferwallListener shows the offerwall as soon as content is ready; it is cleared
     * once the content shows.
     */
    var shouldShowContent = false
    /**
     * OfferwallListener invokes it with false when the offerwall closes.
     */
    var onOfferwallDismiss: ((Boolean) -> Unit)? = null

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Back presses and outside taps do nothing, so the dialog closes through its buttons
            // or OfferwallListener's dismiss call.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            val metrics = resources.displayMetrics
            // The width is 74.7% of the screen, so a 1080 px display gives 806 px.
            window?.setLayout(
                (metrics.widthPixels * 0.747f).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT,
            )
            window?.setGravity(Gravity.CENTER)
        }
    }

    override fun initViews() {
        Tapjoy.setActivity(requireActivity())
        mOfferwallPlacement = Tapjoy.getPlacement("Rewards", OfferwallListener(this))
        mOfferwallPlacement.run {
            // Without a connection no content request is sent, so the offerwall is not preloaded
            // here.
            if (Tapjoy.isConnected()) {
                requestContent()
            }
        }
        (binding!! as ExitVouchersDialogBinding).exitGetVouchersAds.isVisible = showWatchAds
        (binding!! as ExitVouchersDialogBinding).offerwallLayout.setOnClickListener(ActivityCenterClickListener(this, 23))
        (binding!! as ExitVouchersDialogBinding).missionsButton.setOnClickListener(ExitDialogClickListener(this, 0))
        (binding!! as ExitVouchersDialogBinding).exitGetVouchersAds.setOnClickListener(DispatchingClickListener(this, 27))
        (binding!! as ExitVouchersDialogBinding).leaveButton.setOnClickListener(BookDetailClickListener(this, 29))
        (binding!! as ExitVouchersDialogBinding).continueButton.setOnClickListener(ViewClickHandler(this, 23))
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewBinding? {
        // Inflated against the container but not attached; initViews casts the returned binding to
        // ExitVouchersDialogBinding.
        val itemView = inflater.inflate(R.layout.exit_get_vouchers_dialog, container, false)
        return ExitVouchersDialogBinding.bind(itemView)
    }
}
