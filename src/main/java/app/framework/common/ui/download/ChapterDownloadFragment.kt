/*
 * Screen for choosing a range of chapters of one book, unlocking them with coins, premium and
 * dedicated premium, and queueing their download. Several view-model streams feed it: userInfo
 * gives the user and balances, downloadList fills the list and the dedicated premium,
 * balanceUpdates ends an unlock, and downloadErrors and chapterErrors report failures. The
 * selected item in chapterState and the user decide the action button's label and what a tap does,
 * through the same four-way check in three places. Downloading hands a task to the view model on
 * an io thread and enqueues a WorkManager request.
 */
package app.framework.common.ui.download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import app.framework.common.BaseFragment
import app.framework.common.ui.dialog.NormalDialog
import app.framework.common.ui.download.manage.ChapterDownloadManageActivity
import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.DownloadWalletBinding
import com.facebook.internal.f_2
import com.google.android.play.core.assetpacks.x0_2
import com.jakewharton.rxbinding3.view.clicks
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.dialog.LoadingDialog
import group.deny.app.data.worker.DownloadChaptersWorkerNovelCat
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.m_2
import app.model.ChapterDownloadItem
import app.model.User
import org.json.JSONObject

/** The wallet's voucher value shows the dedicated premium. */
private val DownloadWalletBinding.tvDedicatedPremiumValue get() = tvVoucherValue

class ChapterDownloadFragment : BaseFragment<ViewBinding>(), ScreenAutoTracker {

    companion object {
    }

    /**
     * Missing arguments fall back to 0 for ids and to an empty name; lazy, so the arguments are
     * read on first use and not at construction, when they are not yet set.
     */
    private val bookId: Int by lazy { arguments?.getInt("book_id") ?: 0 }
    private val bookName: String by lazy { arguments?.getString("book_name") ?: "" }
    private val beginChapterId: Int by lazy { arguments?.getInt("begin_chapter_id") ?: 0 }

    /**
     * Built from bookId and beginChapterId through the factory; ViewModelProvider returns the same
     * instance for this fragment across configuration changes.
     */
    val viewModel: DownloadViewModel by lazy {
        ViewModelProvider(
            this,
            DownloadViewModel.DownloadViewModelFactory(bookId, beginChapterId)
        )[DownloadViewModel::class.java]
    }
    val adapter: DownloadAdapter by lazy { DownloadAdapter() }
    /**
     * Set only by bindChapterState; null until the first non-empty list arrives, and until then
     * taps on the unlock button do nothing.
     */
    private var chapterState: ChapterDownloadItem? = null
    /**
     * Latest value from userInfo; null until its first emission.
     */
    private var user: User? = null
    /**
     * Dedicated premium from the latest download list, added to coin and premium when checking
     * whether the selected chapters can be paid for.
     */
    private var coinCount: Int = 0

