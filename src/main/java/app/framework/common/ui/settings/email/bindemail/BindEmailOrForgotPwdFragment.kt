/*
 * Runs a three-step email flow on one screen: enter an address, enter a five-digit code, then set
 * a password, with the step chosen by the code type passed in the arguments. The three sub-layouts
 * share one binding, and the view model's emailStateLiveData decides which step is active.
 * Subjects on the view model report sent codes, verified codes, changed user info and errors back
 * to this fragment on the main thread, and each result hides a loading spinner and makes a button
 * clickable again. A 60-second countdown holds back the resend button once the code step opens.
 */
package app.framework.common.ui.settings.email.bindemail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.framework.common.ui.search.result.SearchResultClickListener
import app.framework.common.ui.rewards.mission.FragmentClickListener
import app.framework.common.ui.settings.email.EmailBaseFragment
import app.framework.common.ui.settings.email.EmailState
import app.framework.common.MultiListener
import app.scheduler.AppSchedulers
import group.deny.app.util.AppInstallUtil
import com.jakewharton.rxbinding2.widget.RxTextView.textChanges as TextViewTextObservable
import com.bumptech.glide.ApiHeaders
import com.facebook.appevents.codeless.internal.b_2
import com.google.android.play.core.assetpacks.x0_2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.util.concurrent.TimeUnit
import kotlin.math.min
import app.ui.binding.BindEmailBinding2 as InputMailBinding
import app.ui.binding.SetPasswordBinding
import app.ui.binding.SetPasswordBinding2
import app.ui.binding.EmailVerifyCodeBinding
import io.reactivex.Observable
import app.model.Message as Message2
import com.novanovel.app.R

/**
 * 功能：绑定邮箱或忘记密码
 */
class BindEmailOrForgotPwdFragment : EmailBaseFragment<SetPasswordBinding>() {
    /**
     * Scoped to the host activity, so any fragment in the same activity asking the same way gets
     * this same view model and its state.
     */
    val viewModel: BindEmailViewModel by lazy {
        ViewModelProvider(requireActivity(), BindEmailViewModel.Factory())[BindEmailViewModel::class.java]
    }
    /**
     * Read by verifyEmailCode when it asks the view model to check a code; it must hold the
     * address by then.
     */
    @JvmField var email: String = ""
    @JvmField var verifyCode: String = ""
    /**
     * A getter, not a stored field, so every add goes into the base class's own disposables
     * container.
     */
    private val mDisposable get() = disposables
    lateinit var inputEmailRoot: InputMailBinding
    lateinit var verifyCodeRoot: EmailVerifyCodeBinding
    lateinit var setPwdRoot: SetPasswordBinding2
    /**
     * Filled in onAttach from the arguments, before onViewCreated reads it to pick the toolbar
     * title; stays empty when the argument is missing.
     */
    @JvmField var codeType: String = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SetPasswordBinding {
        return SetPasswordBinding.bind(
            inflater.inflate(
                R.layout.fragment_bind_email,
                container,
                false
            )
        )
    }


