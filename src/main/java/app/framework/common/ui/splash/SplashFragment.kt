/*
 * Shows a splash screen that counts down and then removes itself, signalling the end through the
 * activity-scoped view model's finishSubject. The default length is 800 ms. When a cached splash
 * operation is active at this moment, its image is shown instead and the length becomes 5 seconds.
 * Pausing cancels the timer and adds the time spent visible to elapsedMillis, and each later
 * resume restarts the countdown with only the remaining time. Tapping the countdown skips to the
 * finish path, and tapping the image finishes the screen and opens the operation's URL.
 */
package app.framework.common.ui.splash

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.work.ExistingWorkPolicy
import app.framework.common.BaseFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity
import app.ui.binding.SplashBinding
import com.bumptech.glide.Glide
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.data.ActDataRepository
import com.elritix.data.network.model.ActOperationModelJsonAdapter
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.AppInstallUtil
import io.reactivex.internal.functions.Functions
import kotlin.jvm.internal.m_2
import mapper.ModelMapper
import app.navigation.UrlRouter
import org.json.JSONObject
import com.jakewharton.rxbinding2.view.RxView as ViewClicks
import app.statusbar.DensityUtils

class SplashFragment : BaseFragment<androidx.viewbinding.ViewBinding>(), ScreenAutoTracker {
    private var countDownTimer: CountDownTimer? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Scoped to the activity, not the fragment, so the activity can observe finishSubject after
     * this fragment is popped.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), SplashViewModel.SplashViewModelFactory()).get(SplashViewModel::class.java)
    }
    private var resumedAtMillis: Long = 0
    private var elapsedMillis: Long = 0
    /**
     * Changed to 5000 in onViewCreated when an active operation is shown.
     */
    private var splashDurationMillis: Long = 800
    private var actionUri = ""


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): androidx.viewbinding.ViewBinding {
        return SplashBinding.bind(inflater.inflate(R.layout.splash_frag, container, false))
    }

    fun startCountdown() {
        val binding = binding as SplashBinding
        // The remaining time is measured from the total, so a restart after a pause does not begin
        // again from the full length.
        val millisInFuture = splashDurationMillis - elapsedMillis
        // The label rounds up to whole seconds plus one. For example, 5000 ms remaining shows "6"
        // and 800 ms shows "1".
        binding.countdownNum.text = ((splashDurationMillis - elapsedMillis) / 1000 + 1).toString()
        countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onFinish() {
                // Clearing the click subscriptions here stops a late tap from running the finish
                // or open path a second time.
                disposables.clear()
                parentFragmentManager.popBackStack()
                viewModel.finishSubject.onNext(Any())
            }

            override fun onTick(millisUntilFinished: Long) {
                (this@SplashFragment.binding as SplashBinding).countdownNum.text = (millisUntilFinished / 1000 + 1).toString()
            }
        }.apply { start() }
    }


    override fun getTrackProperties(): JSONObject {
        // Supplies the screen title property for the analytics auto-tracker.
        return JSONObject().put("\$title", "splash")
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is enabled and tied to this fragment's lifecycle, so it swallows back
        // presses only while the splash screen exists.
        requireActivity().onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back presses are ignored on the splash screen.
            }
        }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        countDownTimer?.cancel()
        // This accumulates across pauses. For example, resuming and then pausing 300 ms later with
        // the 800 ms default leaves 500 ms for the next countdown.
        elapsedMillis += System.currentTimeMillis() - resumedAtMillis
    }

    override fun onResume() {
        super.onResume()
        // The first resume only records the time, because onViewCreated has already started the
        // countdown. Later resumes restart it with the time that remains.
        if (0L == resumedAtMillis) {
            resumedAtMillis = System.currentTimeMillis()
        } else {
            resumedAtMillis = System.currentTimeMillis()
            startCountdown()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppInstallUtil.prepareView(view)
        if (RepositoryProvider.getUserId() <= 0) {
            m_2.s()
        } else {
            // REPLACE means a pending request with the same unique name is replaced rather than
            // queued a second time.
            m_2.d.beginUniqueWork(
                "ReportADIDWorker", ExistingWorkPolicy.REPLACE,
                m_2.c.f("ReportADIDWorker", null) as androidx.work.OneTimeWorkRequest
            ).enqueue()
        }

        // Read the cached splash operation together with the time it was stored.
        val coreStore = (RepositoryProvider.getActRepository() as ActDataRepository).provider
        val localStore = coreStore.cache
        val userId = coreStore.currentUserId
        val prefix = localStore.keyPrefix()
        val key = "$prefix:act_splash:$userId"
        val json = localStore.getString(key, "")
        // A blank cache yields no model, so the default splash stays in place.
        val pair = if (json.isBlank()) {
            Pair(0L, null)
        } else {
            val model = ActOperationModelJsonAdapter(localStore.client.moshi()).fromJson(json)
            // The save time is read from a key built from the prefix plus the full cache key.
            val savedAt = localStore.getLong("$prefix:$key:time", 0L)
            Pair(savedAt, model)
        }
        val (savedAt, model) = pair
        val (_, op) = Pair(savedAt, model?.let { ModelMapper.toActOperation(it) })
        // The operation's start and end are in seconds, so they are multiplied by 1000 to compare
        // with the clock. Both bounds are strict.
        if (op != null && op.startTime * 1000L < System.currentTimeMillis() && op.endTime * 1000L > System.currentTimeMillis()) {
            actionUri = op.url
            splashDurationMillis = 5000
            val display = (requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val size = Point()
            display.getRealSize(size)
            val width = size.x

            val display2 = (requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val size2 = Point()
            display2.getRealSize(size2)

            // Space left below a 16:9 image decides which logos are shown.
            val bottom = ((size2.y - width * 16 / 9) + 0f)
            // The text logo needs more than 40dp of space and the image logo more than 84dp, so a
            // large gap can show both.
            val showActiveLogoText = bottom > DensityUtils.dpToPx(40f)
            val showActiveLogoImage = bottom > DensityUtils.dpToPx(84f)

            val binding = binding as SplashBinding
            Glide.with(binding.splashActive).load(op.image).into(binding.splashActive)

            SensorsAnalytics.sdkInstance?.track("splash_show", JSONObject().apply {
                put("action_uri", actionUri);
            })

            binding.splashActiveView.visibility = View.VISIBLE
            binding.splashActiveLogoTv.visibility = if (showActiveLogoText) View.VISIBLE else View.GONE
            binding.splashActiveLogoIv.visibility = if (showActiveLogoImage) View.VISIBLE else View.GONE
            binding.splashLogoTv.visibility = View.GONE
            binding.splashLogo.visibility = View.GONE
            binding.splashCountdown.visibility = View.VISIBLE
        }

        // This runs in both cases, using either the 800 ms default or the 5000 ms operation
        // length.
        startCountdown()
        val binding = binding as SplashBinding
        val countdown = ViewClicks.clicks(binding.splashCountdown).subscribe({
            countDownTimer?.cancel()
            // Calling onFinish directly makes a skip follow the same clear, pop and emit path as a
            // timer that runs out.
            countDownTimer?.onFinish()
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)

        val active = ViewClicks.clicks(binding.splashActive).subscribe({
            // No URL is set when no operation is active, so taps on the image then do nothing.
            if (actionUri.length > 0) {
                countDownTimer?.cancel()
                parentFragmentManager.popBackStack()
                viewModel.finishSubject.onNext(Any())
                val context = requireContext()
                // If the router does not handle the URL, the login screen is started instead.
                if (!UrlRouter().openUrl(context, actionUri)) {
                    LoginActivity.start(context)
                }
                SensorsAnalytics.sdkInstance?.track("splash_click", JSONObject().apply {
                    put("action_uri", actionUri);
                })
            }
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        // These subscriptions are cleared in onFinish.
        disposables.addAll(countdown, active)


        m_2.m()
    }

    override fun getScreenUrl(): String {
        return "splash"
    }

    companion object
}