    /**
     * Assigned in onViewCreated before any stream that calls showContent, showEmpty or showError
     * is subscribed.
     */
    lateinit var stateHelper: DefaultStateHelper
    /**
     * Created only on the first tap that needs an unlock.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(
            requireContext()
        )
    }

    override fun createBinding(inflater: LayoutInflater, vg: ViewGroup?): ViewBinding {
        // Every later cast of mBinding to DownloadWalletBinding relies on the binding created
        // here.
        return DownloadWalletBinding.bind(inflater.inflate(R.layout.chapter_download_frag, vg, false))
    }

    /**
     * The ScreenAutoTracker overrides supply a fixed screen name and $title property.
     */
    override fun getScreenUrl(): String {
        return "download_chapter"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "download_chapter")
    }

    override fun onResume() {
        super.onResume()
        // Emits on balanceActions at every resume, not only when the view is first created.
        viewModel.balanceActions.onNext(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val helper = DefaultStateHelper((mBinding as DownloadWalletBinding).subPageState)
        helper.bindLifecycle(viewLifecycleOwner)
        helper.setEmpty(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
        // The error view's retry reloads the chapter list through initChapters.
        helper.setErrorView(getString(R.string.something_went_wrong)) { viewModel.initChapters() }
        stateHelper = helper
        (mBinding as DownloadWalletBinding).toolbar.title = getString(R.string.download_chapter)
        with((mBinding as DownloadWalletBinding).downloadListView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ChapterDownloadFragment.adapter
            addOnItemTouchListener(ChapterItemClickListener(this@ChapterDownloadFragment))
        }
        (mBinding as DownloadWalletBinding).toolbar.setNavigationOnClickListener { activity?.finish() }
        (mBinding as DownloadWalletBinding).chapterDownloadUnlock.clicks()
            .subscribe {
                // Taps before both the selection and the user are known are ignored.
                val chapter = chapterState ?: return@subscribe
                val user = user ?: return@subscribe
                // Same order of checks as the userInfo observer and bindChapterState, so the
                // action matches the label. Example: coin 30, premium 20 and dedicated premium 10
                // give 60; with realPrice 80, 60 < 80, so the payment dialog opens instead of an
                // unlock.
                when {
                    viewModel.isChaptersDownloaded(chapter.chapterNum, chapter.chapterId) -> {
                        ChapterDownloadManageActivity.start(requireContext(), bookId)
                        activity?.finish()
                    }
                    // A count of 0 or less means nothing is left to pay for, so the download
                    // starts directly.
                    chapter.count <= 0 -> {
                        downloadChapters(chapter)
                    }
                    user.coin + user.premium + coinCount < chapter.realPrice -> {
                        PaymentDialogFragment.newInstance(
                            source = "download_chapter"
                        ).show(
                            childFragmentManager,
                            "PaymentDialogFragment"
                        )
                    }
                    else -> {
                        // Dismissed again when balanceUpdates or chapterErrors emits.
                        if (!loadingDialog.isShowing) loadingDialog.show()
                        viewModel.subscribeChapters(chapter.chapterNum, beginChapterId)
                    }
                }
            }
            .apply { disposables.add(this) }

        // hide() exposes the subject only as an Observable, so this screen cannot emit into it.
        viewModel.userInfo.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                user = it
                (mBinding as DownloadWalletBinding).tvCoinValue.text = it.coin.toString()
                (mBinding as DownloadWalletBinding).tvGemsValue.text = it.premium.toString()
                // Re-labels the button with the new balance; with no selection yet,
                // bindChapterState does this once the list arrives.
                chapterState?.let { chapter ->
                    when {
                        viewModel.isChaptersDownloaded(chapter.chapterNum, chapter.chapterId) -> {
                            bindChapterDownloaded()
                        }
                        chapter.count <= 0 -> {
                            bindHadUnlockedChapter()
                        }
                        it.coin + it.premium + coinCount < chapter.realPrice -> {
                            bindChargeChapter()
                        }
                        else -> {
                            bindUnlockedChapter()
                        }
                    }
                }
            }
            .subscribe()
            .apply {
                disposables.add(this)
            }

        viewModel.downloadList.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Stored before the list is bound, so bindChapterState already counts the new
                // dedicated premium.
                coinCount = it.dedicatedPremium
                (mBinding as DownloadWalletBinding).tvDedicatedPremiumValue.text =
                    it.dedicatedPremium.toString()
                // An empty list shows the empty state and leaves chapterState unchanged.
                if (it.chapters.isNotEmpty()) {
                    adapter.setNewData(it.chapters)
                    bindChapterState(it.chapters[adapter.selectedPosition])
                    stateHelper.showContent()
                } else {
                    stateHelper.showEmpty()
                }
            }
            .subscribe()
            .apply { disposables.add(this) }

        viewModel.downloadErrors.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Any download error replaces the content with the error view.
                stateHelper.showError()
            }
            .subscribe()
            .apply { disposables.add(this) }
        viewModel.balanceUpdates.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (loadingDialog.isShowing) loadingDialog.dismiss()
                // The auto-load switch decides whether a finished unlock goes straight on to
                // downloading or ends the screen.
                if ((mBinding as DownloadWalletBinding).autoLoadSwitch.isChecked) {
                    val chapter = chapterState ?: return@doOnNext
                    downloadChapters(chapter)
                } else {
                    // Without auto-load the success text is passed to x0_2.D and the activity
                    // closes.
                    x0_2.D(requireContext(), getString(R.string.download_success_unlock))
                    requireActivity().finish()
                }

            }
            .subscribe()
            .apply { disposables.add(this) }
        viewModel.chapterErrors.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (loadingDialog.isShowing) loadingDialog.dismiss()
                // Passes the message in the pair's second element to x0_2.D.
                x0_2.D(requireContext(), it.second)
            }
            .subscribe()
            .apply { this@ChapterDownloadFragment.disposables.add(this) }
    }

    /**
     * Stores the selection and updates the price row; for a count of 0 or less the unlock count,
     * coin icon, price and auto-load switch are hidden together.
     */
    fun bindChapterState(chapterState: ChapterDownloadItem) {
        this.chapterState = chapterState
        (mBinding as DownloadWalletBinding).downloadUnlockNum.text =
            getString(R.string.download_chapter_unlock_nums).format(chapterState.count)
        (mBinding as DownloadWalletBinding).downloadUnlockCoin.text =
            chapterState.realPrice.toString()
        (mBinding as DownloadWalletBinding).downloadUnlockNum.visibility =
            if (chapterState.count > 0) View.VISIBLE else View.GONE
        (mBinding as DownloadWalletBinding).downloadUnlockCoinImg.visibility =
            if (chapterState.count > 0) View.VISIBLE else View.GONE
        (mBinding as DownloadWalletBinding).downloadUnlockCoin.visibility =
            if (chapterState.count > 0) View.VISIBLE else View.GONE
        (mBinding as DownloadWalletBinding).autoLoadSwitch.visibility =
            if (chapterState.count > 0) View.VISIBLE else View.GONE
        (mBinding as DownloadWalletBinding).autoLoadSwitchDesc.visibility =
            if (chapterState.count > 0) View.VISIBLE else View.GONE

        // Before the first userInfo emission only the price row is updated; the userInfo observer
        // sets the button label later.
        if (user != null) {
            when {
                viewModel.isChaptersDownloaded(chapterState.chapterNum, chapterState.chapterId) -> {
                    bindChapterDownloaded()
                }
                chapterState.count <= 0 -> {
                    bindHadUnlockedChapter()
                }
                user!!.coin + user!!.premium + coinCount < chapterState.realPrice -> {
                    bindChargeChapter()
                }
                else -> {
                    bindUnlockedChapter()
                }
            }
        }
    }

    /**
     * Label for an affordable unlock; a tap shows the loading dialog and calls subscribeChapters.
     */
    private fun bindUnlockedChapter() {
        (mBinding as DownloadWalletBinding).chapterDownloadUnlock.text =
            getString(R.string.chapter_download_unlock)
        (mBinding as DownloadWalletBinding).chapterDownloadUnlock.setBackgroundColor(
            resources.getColor(
                R.color.colorAccent
            )
        )
        (mBinding as DownloadWalletBinding).chapterDownloadUnlock.setTextColor(resources.getColor(R.color.white))
    }

    /**
     * The only state with the pale accent background and accent text; a tap opens the download
     * manager and closes this screen.
     */
    private fun bindChapterDownloaded() {
        (mBinding as DownloadWalletBinding).chapterDownloadUnlock.text =
            getString(R.string.to_check_downloads)
        (mBinding as DownloadWalletBinding).chapterDownloadUnlock.setBackgroundColor(
            resources.getColor(
                R.color.colorAccentAlpha
            )
        )
        (mBinding as DownloadWalletBinding).chapterDownloadUnlock.setTextColor(resources.getColor(R.color.colorAccent))
    }

    /**
     * Label when nothing is left to unlock; a tap goes straight to downloadChapters.
     */
    private fun bindHadUnlockedChapter() {
        (mBinding as DownloadWalletBinding).chapterDownloadUnlock.text =
            getString(R.string.detail_download)
        (mBinding as DownloadWalletBinding).chapterDownloadUnlock.setBackgroundColor(
            resources.getColor(
                R.color.colorAccent
            )
        )
        (mBinding as DownloadWalletBinding).chapterDownloadUnlock.setTextColor(resources.getColor(R.color.white))
    }

    /**
     * Label when the balance falls short; a tap opens the payment dialog.
     */
    private fun bindChargeChapter() {
        (mBinding as DownloadWalletBinding).chapterDownloadUnlock.text =
            getString(R.string.subscribe_button_get_coins)
        (mBinding as DownloadWalletBinding).chapterDownloadUnlock.setBackgroundColor(
            resources.getColor(
                R.color.colorAccent
            )
        )
        (mBinding as DownloadWalletBinding).chapterDownloadUnlock.setTextColor(resources.getColor(R.color.white))
    }

    /**
     * Hands the download to the view model's own task handling and also enqueues a WorkManager
     * request; enqueueTask decides between a busy message and the start or pending notice.
     */
    private fun downloadChapters(chapter: ChapterDownloadItem) {
        // When f_2.m(context) is false only the no_network string is passed to x0_2.D and nothing
        // is queued.
        if (!f_2.m(context)) {
            x0_2.D(context, getString(R.string.no_network))
        } else {
            val model = viewModel
            val chapterId = chapter.chapterId
            var count = chapter.chapterNum
            // -1 selects every chapter of the book
            if (count == -1) {
                // For example, 120 loaded chapters give a count of 120.
                count = model.chapters.size
            }
            // 0: another task is running, 1: download starts now, 2: download is queued
            val runningTask = model.downloadingTask
            val enqueueTask: Int
            // No running task: with a known book an enqueue task starts; with no book yet the
            // result is 0, reported as an existing task.
            if (runningTask == null) {
                val book = model.book
                if (book != null) {
                    // 1 when nothing is waiting, 2 when waiting tasks exist, which later picks the
                    // start or pending text.
                    enqueueTask = if (model.waitingTasks.isEmpty()) 1 else 2
                    val disposable = Completable.fromAction(DownloadEnqueueTask(model, book, chapterId, count))
                        .subscribeOn(Schedulers.io())
                        .subscribe()
                    // Added to the view model's disposables, so the task is tied to the view model
                    // and not to this fragment's view.
                    model.disposables.add(disposable)
                } else {
                    enqueueTask = 0
                }
            } else if (runningTask.status == 0) {
                enqueueTask = if (model.waitingTasks.isEmpty()) 1 else 2
                val disposable = Completable.fromAction(DownloadBatchTask(model, count))
                    .subscribeOn(Schedulers.io())
                    .subscribe()
                model.disposables.add(disposable)
            } else {
                enqueueTask = 0
            }

            if (enqueueTask == 0) {
                x0_2.D(requireContext(), getString(R.string.download_have_task))
            } else {
                // The worker receives chapter.chapterNum as given, so -1 reaches it as -1, not the
                // adjusted count.
                val inputData = workDataOf(
                    "book_id" to bookId,
                    "book_name" to bookName,
                    "count" to chapter.chapterNum,
                    "end_chapter_id" to chapter.chapterId,
                    "start_chapter_id" to beginChapterId
                )
                val workManager = m_2.d
                val workName = "DownloadChaptersWorkerNovelCat".format(":$bookId")
                val workTag = "DownloadChaptersWorkerNovelCat".format(":$bookId")
                // The work runs only while a network connection is available.
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                val request = OneTimeWorkRequest.Builder(DownloadChaptersWorkerNovelCat::class.java)
                    .setConstraints(constraints)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
                    .setInputData(inputData)
                    .addTag(workTag)
                    .build()
                // APPEND_OR_REPLACE runs this request after any pending work of the same name, and
                // replaces that chain if it failed or was cancelled.
                workManager.beginUniqueWork(workName, ExistingWorkPolicy.APPEND_OR_REPLACE, request).enqueue()

                val title = getString(R.string.download_chapter_notice_title)
                // enqueueTask 1 gives the start text, 2 the pending text.
                val desc =
                    if (enqueueTask == 1) getString(R.string.download_chapter_notice_desc_start) else getString(
                        R.string.download_chapter_notice_desc_pending
                    )
                val cancel = getString(R.string.download_chapter_notice_negative)
                val confirm = getString(R.string.download_chapter_notice_positive)

                // NormalDialog reads its texts from these four argument keys.
                val dialog = NormalDialog()
                val bundle = Bundle()
                bundle.putString("dia_title", title)
                bundle.putString("dia_desc", desc)
                bundle.putString("dia_negative", cancel)
                bundle.putString("dia_positive", confirm)
                dialog.arguments = bundle
                // Both buttons close the activity; only the positive one opens the download
                // manager first.
                dialog.onPositive = {
                    ChapterDownloadManageActivity.start(requireContext(), bookId)
                    activity?.finish()
                }
                dialog.onNegative = {
                    activity?.finish()
                }
                dialog.showWithTag(childFragmentManager)
            }
        }
    }
}
