/*
 * Drives the screen where a user types the five-character code mailed to them and signs in by
 * email. Rx streams tie the screen to the view model: typed text gates the sign-in button, the
 * loading stream handles a successful login, and the login-events stream shows errors and logs the
 * failure reason. A one-minute countdown keeps the resend button disabled from view creation.
 * Every subscription goes into disposables, and on success the fragment either finishes the
 * activity or, when showSkip is set, pops itself and calls onLoginSuccess.
 */
package app.framework.common.ui.login.email

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

import util.CheckUtil
import app.framework.common.BaseFragment
import app.framework.common.injection.RepositoryProvider
import app.ui.binding.EmailVerifyBinding
import group.deny.app.analytics.FacebookAnalytics
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.AppInstallUtil
import app.navigation.UrlRouter
import app.util.AppUtils

import com.bumptech.glide.ApiHeaders
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R

import com.jakewharton.rxbinding2.widget.RxTextView.textChanges as d_2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableDoOnEach as e_2

import java.util.concurrent.TimeUnit


class LoginEmailVerifyCodeFragment : BaseFragment<EmailVerifyBinding>() {

    companion object

    /**
     * The activity's launch URI as text, or "other" when there is none; it is passed to every
     * trackLogin call as the login source.
     */
    private val source by lazy {
        requireActivity().intent.data?.toString() ?: "other"
    }

    /**
     * Called only on the showSkip success path, after this fragment has popped itself.
     */
    var onLoginSuccess: (() -> Unit)? = null

    private val viewModel: EmailLoginViewModel by viewModels { EmailLoginViewModel.Factory() }
    private val showSkip by lazy { arguments?.getBoolean("show_skip", false) ?: false }
    private val email by lazy { arguments?.getString("EMAIL", "") ?: "" }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        EmailVerifyBinding.bind(
            inflater.inflate(
                R.layout.fragment_login_email_verify_email,
                container,
                false
            )
        )

