/*
 * Runs a two-step email change screen: the user enters the current and a new address and requests
 * a code, then enters a 5-character code to confirm. The fragment shows one of two sub-layouts,
 * the email input or the code input, following the view model's EmailState LiveData. Rx subjects
 * on the view model deliver the user info, the send-code result, the verify result and errors, and
 * each is observed on the main thread. A 60-second CountDownTimer disables the resend button
 * between requests. Reaching the verify result shows a success message and finishes the host
 * activity.
 */
package app.framework.common.ui.settings.email.changeemail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.framework.common.ui.settings.email.EmailBaseFragment
import app.framework.common.ui.settings.email.EmailState
import app.ui.binding.AccountVerifyBinding
import app.ui.binding.BindEmailBinding
import app.ui.binding.EmailVerifyCodeBinding
import com.bumptech.glide.ApiHeaders
import com.facebook.appevents.codeless.internal.b_2
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import kotlin.math.min
import app.model.User
import com.jakewharton.rxbinding2.widget.RxTextView.textChanges as TextViewTextObservable
import app.scheduler.AppSchedulers

class ChangeEmailFragment : EmailBaseFragment<AccountVerifyBinding>() {
    /**
     * Scoped to the activity, so this fragment and any other owner in the same activity share one
     * ChangeEmailViewModel instance.
     */
    val mViewModel by lazy {
        ViewModelProvider(requireActivity(), ChangeEmailViewModel.Factory()).get(
            ChangeEmailViewModel::class.java
        )
    }
    lateinit var mInputEmailRoot: BindEmailBinding
    lateinit var mVerifyCodeRoot: EmailVerifyCodeBinding

    @JvmField var email = ""
    var userEmail = ""
    /**
     * Holds the code last submitted by onContinueClick.
     */
    private var verifyCode = ""
    private val mDisposables get() = disposables
    /**
     * Sent with every code request; onAttach replaces it from the arguments.
     */
    @JvmField var type = "reset_email"