    override fun onResume() {
        super.onResume()
        // After a 400 ms delay on the main thread, focuses the address field and opens the
        // keyboard; this runs again on every resume.
        mDisposable.add(Observable.timer(400, TimeUnit.MILLISECONDS).observeOn(AppSchedulers.mainThread()).doOnNext {
            inputEmailRoot.editEmail.requestFocus()
            AppInstallUtil.showSoftInput(inputEmailRoot.editEmail, true)
        }.subscribe())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child bindings must be taken before any listener below touches them, since the
        // lateinit fields throw if read unset.
        inputEmailRoot = mBinding.inputMailRoot
        verifyCodeRoot = mBinding.verifyCodeRoot
        setPwdRoot = mBinding.setPwdRoot
        // Only the address step is visible at first; later steps are expected to be shown through
        // the state observer.
        inputEmailRoot.root.visibility = View.VISIBLE
        verifyCodeRoot.root.visibility = View.GONE
        setPwdRoot.root.visibility = View.GONE
        mBinding.toolbar.setNavigationOnClickListener(SearchResultClickListener(this, 2))
        verifyCodeRoot.btnResend.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        verifyCodeRoot.btnResend.paint.isAntiAlias = true
        verifyCodeRoot.btnResend.setOnClickListener(FragmentClickListener(this, 7))
        // "reset_pass" and "retrieve_pass" both give the reset-password title; "bind", an empty
        // type or any unknown type gives the connect-email title.
        val title = when (codeType) {
            "reset_pass" -> {
                getString(R.string.account_reset_password)
            }

            "reset_email" -> {
                getString(R.string.email_change_email)
            }

            "bind" -> {
                getString(R.string.account_email_to_connect)
            }

            "retrieve_pass" -> {
                getString(R.string.account_reset_password)
            }

            else -> {
                getString(R.string.account_email_to_connect)
            }
        }
        mBinding.toolbar.title = title

        viewModel.emailStateLiveData.observe(viewLifecycleOwner, BindEmailStateObserver(this))


        // On each edit, the clear button shows only for non-empty text, and b_2.z on the text
        // decides whether the send button is enabled.
        mDisposable.add(TextViewTextObservable(inputEmailRoot.editEmail).doOnNext {
            inputEmailRoot.clearText.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            inputEmailRoot.btnSendCode.isEnabled = b_2.z(it)
        }.subscribe())


        mDisposable.add(viewModel.sendCodeSubject.hide()
            .observeOn(AppSchedulers.mainThread()).doOnNext {
                inputEmailRoot.emailLoadingProgress.visibility = View.GONE
                inputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
                inputEmailRoot.btnSendCode.isClickable = true
                // The state and the countdown change only on the first successful send; a send
                // that arrives while already on the code step leaves the running timer alone.
                if(viewModel.emailStateLiveData.value!=EmailState.VERIFY_CODE){
                    viewModel.emailStateLiveData.postValue(EmailState.VERIFY_CODE)
                    countDownTimer.start()
                }
            }.subscribe())

        mDisposable.add(
            TextViewTextObservable(
                verifyCodeRoot.editEmailCode
            ).doOnNext {
                // The continue button is full opacity and enabled only at exactly five characters;
                // at four it is dimmed to 0.26 and disabled.
                verifyCodeRoot.btnContinue.alpha = if (it.length == 5) 1.0f else 0.26f
                verifyCodeRoot.btnContinue.isEnabled = it.length == 5
                // Under five characters the colours go back to the normal grey, undoing the red
                // that handleError sets for a rejected code.
                if (it.length < 5) {
                    verifyCodeRoot.editEmailCode.setHighlightPaintColor(
                        resources.getColor(
                            R.color.color_333333
                        )
                    )
                    verifyCodeRoot.editEmailCode.setTextPaintColor(
                        resources.getColor(
                            R.color.color_333333
                        )
                    )
                }
            }.subscribe()
        )


        // Each address emitted by the view model goes to MultiListener built with this fragment
        // and 9.
        mDisposable.add(viewModel.emailSubject.hide()
            .observeOn(AppSchedulers.mainThread()).doOnNext(MultiListener(this, 9)).subscribe())

        // A verified code leads on to the password step.
        mDisposable.add(viewModel.verifyResultSubject.hide()
            .observeOn(AppSchedulers.mainThread()).doOnNext {
                verifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                verifyCodeRoot.btnContinue.isClickable = true
                viewModel.emailStateLiveData.setValue(EmailState.SET_PWD)
            }.subscribe())

        // Only a changed account (the one the address was bound to) ends the screen, not the user
        // already signed in when it opened.
        mDisposable.add(viewModel.userInfoSubject.hide().distinctUntilChanged().skip(1)
            .observeOn(AppSchedulers.mainThread()).doOnNext {
                setPwdRoot.completeLoadingProgress.visibility = View.GONE
                setPwdRoot.buttonComplete.isClickable = true
            }.doOnNext {
                requireActivity().finish()
            }.subscribe())

        mDisposable.add(
            TextViewTextObservable(setPwdRoot.passwordEdit).doOnNext {
                setPwdRoot.buttonComplete.isEnabled = it.isNotEmpty()
            }.subscribe()
        )
        // Every error is routed through handleError, which undoes the loading state of whichever
        // step is current.
        mDisposable.add(viewModel.errorSubject.hide()
            .observeOn(AppSchedulers.mainThread()).doOnNext {
                handleError(it)
            }.subscribe())
    }

