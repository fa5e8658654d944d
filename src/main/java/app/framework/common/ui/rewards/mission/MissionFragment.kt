/*
 * Shows a rewards mission screen. It asks MissionViewModel for the mission page and feeds the
 * result into a MissionController, whose adapter backs the list and splits it into a daily list, a
 * once list and a point-store entry. Daily taps go to login for a logged-out user, open a target
 * for "hang_in_the_air" items, or push "receive" items into viewModel.benefitClicks to claim them.
 * Outcomes return on view model streams that are subscribed in onViewCreated and cleared in
 * onDestroyView. The needsRefresh flag links the tap handler to onResume so the page reloads when
 * the user comes back from an opened target.
 */
package app.framework.common.ui.rewards.mission

import reactive.pairObservable
import reactive.pairPublishObservable
import app.scheduler.AppSchedulers
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.framework.common.AdBaseFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.activitycenter.ActivityCenterActivity
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.rewards.MissionController
import app.framework.common.ui.rewards.MissionViewModel
import app.framework.common.ui.rewards.dialog.MissionDialog
import app.framework.common.widgets.DefaultStateHelper
import com.bumptech.glide.ApiHeaders
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.navigation.UrlRouter
import app.dialog.LoadingDialog
import group.deny.app.analytics.FacebookAnalytics
import group.deny.app.util.AndroidShareUtils
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.m_2 as WorkerUtils
import event.LoadState
import org.json.JSONObject
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ui.binding.MissionListBinding

class MissionFragment : AdBaseFragment<MissionListBinding>(), ScreenAutoTracker {

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider, so the same
     * instance is returned across configuration changes while the fragment lives.
     */
    val viewModel: MissionViewModel by lazy {
        ViewModelProvider(this, MissionViewModel.ViewModelFactory()).get(
            MissionViewModel::class.java
        )
    }

