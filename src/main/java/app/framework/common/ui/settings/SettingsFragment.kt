/*
 * Builds the settings screen: it shows the image cache size and clears it, checks for a newer app
 * version and picks an update dialog, and stores a chosen environment name before restarting the
 * process. Button clicks feed throttled streams that push values into the view model's
 * resultSubject and messageSubject. Subscriptions set up in onViewCreated read those subjects on
 * the main thread and update views or open dialogs. The in-app update object is registered as a
 * lifecycle observer at the end of onViewCreated and removed in onDestroyView. When its download
 * finishes, it shows an install Snackbar.
 */
package app.framework.common.ui.settings

import android.os.Bundle
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.framework.common.ui.main.updateType
import app.framework.common.ui.main.promptFlag as forceShow
import androidx.room.d_2
import app.framework.common.BaseFragment
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.dialog.AppUpdateDialog
import app.framework.common.ui.library.LibraryListener
import app.framework.common.ui.main.MainActivity
import app.framework.common.ui.reader.dialog.exit.ExitDialogClickListener
import app.framework.common.ui.rewards.dialog.ClickDispatchListener
import com.bumptech.glide.Glide
import com.facebook.appevents.AppPreferences
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.assetpacks.x0_2
import com.jakewharton.rxbinding3.view.clicks
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.tencent.mmkv.MMKV
import app.ui.binding.SettingsBinding
import event.LoadState
import event.Resource
import group.deny.app.util.AppInstallUtil
import group.deny.common.InAppUpdateLifecycle
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notification.NoticeDismissStore
import org.json.JSONObject

class SettingsFragment :  BaseFragment<SettingsBinding>(), ScreenAutoTracker {

    /**
     * Built on first access through SettingsViewModel.Factory; the subjects and disposables this
     * fragment uses live on this object.
     */
    private val viewModel: SettingViewModel by lazy {
        ViewModelProvider(this, SettingsViewModel.Factory()).get(SettingViewModel::class.java)
    }