    private fun handleError(it: Message2) {
        // Picks the step from the current state so only that step's spinner and button are reset;
        // with no state or another state the error is ignored and nothing is shown.
        when (viewModel.emailStateLiveData.value) {
            EmailState.INPUT_EMAIL -> {
                inputEmailRoot.emailLoadingProgress.visibility = View.GONE
                inputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
                inputEmailRoot.btnSendCode.isClickable = true
                val message = ApiHeaders.errorText(requireContext(), it.code, it.desc)
                x0_2.D(requireContext(), message)
            }

            EmailState.VERIFY_CODE -> {
                verifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                verifyCodeRoot.btnContinue.isClickable = true
                // Only these two codes paint the code field red; any other error on this step just
                // shows its message.
                if (it.code == 9055 || it.code == 9064) {
                    verifyCodeRoot.editEmailCode.setHighlightPaintColor(
                        resources.getColor(
                            R.color.color_FF4242
                        )
                    )
                    verifyCodeRoot.editEmailCode.setTextPaintColor(
                        resources.getColor(
                            R.color.color_FF4242
                        )
                    )
                }
                val message = ApiHeaders.errorText(requireContext(), it.code, it.desc)
                x0_2.D(requireContext(), message)
            }

            EmailState.SET_PWD -> {
                setPwdRoot.completeLoadingProgress.visibility = View.GONE
                setPwdRoot.buttonComplete.isClickable = true
                val message = ApiHeaders.errorText(requireContext(), it.code, it.desc)
                x0_2.D(requireContext(), message)
            }

            else -> {
            }
        }
    }

    /**
     * Counts down 60 seconds in 1-second ticks; it is started from the send-code handler and
     * cancelled in onDestroyView.
     */
    @JvmField val countDownTimer = object : CountDownTimer(60 * 1000L, 1000L) {
        override fun onFinish() {
            // Skips view updates when the fragment is detached.
            if (isDetached) return
            verifyCodeRoot.btnResend.isEnabled = true
            verifyCodeRoot.btnResend.text = getString(R.string.email_verify_resend_code)
        }

        @SuppressLint("StringFormatMatches")
        override fun onTick(millisUntilFinished: Long) {
            if (isDetached) return
            verifyCodeRoot.btnResend.isEnabled = false
            // The shown seconds are rounded up and capped at 60: at 60000 ms left, 60 + 1 = 61 is
            // capped to 60; at 58999 ms, 58 + 1 gives 59.
            verifyCodeRoot.btnResend.text =
                getString(
                    R.string.email_verify_resending_code,
                    min(60L, ((millisUntilFinished / 1000) + 1)).toString()
                )

        }


    }

    /**
     * Reads the typed code, shows the spinner and makes continue unclickable until
     * verifyResultSubject or errorSubject answers, then sends the address, code type and code to
     * the view model.
     */
    fun verifyEmailCode(view: View) {
        verifyCode = verifyCodeRoot.editEmailCode.text.toString()
        verifyCodeRoot.continueLoadingProgress.visibility = View.VISIBLE
        verifyCodeRoot.btnContinue.isClickable = false
        viewModel.verifyEmailCode(email, codeType, verifyCode)

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With no arguments codeType keeps its empty default, which falls through to the
        // connect-email title.
        arguments?.let {
            codeType = it.getString("type_key_code_type") ?: ""
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown so it does not keep ticking against views that are gone once this
        // view is destroyed.
        countDownTimer.cancel()
    }

    companion object

}
