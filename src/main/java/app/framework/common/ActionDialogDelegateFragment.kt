/*
 * Decides whether to show a configured action dialog for one page, using the popup config cached
 * on the application object. The expected order is onAttach first, then onCreate. onAttach
 * subscribes to the view model's events, and onCreate reads the "page" argument and calls
 * loadPageConfig. That call either uses a fresh cache or runs ActionDialogWorker and waits for it
 * to finish. For pages flagged runtime, popups are fetched and sent through the events stream into
 * setupRemoteData. Every path ends in tryShowDialog, which checks the time window and the repeat
 * rules before showDialog builds the view, logs the event and records the show.
 */
package app.framework.common

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.framework.common.actiondialog.ActionDialogWorker
import app.framework.common.injection.RepositoryProvider
import app.framework.common.view.actiondialog.ActionType1View
import app.framework.common.view.actiondialog.ActionType2View
import app.framework.common.view.actiondialog.ActionType3View
import app.framework.common.view.actiondialog.ActionType5Dialog
import app.framework.common.view.actiondialog.ActionView
import app.framework.common.view.actiondialog.DialogType4
import app.framework.common.view.actiondialog.DialogType6
import group.deny.app.analytics.FacebookAnalytics
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.popup.model.UserActionDialogData
import app.popup.model.UserActionPop
import app.popup.model.UserActionPopActionDetail

/**
 * A retained, view-less fragment that owns the dialog decision for the page named in its
 * arguments.
 */
class ActionDialogDelegateFragment : Fragment() {

    /**
     * The shared view model supplies the repository, the events stream and the disposables used
     * for one-off repository calls.
     */
    private val viewModelDelegate by viewModels<BaseFragmentViewModel> { BaseFragmentViewModel.Factory() }
    /**
     * Holds only the events subscription made in onAttach; it is cleared in onDetach and disposed
     * in onDestroy.
     */
    private val disposablesDelegate by lazy { CompositeDisposable() }

    private val applicationDelegate by lazy {
        requireContext().applicationContext as MatrixApplication
    }
    val matrixApplication: MatrixApplication
        get() = applicationDelegate

    val viewModel: BaseFragmentViewModel
        get() = viewModelDelegate

    /**
     * Set from the "page" argument in onCreate and empty when that argument is missing, in which
     * case tryShowExitDialog only works with forApp set.
     */
    var page: String = ""

    /**
     * Replaces the page's pop entry with the freshly fetched configs while keeping its runtime
     * flag, which defaults to true when there was no entry. The put happens only if pops is really
     * a MutableMap at runtime, and the entry is then read back, so the method returns early if
     * nothing is stored.
     */
    private fun setupRemoteData(event: BaseActivity.PageConfigs) {
        val pageName = event.page
        val configs = event.map
        val appConfig = matrixApplication.appConfig
        val pop = appConfig?.pops?.get(pageName)
        (appConfig?.pops as? MutableMap)?.put(pageName, UserActionPop(pop?.runtime ?: true, configs))
        val data = matrixApplication.appConfig
        val actionPop = data?.pops?.get(pageName) ?: return
        if (pageName == "APP") {
            tryShowDialog(pageName, actionPop, "foreground")
        } else {
            tryShowDialog(pageName, actionPop, "enter")
        }
    }

    /**
     * Returns true only when a dialog was shown for one of the exit types; "enter" and
     * "foreground" always return false, even when something was shown.
     */
    fun tryShowDialog(page: String, pop: UserActionPop, type: String): Boolean {
        var showed = false
        pop.actions[type]?.let { actionDetail ->
            val now = System.currentTimeMillis()
            // The start and end times are seconds and both bounds are exclusive. For example,
            // startTime 100 and endTime 200 accept now = 150000 ms but not 200000 ms.
            if (now > actionDetail.startTime * 1000L && now < actionDetail.endTime * 1000L) {
                // blockingFirst holds the calling thread, which is the main thread when called
                // from setupRemoteData, until the repository emits a record for this id.
                val dialogTime = viewModel.repository.observeDialogTime(actionDetail.id)
                    .subscribeOn(Schedulers.io())
                    .blockingFirst()
                // isLoop 1 shows only while the stored showTime is not positive; isLoop 2 shows
                // again once more than loopTime seconds have passed. For example, with loopTime
                // 3600 and a last show 7200 s ago, 7200000 ms > 3600000 ms, so it shows. Any other
                // isLoop value shows nothing.
                when (actionDetail.isLoop) {
                    1 -> {
                        // 一次性
                        if (dialogTime.showTime <= 0) {
                            showDialog(page, actionDetail, type)
                            showed = true
                        }
                    }
                    2 -> {
                        // 持续性
                        if (dialogTime.showTime <= 0 || now - dialogTime.showTime * 1000L > actionDetail.loopTime * 1000L) {
                            showDialog(page, actionDetail, type)
                            showed = true
                        }
                    }
                }
            }
        }

        if (showed && (type == "exit" || type == "exit_from_free" || type == "exit_from_vip" || type == "exit_from_unlock")) {
            return true
        }
        return false
    }