    /**
     * Runs for 60 seconds with a one-second tick and is started in onViewCreated; each callback
     * returns early once the fragment is detached.
     */
    private val resendTimer = object : CountDownTimer(60_000, 1_000) {
        override fun onFinish() {
            if (isDetached) {
                return
            }
            mBinding.resendButton.isEnabled = true
            mBinding.resendButton.text = getString(R.string.email_verify_resend_code)
        }

        @SuppressLint("StringFormatMatches")
        override fun onTick(millisUntilFinished: Long) {
            if (isDetached) {
                return
            }
            mBinding.resendButton.isEnabled = false
            // The shown count is whole seconds rounded up and capped at 60: 59_400 ms gives 59 + 1
            // = 60, and 60_000 ms gives 61, which is capped to 60.
            mBinding.resendButton.text =
                getString(
                    R.string.email_verify_resending_code,
                    Math.min(60, millisUntilFinished / 1000 + 1).toString()
                )
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here stops ticks that would otherwise keep writing to the binding after the
        // view is gone.
        resendTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        // After a 400 ms delay on the main thread, focuses the code field and opens the keyboard,
        // so it happens after the screen has settled on each resume.
        val timer = e_2(
            Observable.timer(400L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()),
            {
                mBinding.editEmailCode.requestFocus()
                AppInstallUtil.setKeyboardVisible(mBinding.editEmailCode, true)
            },
            Functions.emptyConsumer(),
            Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
        ).subscribe()
        disposables.add(timer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty listener makes the root clickable, so taps on it are consumed instead of
        // passing to views underneath.
        mBinding.coordinator.setOnClickListener { }
        if (showSkip) {
            mBinding.toolbar.navigationIcon = null
            // In skip mode the back arrow is removed, and tapping any menu item closes the whole
            // activity.
            mBinding.toolbar.inflateMenu(R.menu.login_menu)
            mBinding.toolbar.setOnMenuItemClickListener {
                requireActivity().finish()
                true
            }
        }

        // Assigning flags replaces every other paint flag, which is why anti-aliasing is switched
        // back on in the next line.
        mBinding.resendButton.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mBinding.resendButton.paint.isAntiAlias = true
        resendTimer.start()
        mBinding.resendButton.setOnClickListener {
            viewModel.sendLoginEmailCode(
                email
            )
        }

        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }
        mBinding.signInButton.setOnClickListener {
            // The progress indicator and click lock set here are cleared by either the loading
            // stream on success or the login-events stream on failure.
            mBinding.loginLoadingProgress.visibility = View.VISIBLE
            mBinding.signInButton.isClickable = false
            viewModel.emailCodeLogin(
                email,
                mBinding.editEmailCode.editableText.toString().trim()
            )
        }

        // Each item on the loading stream is treated as a completed login: the user is identified
        // and tracked, and any launch URI is routed before the screen is left.
        val emailLogin = e_2(
            viewModel.loading.hide()
                .observeOn(AndroidSchedulers.mainThread()),
            {
                FacebookAnalytics.logRegistration()
                val store = RepositoryProvider.currentUser
                if (store != null) {
                    SensorsAnalytics.identifyUser(store.id)
                }
                SensorsAnalytics.trackLogin("email", true, source, null)
                CheckUtil.onLogin(requireContext())
                mBinding.signInButton.isClickable = true
                mBinding.loginLoadingProgress.visibility = View.GONE
                x0_2.D(
                    requireContext(),
                    getString(R.string.sign_in_successful)
                )
                activity?.setResult(Activity.RESULT_OK)
                val data = requireActivity().intent.data
                if (data != null) {
                    UrlRouter().navigate(requireContext(), data)
                }
                // In skip mode the fragment pops itself and hides the keyboard before calling
                // onLoginSuccess; otherwise the activity finishes with RESULT_OK.
                if (showSkip) {
                    requireActivity().supportFragmentManager.popBackStack()
                    AppInstallUtil.setKeyboardVisible(mBinding.editEmailCode, false)
                    onLoginSuccess?.invoke()
                } else {
                    requireActivity().finish()
                }
            },
            Functions.emptyConsumer(),
            Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
        ).subscribe()
        disposables.add(emailLogin)

        // textChanges also emits the field's current text on subscribe, so the button starts
        // dimmed and disabled for an empty field.
        val email = e_2(
            d_2(mBinding.editEmailCode),
            {
                mBinding.tvCodeErrorTips.visibility = View.GONE
                mBinding.signInButton.isClickable = true
                // Only exactly five characters enable the button at full opacity; four or six
                // leave it at 0.26 alpha and disabled.
                mBinding.signInButton.alpha = if (it.length == 5) 1f else 0.26f
                mBinding.signInButton.isEnabled = it.length == 5
                // Below five characters the text and highlight colours return to the default,
                // which undoes the red paint from a 9064 error.
                if (it.length < 5) {
                    mBinding.editEmailCode.setHighlightPaintColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_333333
                        )
                    )
                    mBinding.editEmailCode.setTextPaintColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_333333
                        )
                    )
                }
            },
            Functions.emptyConsumer(),
            Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
        ).subscribe()
        disposables.add(email)

        val errorResult = e_2(
            viewModel.loginEvents.hide()
                .observeOn(AndroidSchedulers.mainThread()),
            { message ->
                mBinding.loginLoadingProgress.visibility = View.GONE
                mBinding.signInButton.isClickable = true
                // Only code 9064 shows the inline tip and red digits; every error also shows a
                // toast with text built from its code and description.
                if (message.code == 9064) {
                    mBinding.tvCodeErrorTips.visibility = View.VISIBLE
                    mBinding.editEmailCode.setHighlightPaintColor(Color.parseColor("#FFFF6666"))
                    mBinding.editEmailCode.setTextPaintColor(Color.parseColor("#FFFF6666"))
                }
                val tips = ApiHeaders.errorText(requireContext(), message.code, message.desc)
                x0_2.D(requireContext(), tips)

                // Codes -1 and -2 get the "n~" prefix and all others get "s~", so code 9064 is
                // reported as "s~9064".
                val reason = when (message.code) {
                    -1 -> "n~${message.code}"
                    -2 -> "n~${message.code}"
                    else -> "s~${message.code}"
                }

                SensorsAnalytics.trackLogin("email", false, source, reason)
            },
            Functions.emptyConsumer(),
            Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
        ).subscribe()
        disposables.add(errorResult)
    }
}