    /**
     * Used only by the share-info stream; being lazy, requireContext() runs on first use rather
     * than at construction, when the fragment may not be attached.
     */
    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext()).also {
            it.message = getString(R.string.loading_message)
        }
    }

    lateinit var stateHelper: DefaultStateHelper
    lateinit var controller: MissionController

    /**
     * Shown while a reward claim is in flight and dismissed when any benefitResults value arrives,
     * whatever its state.
     */
    lateinit var dialog: LoadingDialog

    /**
     * Set after a daily target opened without throwing; onResume consumes it once and reloads the
     * page.
     */
    var needsRefresh = false

    /**
     * Inflates mission_frag without attaching it to the container, then binds the view.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MissionListBinding {
        return MissionListBinding.bind(
            inflater.inflate(
                R.layout.mission_frag, container, false
            )
        )
    }


    /**
     * "welfare_task" is the same key later passed to runAfterAd, getAdData and showAd.
     */
    override fun getAdPages(): ArrayList<String> = arrayListOf("welfare_task")

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 111 is the login request started from the daily mission list
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            // Resetting the state helper before requestMissionPage is the same pair of calls used
            // in onResume, the error retry and pull-to-refresh.
            stateHelper.reset()
            viewModel.requestMissionPage()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stops every stream subscribed in onViewCreated, so none of them touches binding or
        // controller after the view is gone; they are added again on the next onViewCreated.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            // Cleared before reloading, so a later resume without a new tap does not reload again.
            needsRefresh = false

            stateHelper.reset()
            viewModel.requestMissionPage()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be assigned before any tap reaches dailyListener or benefitResults emits, since
        // both use this lateinit field.
        dialog = LoadingDialog(requireContext())
        binding.apply {
            // Tied to viewLifecycleOwner; the error view's retry repeats the reset-and-reload
            // pair.
            stateHelper = DefaultStateHelper(missionStatus).apply {
                bindLifecycle(viewLifecycleOwner)
                setErrorView(getString(R.string.error_hint_text_common)) {
                    stateHelper.reset()
                    viewModel.requestMissionPage()
                }

            }
            controller = MissionController().apply {
                setAdvancedTitle(getString(R.string.rewards_advanced_title))
                setDailyTitle(getString(R.string.rewards_daily_title))
                dailyListener = {
                    if (RepositoryProvider.currentUserId > 0) {
                        if (it.statusCode == "hang_in_the_air") {
                            try {
                                // Priority order: deep link, then URL, then the action string,
                                // which is either "share" or used as an intent action.
                                if (it.deepLink.isNotEmpty()) {
                                    UrlRouter().openUrl(requireContext(), it.deepLink, "lottery")
                                } else if (it.url.isNotEmpty()) {
                                    UrlRouter().openUrl(requireContext(), it.url, "lottery")
                                } else {
                                    if ("share" == it.action) {
                                        // The share content arrives later on shareInfoResults,
                                        // which handles the loading dialog and the share sheet.
                                        viewModel.getShareInfo()
                                        FacebookAnalytics.logRate("")
                                    } else {
                                        val intent = Intent(it.action)
                                        // Limits resolution of the action intent to components of
                                        // this app's own package.
                                        intent.setPackage(requireContext().packageName)
                                        requireContext().startActivity(intent)
                                    }
                                }
                                // Only reached when no exception was thrown, so a failed open
                                // leaves needsRefresh unchanged.
                                needsRefresh = true
                            } catch (e: Exception) {
                                // Targets that cannot be opened are ignored
                            }
                        } else if ("receive" == it.statusCode) {
                            dialog.message = "Claiming reward"
                            dialog.show()
                            // The claim outcome comes back on benefitResults, whose handler
                            // dismisses this dialog.
                            viewModel.benefitClicks.onNext(it)
                        }
                    } else {
                        val intent = Intent(requireContext(), LoginActivity::class.java)
                        intent.putExtra("source_page", "lottery")
                        startActivityForResult(intent, 111)
                    }
                }
                toActiveCenterListener = {
                    requireContext().startActivity(
                        Intent(
                            requireContext(),
                            ActivityCenterActivity::class.java
                        )
                    )
                }
            }
            controller.also {
                this.missionList.adapter = it.adapter
                this.missionList.layoutManager = LinearLayoutManager(context)
            }
            // With no item animator, changes from setDailyList, markFinished and markReady are
            // applied without change animations.
            this.missionList.itemAnimator = null
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }

            missionRefresh.setOnRefreshListener {
                // The reload is posted one second later through a Handler on the current thread's
                // looper; the refresh spinner stays on until the next missionPageSubject value
                // turns it off.
                Handler(Handler.Callback {

                    stateHelper.reset()
                    viewModel.requestMissionPage()
                    true
                }).sendEmptyMessageDelayed(0, 1000)
            }

        }
        // Each page emission first stops the pull-to-refresh spinner, then routes by state:
        // Success fills the lists and shows content, Loading resets, Error shows the error view
        // with text from ApiHeaders.errorText, and other states do nothing.
        disposables.add(
            viewModel.missionPageSubject.pairObservable(viewModel.missionPageSubject)
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {
                    binding.missionRefresh.isRefreshing = false
                    when (it.state) {
                        LoadState.Success -> {
                            // Daily items with a non-empty adId are dropped. For once items with
                            // task types [1001, 1008], 1001 goes to the once list and 1008 becomes
                            // the point store.
                            it.data?.also { data ->
                                controller.setDailyList(data.welfareList.filter { it.adId.isEmpty() })
                                // Task type 1008 is shown as the point store entry instead of a once task
                                controller.setOnceList(data.onceList.filter { it.taskType != 1008 })
                                // Only the first 1008 item is used; when there is none,
                                // setPointStore is not called.
                                data.onceList.firstOrNull { it.taskType == 1008 }
                                    ?.also { item ->
                                        controller.setPointStore(item)
                                    }
                            }
                            stateHelper.showContent()
                        }
                        LoadState.Loading -> {
                            stateHelper.reset()
                        }
                        is LoadState.Error -> {
                            stateHelper.showError()

                            stateHelper.setErrorDesc(
                                ApiHeaders.errorText(
                                    requireContext(),
                                    it.state.code,
                                    it.state.message
                                )
                            )

                        }
                        else -> {}
                    }
                }
                .subscribe())

        disposables.add(
            viewModel.benefitResults.pairPublishObservable(viewModel.benefitResults)
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {
                    dialog.dismiss()

                    when (it.state) {
                        LoadState.Success -> {
                            // Falls back to id 0 when data or its id is null.
                            controller.markFinished((it?.data?.id) ?: 0)

                            // Two blocks go to runAfterAd for "welfare_task". The first offers a
                            // "watch_ad" dialog with the reward points and the ad config's reward,
                            // 0 when there is no config. The second shows a plain dialog with only
                            // the points.
                            runAfterAd("welfare_task", {
                                val point = it.data?.rewardValue ?: 0
                                val adConfig = getAdDelegate().getAdData("welfare_task")
                                MissionDialog.newInstance(
                                    "watch_ad",
                                    point,
                                    adConfig?.reward ?: 0
                                ).apply {
                                    // Tapping watch ad shows the "welfare_task" ad with a null
                                    // second argument.
                                    watchAdListener = {
                                        getAdDelegate().showAd("welfare_task", null)
                                    }
                                }.show(childFragmentManager, "MissionDialog")
                            }, {
                                MissionDialog.newInstance("", it.data?.rewardValue ?: 0, 0)
                                    .show(childFragmentManager, "MissionDialog")
                            })

                        }
                        is LoadState.Error -> {
                            x0_2.D(
                                requireContext(),
                                ApiHeaders.errorText(
                                    requireContext(),
                                    it.state.code,
                                    it.state.message
                                )
                            )
                        }
                        else -> {}
                    }
                }
                .subscribe()
        )

        disposables.add(
            viewModel.finishMissionResults.pairPublishObservable(viewModel.finishMissionResults)
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {

                    when (it.state) {
                        LoadState.Success -> {
                            // On success, a local broadcast with the PAY_RESULT action is sent and
                            // the success string goes to x0_2.D. markReady then gets the returned
                            // value, or 0 when data is null.
                            LocalBroadcastManager.getInstance(requireContext())
                                .sendBroadcast(Intent("elritix.intent.action.PAY_RESULT"))
                            x0_2.D(
                                requireContext(),
                                getString(R.string.mission_rewards_ad_success)
                            )

                            controller.markReady((it?.data) ?: 0)

                        }
                        is LoadState.Error -> {
                            x0_2.D(
                                requireContext(),
                                ApiHeaders.errorText(requireContext(), it.state.code, it.state.message))
                        }
                        else -> {}
                    }

                }
                .subscribe())

        disposables.add(
            viewModel.shareInfoResults.pairPublishObservable(viewModel.shareInfoResults)
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {

                    // Loading shows loadingDialog, and both Success and Error dismiss it. Success
                    // with null data dismisses without sharing; otherwise the share runs first and
                    // enqueueFinishBenefits follows.
                    when (it.state) {
                        is LoadState.Success -> {
                            loadingDialog.dismiss()
                            it.data?.also { shareInfo ->
                                AndroidShareUtils.share(
                                    requireContext(),
                                    shareInfo.title,
                                    shareInfo.content,
                                    shareInfo.img,
                                    shareInfo.link
                                )
                                WorkerUtils.enqueueFinishBenefits()
                            }
                        }
                        is LoadState.Error -> {
                            loadingDialog.dismiss()
                            x0_2.D(
                                context,
                                ApiHeaders.errorText(
                                    requireContext(),
                                    it.state.code,
                                    it.state.message
                                )
                            )
                        }
                        is LoadState.Loading -> {
                            loadingDialog.show()
                        }
                        else -> {}
                    }
                }
                .subscribe())

        disposables.add(
            viewModel.animTrigger.pairPublishObservable(viewModel.animTrigger)
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {
                }
                .subscribe())
    }

    override fun onVipActivated() {
    }

    /**
     * Reports "lottery", matching the $title track property and the source string used for login
     * and UrlRouter.
     */
    override fun getScreenUrl(): String {
        return "lottery"
    }

    override fun getTrackProperties(): JSONObject? {
        return JSONObject().apply {
                put("\$title", "lottery")
        }
    }


    companion object {
        const val defaultCode = 0
    }
}