    /**
     * Lazy, so the same instance is added in onViewCreated and removed in onDestroyView; first
     * access needs an attached activity because of requireActivity.
     */
    val inAppUpdateLifecycle: InAppUpdateLifecycle by lazy {
        object : InAppUpdateLifecycle(requireActivity()) {
            override fun onUpdateDownloaded() {
                // LENGTH_INDEFINITE keeps the Snackbar up until its action is tapped or it is
                // dismissed; the action goes to SettingsClickListener with code 0.
                Snackbar.make(mBinding.root, getString(R.string.in_app_update_desc), Snackbar.LENGTH_INDEFINITE).apply {
                    setAction(getString(R.string.in_app_update_install), SettingsClickListener(this@SettingsFragment, 0))
                    // The casts assume the Snackbar view's first child is a SnackbarContentLayout,
                    // whose actionView is the action button being recolored.
                    val v = resources.getColor(R.color.bg_sign_user_color)
                    ((view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(v)
                }.show()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsBinding =
        SettingsBinding.inflate(inflater, container, false)

    override fun getScreenUrl(): String? = "settings"

    /**
     * The dollar sign is escaped, so the JSON key is the literal text "$title".
     */
    override fun getTrackProperties(): JSONObject? = JSONObject().put("\$title", "settings")

    override fun onDestroyView() {
        super.onDestroyView()
        lifecycle.removeObserver(inAppUpdateLifecycle)
    }

    override fun onResume() {
        super.onResume()
        // The notify row appears only while notices are not enabled; the divider also stays for
        // logged-in users, so a logged-out user with notices enabled sees neither.
        val notice = NoticeDismissStore(requireContext()).isEnabled
        mBinding.settingNotifyView.isVisible = !notice
        mBinding.notificationDivider.isVisible = viewModel.isLoggedIn() || !notice
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Glide.getPhotoCacheDir(requireContext())?.absolutePath

        // The size is worked out on an io thread and sent as a string through messageSubject; the
        // subscription further down writes it into settingsCacheSize.
        val cacheDir = Glide.getPhotoCacheDir(requireContext())
        if (cacheDir != null) {
            val disposable = Observable.fromCallable { x0_2.s(cacheDir) }
                .subscribeOn(Schedulers.io())
                .map { it.toString() }
                .doOnNext { viewModel.messageSubject.onNext(it) }
                .subscribe()
            // Held by the view model's disposables, so its lifetime follows the view model, not
            // this view.
            viewModel.disposables.add(disposable)
        }
        // The notify-turn row and its divider are shown only for logged-in users.
        mBinding.settingNotifyTurn.isVisible = viewModel.isLoggedIn()
        mBinding.settingNotifyTurnDivider.isVisible = viewModel.isLoggedIn()
        mBinding.settingsBottomText.text = getString(R.string.about_copyright, "1.2.0", "e5400610d3")
        mBinding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        // Each shared listener class is given this fragment and an integer that selects which of
        // its actions runs.
        mBinding.aboutPrivacy.setOnClickListener(ActivityCenterClickListener(this, 29))
        mBinding.aboutTerms.setOnClickListener(ExitDialogClickListener(this, 9))
        mBinding.aboutFeedback.setOnClickListener(ClickDispatchListener(this, 5))

        // throttleFirst drops taps within 400 ms of an accepted one, so taps at 0 ms and 250 ms
        // start one version check. Each accepted tap first emits Loading and then the check's
        // result.
        mBinding.settingsCheckUpdate
            .clicks()
            .throttleFirst(400, TimeUnit.MILLISECONDS)
            .doOnNext {
                viewModel.resultSubject.onNext(Resource(LoadState.Loading))
                // Failures become a Resource carrying LoadState.Error, so the result subscription
                // handles them as a value rather than as a stream error.
                val disposable = viewModel.repository.checkNewVersion()
                    .map { Resource(LoadState.Success, it) }
                    .onErrorReturn { Resource(LoadState.Error(it)) }
                    .doOnSuccess { viewModel.resultSubject.onNext(it) }
                    .subscribe()
                viewModel.disposables.add(disposable)
            }
            .subscribe()

        mBinding.settingsClearCache
            .clicks()
            .throttleFirst(400, TimeUnit.MILLISECONDS)
            .doOnNext {
                val dialog = CommonTwoDialog.newInstance(null, resources.getString(R.string.setting_clear_dia_content), null, resources.getString(R.string.setting_clear_dia_positive))
                // Glide's clearMemory runs here on the main thread, while clearDiskCache is moved
                // to an io thread as Glide requires. The label reads "0KB" at once, without
                // waiting for the disk clear.
                dialog.onRightClick = {
                    Glide.get(requireContext()).clearMemory()
                    Observable.fromCallable { Glide.get(requireContext()).clearDiskCache() }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe()
                    mBinding.settingsCacheSize.text = "0KB"
                }
                dialog.show(childFragmentManager, "ClearCache")
            }
            .subscribe()

        mBinding.settingNotifyTurn.setOnClickListener(SettingsClickListener(this, 1))

        // The radio group is hidden but still checked from the stored value. A missing preference
        // counts as "test", and an unrecognized name leaves no button checked.
        mBinding.aboutEnvironment.isVisible = false
        val environment = AppPreferences.mEnvironmentPreference.getString("current_environment", "test") ?: "test"
        when (environment) {
            "test" -> {
                mBinding.aboutEnvironment.check(R.id.about_environment1)
            }
            "stage" -> {
                mBinding.aboutEnvironment.check(R.id.about_environment2)
            }
            "product" -> {
                mBinding.aboutEnvironment.check(R.id.about_environment3)
            }
        }

        // Attached only after the initial check, so restoring the saved choice does not run
        // switchEnvironment and restart the app.
        mBinding.aboutEnvironment.setOnCheckedChangeListener(SettingsRadioListener(this))

        val version = viewModel.resultSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { resource ->
                val state = resource.state
                if (state == LoadState.Success) {
                    val info = resource.data
                    if (info != null) {
                        // A result counts as up to date when its versionCode is at most the
                        // installed one and forceShow is not 1. For example, with remote 120 and
                        // installed 120, forceShow 0 shows the up-to-date message, while forceShow
                        // 1 goes on to a dialog.
                        if (info.versionCode <= AppInstallUtil.getVersionCode(requireContext()) && info.forceShow != 1) {
                            x0_2.D(requireContext(), getString(R.string.setting_up_to_date))
                        } else if (info.updateType == 0) {
                            val dialog = AppUpdateDialog.newInstance(
                                getString(R.string.discover_new_version),
                                getString(R.string.version_dia_desc),
                                getString(R.string.version_dia_negative),
                                getString(R.string.version_dia_positive)
                            )
                            dialog.onPositive = { inAppUpdateLifecycle.updateApp(info.updateType) }
                            dialog.showDialog(childFragmentManager)
                            AppPreferences.mPreferences2.edit {
                                putLong("version_check_time", System.currentTimeMillis())
                            }
                        } else {
                            // Any other updateType builds a forced dialog by hand. It cannot be
                            // cancelled, has dia_dismiss false, and its negative button closes
                            // every activity in the task through finishAffinity.
                            val dialog = AppUpdateDialog()
                            val bundle = Bundle()
                            bundle.putString("dia_title", getString(R.string.discover_new_version))
                            bundle.putString("dia_desc", getString(R.string.version_dia_desc_forced))
                            bundle.putString("dia_negative", getString(R.string.version_dia_negative_forced))
                            bundle.putString("dia_positive", getString(R.string.version_dia_positive))
                            bundle.putBoolean("dia_dismiss", false)
                            dialog.arguments = bundle
                            dialog.onNegative = { requireActivity().finishAffinity() }
                            dialog.onPositive = { inAppUpdateLifecycle.updateApp(info.updateType) }
                            dialog.isCancelable = false
                            dialog.showDialog(childFragmentManager)
                        }
                    }
                } else if (state is LoadState.Error) {
                    // On error the progress indicator is hidden and the button re-enabled, and the
                    // same up-to-date message as the success case is shown.
                    mBinding.settingsCheckUpdateProgress.isVisible = false
                    mBinding.settingsCheckUpdate.isEnabled = true
                    x0_2.D(requireContext(), getString(R.string.setting_up_to_date))
                }
            }
            .subscribe()

        val imageCache = viewModel.messageSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mBinding.settingsCacheSize.text = it
            }
            .subscribe()
        // These go into the fragment's own disposables from BaseFragment, unlike the work added to
        // the view model's.
        disposables.addAll(version, imageCache)

        // Values from contentSubject are delivered on the main thread to LibraryListener with code
        // 19.
        disposables.add(
            viewModel.contentSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LibraryListener(this, 19))
        )

        // Registered last, after all views and subscriptions are set up.
        lifecycle.addObserver(inAppUpdateLifecycle)
    }

    /**
     * getAdvertisingIdInfo blocks, so this expects a background dispatcher. The id is then shown
     * as selectable text on the main thread, and any exception leaves the adId view unchanged.
     */
    private suspend fun CoroutineScope.toastAdId() {
        try {
            val info = AdvertisingIdClient.getAdvertisingIdInfo(requireContext().applicationContext)

            val adId = info.id
            launch(Dispatchers.Main) {
                mBinding.adId.visibility = View.VISIBLE
                mBinding.adId.setTextIsSelectable(true)
                mBinding.adId.text = adId
            }
        } catch (ignored: Exception) {
        }
    }

    companion object {
        const val defaultValue = 0
    }

    /** A new environment was chosen (SettingsRadioListener): wipe local data, save it, restart. */
    fun switchEnvironment(group: RadioGroup) {
        // Runs in the view's lifecycle scope, so it is cancelled if the view is destroyed first;
        // the file and MMKV wipes run on the IO dispatcher.
        viewLifecycleOwner.lifecycleScope.launch {
            // Wipe local data before switching, the process restarts afterwards
            withContext(Dispatchers.IO) {
                File("data/data/${requireContext().packageName}").deleteRecursively()
                MMKV.defaultMMKV().clearAll()
                MMKV.defaultMMKV().clearMemoryCache()
            }
            // Maps the checked button to a stored name. The else branch, which also covers no
            // button checked, falls back to "test", and every branch sets modify_environment to
            // true.
            when (group.checkedRadioButtonId) {
                R.id.about_environment1 -> {
                    AppPreferences.mEnvironmentPreference.edit {
                        // commit writes to disk synchronously, so the values are stored before the
                        // process is killed below.
                        putString("current_environment", "test").commit()
                        putBoolean("modify_environment", true).commit()
                    }
                }
                R.id.about_environment2 -> {
                    AppPreferences.mEnvironmentPreference.edit {
                        putString("current_environment", "stage").commit()
                        putBoolean("modify_environment", true).commit()
                    }
                }
                R.id.about_environment3 -> {
                    AppPreferences.mEnvironmentPreference.edit {
                        putString("current_environment", "product").commit()
                        putBoolean("modify_environment", true).commit()
                    }
                }
                else -> {
                    AppPreferences.mEnvironmentPreference.edit {
                        putString("current_environment", "test").commit()
                        putBoolean("modify_environment", true).commit()
                    }
                }
            }
            // Ends this app's own process, so nothing after this point in the coroutine runs.
            Process.killProcess(Process.myPid())
        }
    }
}

// The names this screen reads for the views of the settings layout.
private val SettingsBinding.settingsBottomText get() = settingsBottomtext