    // Counts down on the resend button until a new code may be requested.
    @JvmField val resendTimer = object : CountDownTimer(60_000, 1000) {
        @SuppressLint("StringFormatMatches")
        override fun onTick(millisUntilFinished: Long) {
            if (!this@ChangeEmailFragment.isDetached) {
                mVerifyCodeRoot.btnResend.isEnabled = false
                // Shows whole seconds left, rounded up and capped at 60. For example, 59,400 ms
                // gives 59 + 1 = 60 and 1,200 ms gives 1 + 1 = 2. A first tick of exactly 60,000
                // ms would give 61, which min caps to 60.
                mVerifyCodeRoot.btnResend.text =
                    this@ChangeEmailFragment.getString(
                        R.string.email_verify_code_resend_holder,
                        min(60L, millisUntilFinished / 1000 + 1L).toString()
                    )
            }
        }

        override fun onFinish() {
            // Skips the update when the fragment is detached, since mVerifyCodeRoot may no longer
            // point at a live view.
            if (this@ChangeEmailFragment.isDetached) {
                return
            }
            this@ChangeEmailFragment.mVerifyCodeRoot.btnResend.isEnabled = true
            mVerifyCodeRoot.btnResend.text =
                this@ChangeEmailFragment.getString(R.string.email_verify_code_resend)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AccountVerifyBinding {
        return AccountVerifyBinding.bind(
            inflater.inflate(
                R.layout.fragment_change_email,
                container,
                false
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // If the key is absent the type becomes an empty string. With no arguments at all, the
            // "reset_email" default stays.
            type = it.getString("type_key_code_type") ?: ""
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the timer so it does not write to the bindings of a destroyed view.
        resendTimer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lateinit bindings must be set here, before the listeners below, because every
        // listener reads them.
        mInputEmailRoot = mBinding.inputMailRoot
        mVerifyCodeRoot = mBinding.verifyCodeRoot
        mInputEmailRoot.root.visibility = View.VISIBLE
        mVerifyCodeRoot.root.visibility = View.GONE

        mBinding.toolbar.setNavigationOnClickListener { onBackPress() }
        // Styles the resend button with an underline and attaches its click handler once for the
        // fragment's view.
        mVerifyCodeRoot.btnResend.onResend()
        mViewModel.state.observe(viewLifecycleOwner, ChangeEmailStateObserver(this))
        mDisposables.add(
            mViewModel.userInfoSubject
                .hide()
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {
                    updateUserInfo(it)
                }
                .subscribe()
        )

        // RxBinding textChanges emits the field's current text on subscribe, so each button gets
        // its enabled state right away, before any typing.
        initCurrentEmailInputListener()
        initNewEmailInputListener()
        initVerifyCodeListener()
        initSendEmailResultListener()
        initEmailVerifyResultListener()
        initErrorListener()
    }

    @SuppressLint("SetTextI18n")
    fun onContinueClick() {
        verifyCode = mVerifyCodeRoot.editEmailCode.text.toString()
        mVerifyCodeRoot.continueLoadingProgress.visibility = View.VISIBLE
        // Blocks repeat submits while the request runs. The VERIFY_CODE branch of the error
        // listener restores clicking, and success finishes the activity.
        mVerifyCodeRoot.btnContinue.isClickable = false
        mViewModel.verifyEmailCodeFromChangEmail(email = email, code = verifyCode)
    }

    private fun TextView.onResend() {
        paint.flags = Paint.UNDERLINE_TEXT_FLAG
        paint.isAntiAlias = true
        setOnClickListener { onResendClick(it) }
    }

    private fun initCurrentEmailInputListener() {
        mDisposables.add(TextViewTextObservable(mInputEmailRoot.editCurrentEmail).doOnNext {
            // Sending needs both fields to be non-empty and the new email to pass b_2.z.
            if (it.isNotEmpty() && mInputEmailRoot.editNewEmail.text.toString().isNotEmpty() &&
                b_2.z(mInputEmailRoot.editNewEmail.text.toString()))
                mInputEmailRoot.btnSendCode.isEnabled = true
            else
                mInputEmailRoot.btnSendCode.isEnabled = false
        }.subscribe())
    }

    private fun initNewEmailInputListener() {
        mDisposables.add(TextViewTextObservable(mInputEmailRoot.editNewEmail).doOnNext {
            // Mirrors the current-email listener's rule from the other side, and also toggles the
            // clear icon.
            mInputEmailRoot.clearEmail.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            mInputEmailRoot.btnSendCode.isEnabled =
                it.isNotEmpty() && b_2.z(it) && (mInputEmailRoot.editCurrentEmail.text.toString().isNotEmpty())
        }.subscribe())
    }

    private fun initVerifyCodeListener() {
        mDisposables.add(TextViewTextObservable(mVerifyCodeRoot.editEmailCode).doOnNext {
            // Only an exact length of 5 enables continue.
            mVerifyCodeRoot.btnContinue.isEnabled = it.length == 5
            // Any shorter code resets the pin field to the accent color, undoing the red that the
            // error listener sets for a wrong or expired code.
            if (it.length < 5) {
                mVerifyCodeRoot.editEmailCode.highlightPaintColor =
                    resources.getColor(R.color.pinFieldLibraryAccent)
                mVerifyCodeRoot.editEmailCode.textPaintColor =
                    resources.getColor(R.color.pinFieldLibraryAccent)
            }
        }.subscribe())
    }

    private fun initSendEmailResultListener() {
        mDisposables.add(
            mViewModel.bindEmailCodeSubject
                .hide()
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {
                    mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
                    mInputEmailRoot.btnSendCode.isClickable = true
                    mInputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
                    mInputEmailRoot.editCurrentEmailContainer.setBackgroundResource(R.drawable.bg_email_edit)
                    // Switches to code entry and starts the timer only when the state is not
                    // already VERIFY_CODE. A resend from the code screen has already started the
                    // timer in onResendClick, so it is not started twice here.
                    mViewModel.state.apply {
                        if (value != EmailState.VERIFY_CODE) {
                            value = EmailState.VERIFY_CODE
                            resendTimer.start()
                        }
                    }
                }
                .subscribe()
        )
    }

    private fun initEmailVerifyResultListener() {
        mDisposables.add(
            mViewModel.verifyResultSubject
                .hide()
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {
                    // Shows the success message, then finishes the whole activity rather than just
                    // this fragment.
                    x0_2.D(requireContext(), getString(R.string.email_change_success))
                    requireActivity().finish()
                }
                .subscribe()
        )
    }

    private fun initErrorListener() {
        mDisposables.add(
            mViewModel.errorSubject
                .hide()
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {
                    // Which controls get reset depends on the current step. Errors in any other
                    // state are ignored.
                    when (mViewModel.state.value) {
                        EmailState.INPUT_EMAIL -> {
                            mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
                            mInputEmailRoot.btnSendCode.isClickable = true
                            mInputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
                            x0_2.D(
                                requireContext(),
                                ApiHeaders.errorText(
                                    requireContext(),
                                    it.code,
                                    it.desc
                                )
                            )
                        }
                        EmailState.VERIFY_CODE -> {
                            mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                            mVerifyCodeRoot.btnContinue.isClickable = true
                            // Only the wrong-code and expired-code server errors turn the pin
                            // field red. The message is shown for every error.
                            if (it.code == ERROR_CODE_EXPIRED || it.code == ERROR_CODE_WRONG) {
                                mVerifyCodeRoot.editEmailCode.highlightPaintColor =
                                    resources.getColor(R.color.color_FF4242)
                                mVerifyCodeRoot.editEmailCode.textPaintColor =
                                    resources.getColor(R.color.color_FF4242)
                            }
                            x0_2.D(
                                requireContext(),
                                ApiHeaders.errorText(
                                    requireContext(),
                                    it.code,
                                    it.desc
                                )
                            )
                        }
                        else -> {
                        }
                    }
                }
                .subscribe()
        )
    }


    @SuppressLint("SetTextI18n") private fun updateUserInfo(user: User) {
        userEmail = user.email
        // Fills the suffix label from the account email via b_2.m. userEmail is kept as the
        // fallback address for resends.
        mInputEmailRoot.emailSuffix.text = b_2.m(userEmail)
    }


    /**
     * Swaps the visible sub-layout and the activity title for the given step.
     */
    private fun updateState(state: EmailState) {
        when (state) {
            EmailState.INPUT_EMAIL -> {
                requireActivity().title =
                    resources.getString(R.string.new_email)
                mVerifyCodeRoot.root.visibility = View.GONE
                mInputEmailRoot.root.visibility = View.VISIBLE
            }
            EmailState.VERIFY_CODE -> {
                requireActivity().title =
                    resources.getString(R.string.email_verify_code)
                mInputEmailRoot.root.visibility = View.GONE
                mVerifyCodeRoot.root.visibility = View.VISIBLE
                mVerifyCodeRoot.verifyCodeDes.text =
                    resources.getString(R.string.email_verify_code_subtitle, email)
                // Clearing the code fires the text listener with an empty value, which disables
                // continue and resets the pin colors for a fresh attempt.
                mVerifyCodeRoot.editEmailCode.setText("")
                // Re-registered on each entry to VERIFY_CODE, replacing any earlier listener.
                mVerifyCodeRoot.btnContinue.setOnClickListener { onContinueClick() }
            }
            else -> {}
        }
    }


    private fun onResendClick(view: View) {
        mViewModel.sendBindEmailCode(
            email.ifEmpty { userEmail },
            type
        )
        // Restarts the countdown right after the request, without waiting for the send result.
        resendTimer.start()
    }

    private fun onBackPress() {
        // The state must already hold a value, because the !! throws otherwise.
        when (mViewModel.state.value!!) {
            EmailState.INPUT_EMAIL -> {
                // On the first step, back leaves the screen by finishing the activity.
                requireActivity().finish()
            }
            EmailState.VERIFY_CODE -> {
                // Returns to email input and then programmatically clicks the send-code button,
                // running whatever click handler it has.
                mViewModel.state.value = EmailState.INPUT_EMAIL
                mInputEmailRoot.btnSendCode.performClick()
            }
            else -> {}
        }
    }

    companion object {
        const val DEFAULT_STATE = 0

        /**
         * These server error codes are checked in the VERIFY_CODE branch of the error listener.
         */
        private const val ERROR_CODE_WRONG = 9055
        private const val ERROR_CODE_EXPIRED = 9064
    }
}