    fun showDialog(page: String, actionDetail: UserActionPopActionDetail, type: String) {
        val activity = requireActivity()
        // showType picks the view, and an unknown type gives null, so no view is shown or logged.
        val actionView: ActionView? = when (actionDetail.showType) {
            1 -> ActionType1View(activity)
            2 -> ActionType2View(activity)
            3 -> ActionType3View(activity)
            4 -> DialogType4(activity)
            5 -> ActionType5Dialog(activity)
            6 -> DialogType6()
            else -> null
        }
        actionView?.setPageName(page)
        actionView?.run {
            // The secondary action gets ExitClickListener with the trigger type and page. The
            // primary action is set after bindData and gets the detail and the view itself.
            setSecondaryListener(ExitClickListener(type, page, this@ActionDialogDelegateFragment))
            bindData(actionDetail)
            setPrimaryListener(
                ActionDialogClickListener(
                    this@ActionDialogDelegateFragment,
                    actionDetail,
                    this
                )
            )
            when (this) {
                is DialogFragment -> {
                    // Every DialogFragment result is added to this fragment's child manager under
                    // the DialogType6 class name as its tag.
                    val tag = DialogType6::class.java.simpleName
                    show(this@ActionDialogDelegateFragment.childFragmentManager, tag)
                    //Dialog 展示
                    FacebookAnalytics.mFbLogger.logEvent(
                        "event_dialog_show",
                        Bundle().apply {
                            putString("position", page)
                            putString("event_id", actionDetail.id.toString())
                        })
                }
                else -> {
                    // Views that are not fragments show themselves; both branches log the same
                    // event with the page and the action id.
                    show()
                    //Dialog 展示
                    FacebookAnalytics.mFbLogger.logEvent(
                        "event_dialog_show",
                        Bundle().apply {
                            putString("position", page)
                            putString("event_id", actionDetail.id.toString())
                        })
                }
            }
        }
        // The id is captured outside the view block, and the show is recorded on the io scheduler
        // through the view model's disposables.
        val id = actionDetail.id
        viewModel.disposables.add(
            Completable.fromAction { viewModel.repository.recordShow(id) }
                .subscribeOn(Schedulers.io())
                .subscribe()
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Events come back on the main thread, because showDialog creates views. The subscription
        // lives until onDetach.
        disposablesDelegate.add(
            viewModel.events.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::setupRemoteData)
        )
    }

    override fun onDetach() {
        // clear, not dispose, keeps the composite usable so a later onAttach can subscribe again.
        disposablesDelegate.clear()
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance survives configuration changes, so onCreate does not run again then
        // and the config is not reloaded.
        setRetainInstance(true)
        page = arguments?.getString("page") ?: ""
        loadPageConfig(page)
    }

    fun loadPageConfig(page: String) {
        val userPopConfig = matrixApplication.appConfig
        // expireTime is in seconds. The cache is used only while it is unexpired and its userId
        // matches currentUserId; otherwise the worker refreshes it.
        if (userPopConfig != null && userPopConfig.expireTime * 1000L > System.currentTimeMillis() &&
            userPopConfig.userId == RepositoryProvider.currentUserId
        ) {
            showPageFromCache(page, userPopConfig)
        } else {
            // The worker is expected to refresh appConfig on the application.
            val work = OneTimeWorkRequest.Builder(ActionDialogWorker::class.java).build()
            WorkManager.getInstance(requireContext().applicationContext).enqueue(work)
            //observe
            WorkManager.getInstance(requireContext().applicationContext)
                .getWorkInfoByIdLiveData(work.id)
                .observe(
                    this,
                    Observer { workInfo ->
                        workInfo?.run {
                            // isFinished is true for success, failure and cancellation alike.
                            // Whatever appConfig holds at that point is shown, and nothing happens
                            // if it is still null.
                            if (state.isFinished) {
                                matrixApplication.appConfig?.run {
                                    showPageFromCache(page, this)
                                }
                            }
                        }
                    }
                )
        }
    }

    fun showPageFromCache(page: String, pageConfig: UserActionDialogData) {
        // Nothing happens when the config has no entry for this page.
        pageConfig.pops[page]?.run {
            if (runtime) {
                // The fetched configs go through viewModel.events rather than straight to
                // tryShowDialog. The onAttach subscription receives them on the main thread and
                // passes them to setupRemoteData.
                val subscribe = viewModel.repository.fetchPopups(page)
                    .doOnSuccess { configs -> viewModel.events.onNext(BaseActivity.PageConfigs(page, configs)) }
                    .subscribe()
                viewModel.disposables.add(subscribe)
            } else {
                // 没有 api 的方式,直接弹框
                if (page == "APP") {
                    tryShowDialog(page, this, "foreground")
                } else {
                    tryShowDialog(page, this, "enter")
                }
            }
        }
    }

    override fun onDestroy() {
        disposablesDelegate.dispose()
        super.onDestroy()
    }

    /**
     * Uses the "APP" pop when forApp is set, otherwise this fragment's page. It returns true only
     * if an exit dialog was shown.
     */
    fun tryShowExitDialog(forApp: Boolean, fromUnlock: Boolean): Boolean {
        val target = if (forApp) "APP" else page
        val userActionDialog = matrixApplication.appConfig
        val pop = userActionDialog?.pops?.get(target)
        if (target.isNotEmpty() && userActionDialog != null && pop != null) {
            // On the "reader" page, an exit dialog is tried only when the exit comes from unlock.
            if (fromUnlock || target != "reader") {
                val exitType = if (!fromUnlock) {
                    "exit"
                } else {
                    "exit_from_unlock"
                }
                return tryShowDialog(target, pop, exitType)
            }
        }
        return false
    }

}
