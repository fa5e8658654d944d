/*
 * Drives a three-step email screen: an email step, a five-digit code step and a password step. The
 * visible panel follows the state LiveData of an activity-scoped view model, while Rx subjects on
 * the same view model report user info, a sent code, a verified code, a saved password and errors.
 * Each success handler hides its step's spinner, makes its button clickable again and then
 * advances the state or closes the activity. The error handler reads the current state to decide
 * which step to restore. Verification and password requests start in the public click handlers,
 * which keep the verified code in a field for the final call.
 */
package app.framework.common.ui.settings.email.resetpwd

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import app.framework.common.ui.settings.email.EmailBaseFragment
import app.framework.common.ui.settings.email.EmailState

import com.bumptech.glide.ApiHeaders
import com.facebook.appevents.codeless.internal.b_2
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import app.ui.binding.AccountSecurityBinding
import app.ui.binding.EmailBindBinding
import app.ui.binding.EmailVerifyCodeBinding
import app.ui.binding.SetPasswordBinding2

import kotlin.math.min

import app.scheduler.AppSchedulers
import com.jakewharton.rxbinding2.widget.RxTextView.textChanges as TextChangesObservable

class ResetPwdFragment
    : EmailBaseFragment<AccountSecurityBinding>() {

    // Assigned in onViewCreated, so touching these bindings earlier throws; the timer and every
    // subscription only run after that assignment.
    lateinit var mInputEmailRoot: EmailBindBinding
    lateinit var mVerifyCodeRoot: EmailVerifyCodeBinding
    lateinit var mSetPwdRoot: SetPasswordBinding2

    // Filled from userInfoSubject and used by resend, verify and set-password calls; until that
    // subject emits, those calls get an empty string.
    @JvmField var email = ""
    @JvmField var emailDigest = ""
    // Only "reset_email" sends verification through verifyEmailCodeFromChangEmail; any other value
    // goes to verifyEmailCode together with this type.
    @JvmField var resetType = "reset_pass"
    // Saved by onVerifyClick and sent again by onSetPwdClick, so the password call carries the
    // code the user last submitted.
    private var verifyCode = ""

    // Scoped to the activity, so the state and subjects outlive this view and are shared with
    // anything else using the same activity store.
    val mViewModel: ResetPwdViewModel by lazy {
        ViewModelProvider(requireActivity(), ResetPwdViewModel.Factory())
            .get(ResetPwdViewModel::class.java)
    }

    // Runs for 30 seconds and ticks each second, keeping the resend button disabled and showing
    // the seconds left.
    @JvmField val countDownTimer = object : CountDownTimer(30_000, 1000) {
        @SuppressLint("StringFormatMatches")
        override fun onTick(millisUntilFinished: Long) {
            if (isDetached) return
            mVerifyCodeRoot.btnResend.isEnabled = false
            // Rounds up, so 29,400 ms left gives 29 + 1 = 30 and 400 ms gives 0 + 1 = 1; min caps
            // an early tick at 30.
            mVerifyCodeRoot.btnResend.text = getString(
                R.string.email_verify_code_resend_holder,
                min(30L, millisUntilFinished / 1000 + 1).toString()
            )
        }

        override fun onFinish() {
            if (isDetached) return
            // Only here is resend enabled again, so a new code can be asked for only after the
            // full countdown.
            mVerifyCodeRoot.btnResend.isEnabled = true
            mVerifyCodeRoot.btnResend.text = getString(R.string.email_verify_code_resend)
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): AccountSecurityBinding {
        return AccountSecurityBinding.bind(
            inflater.inflate(R.layout.fragment_reset_pwd, parent, false)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops further ticks once the view is gone, since onTick and onFinish write to the
        // binding views.
        countDownTimer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mInputEmailRoot = mBinding.inputMailRoot
        mVerifyCodeRoot = mBinding.verifyCodeRoot
        mSetPwdRoot = mBinding.setPwdRoot
        mBinding.toolbar.setNavigationOnClickListener { requireActivity().finish() }

        // Assigning flags replaces every existing paint flag, which is why anti-aliasing is turned
        // back on in the next line.
        mVerifyCodeRoot.btnResend.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mVerifyCodeRoot.btnResend.paint.isAntiAlias = true
        mVerifyCodeRoot.btnResend.setOnClickListener { mViewModel.sendBindEmailCode(email, resetType) }

        // Sets the email step before the state LiveData delivers its first value.
        mInputEmailRoot.root.visibility = View.VISIBLE
        mVerifyCodeRoot.root.visibility = View.GONE
        mSetPwdRoot.root.visibility = View.GONE

        // Exactly one panel stays visible for each known state; any other value leaves the panels
        // unchanged.
        mViewModel.state.observe(viewLifecycleOwner) { cur ->
            when (cur) {
                EmailState.INPUT_EMAIL -> {
                    mInputEmailRoot.root.visibility = View.VISIBLE
                    mVerifyCodeRoot.root.visibility = View.GONE
                    mSetPwdRoot.root.visibility = View.GONE
                }
                EmailState.VERIFY_CODE -> {
                    mInputEmailRoot.root.visibility = View.GONE
                    mVerifyCodeRoot.root.visibility = View.VISIBLE
                    mSetPwdRoot.root.visibility = View.GONE
                }
                EmailState.SET_PWD -> {
                    mInputEmailRoot.root.visibility = View.GONE
                    mVerifyCodeRoot.root.visibility = View.GONE
                    mSetPwdRoot.root.visibility = View.VISIBLE
                }
                else -> Unit
            }
        }
        // A second observer on the same LiveData gets every state change after the visibility
        // observer above.
        mViewModel.state.observe(viewLifecycleOwner, ResetPwdStateObserver(this))

        val userInfoSubject = mViewModel.userInfoSubject
        // All subscriptions go into the base class's disposables and use doOnNext with an empty
        // subscribe, so the work is the side effect.
        disposables.add(
            userInfoSubject.hide()
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {
                    email = it.email
                    emailDigest = b_2.l(email)
                    mInputEmailRoot.emailSuffix.text = b_2.m(it.email)
                }.subscribe()
        )

        disposables.add(
            TextChangesObservable(mInputEmailRoot.emailEdit).doOnNext {
                // Clear button and send button both follow whether the email field has text.
                mInputEmailRoot.clearText.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                mInputEmailRoot.sendCodeButton.isEnabled = it.isNotEmpty()
            }.subscribe()
        )

        val bindCodeSubject = mViewModel.bindCodeSubject
        disposables.add(
            bindCodeSubject.hide()
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {
                    mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
                    mInputEmailRoot.sendCodeButton.isClickable = true
                    // Resets the email step's loading UI whether this is the first send or a
                    // resend from the code step.
                    mInputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
                    // Only start the resend countdown when moving to the code step
                    if (mViewModel.state.value != EmailState.VERIFY_CODE) {
                        mViewModel.setState(EmailState.VERIFY_CODE)
                        countDownTimer.start()
                    }
                }.subscribe()
        )

        disposables.add(
            TextChangesObservable(mVerifyCodeRoot.editEmailCode).doOnNext {
                // Continue is enabled only at exactly five characters.
                mVerifyCodeRoot.btnContinue.isEnabled = it.length == 5
                if (it.length < 5) {
                    // Below five characters the field returns to the normal accent colours,
                    // undoing the error colouring that error 9055 applies.
                    mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(resources.getColor(R.color.pinFieldLibraryAccent))
                    mVerifyCodeRoot.editEmailCode.setTextPaintColor(resources.getColor(R.color.pinFieldLibraryAccent))
                }
            }.subscribe()
        )

        val verifyResultSubject = mViewModel.verifyResultSubject
        disposables.add(
            verifyResultSubject.hide()
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {
                    // On success the code step's loading UI is reset before moving to the password
                    // step.
                    mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                    mVerifyCodeRoot.btnContinue.isClickable = true
                    mViewModel.setState(EmailState.SET_PWD)
                }.subscribe()
        )

        val emailPassSubject = mViewModel.emailPassSubject
        disposables.add(
            emailPassSubject.hide()
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {
                    mSetPwdRoot.completeLoadingProgress.visibility = View.GONE
                    mSetPwdRoot.buttonComplete.isClickable = true
                }.doOnNext {
                    requireActivity().finish()
                }.subscribe()
        )

        disposables.add(
            TextChangesObservable(mSetPwdRoot.passwordEdit).doOnNext {
                // Any non-empty password enables the button; the format check happens on click in
                // onSetPwdClick.
                mSetPwdRoot.buttonComplete.isEnabled = it.isNotEmpty()
            }.subscribe()
        )

        val errorSubject = mViewModel.errorSubject
        disposables.add(
            errorSubject.hide()
                .observeOn(AppSchedulers.mainThread())
                .doOnNext {
                    // Errors carry no step, so the current state selects which spinner and button
                    // to restore; in every branch the message from ApiHeaders.errorText is passed
                    // to x0_2.D.
                    when (mViewModel.state.value) {
                        EmailState.INPUT_EMAIL -> {
                            mInputEmailRoot.emailLoadingProgress.visibility = View.GONE
                            mInputEmailRoot.sendCodeButton.isClickable = true
                            mInputEmailRoot.sendStatus.text = getString(R.string.email_send_code)
                            x0_2.D(requireContext(), ApiHeaders.errorText(requireContext(), it.code, it.desc))
                        }
                        EmailState.VERIFY_CODE -> {
                            mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
                            mVerifyCodeRoot.btnContinue.isClickable = true
                            // Error 9055 marks the entered code in the accent colour
                            if (it.code == 9055) {
                                mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(resources.getColor(R.color.colorAccent))
                                mVerifyCodeRoot.editEmailCode.setTextPaintColor(resources.getColor(R.color.colorAccent))
                            }
                            x0_2.D(requireContext(), ApiHeaders.errorText(requireContext(), it.code, it.desc))
                        }
                        EmailState.SET_PWD -> {
                            mSetPwdRoot.completeLoadingProgress.visibility = View.GONE
                            mSetPwdRoot.buttonComplete.isClickable = true
                            x0_2.D(requireContext(), ApiHeaders.errorText(requireContext(), it.code, it.desc))
                        }
                        else -> Unit
                    }
                }.subscribe()
        )
    }

    fun onVerifyClick(v: View) {
        // Stored in the field rather than a local so that onSetPwdClick can send the same code
        // later.
        verifyCode = mVerifyCodeRoot.editEmailCode.text.toString()
        mVerifyCodeRoot.continueLoadingProgress.visibility = View.VISIBLE
        // Made unclickable until verifyResultSubject or errorSubject restores it, which blocks
        // repeat submits while a request is pending.
        mVerifyCodeRoot.btnContinue.isClickable = false
        when (resetType) {
            "reset_email" -> mViewModel.verifyEmailCodeFromChangEmail(email, verifyCode)
            else -> mViewModel.verifyEmailCode(email, resetType, verifyCode)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun onSetPwdClick(v: View) {
        val pwd = mSetPwdRoot.passwordEdit.text.toString()
        // Only a password accepted by b_2.K is sent; otherwise the field gets the error background
        // and a message, and no request is made.
        if (b_2.K(pwd)) {
            mSetPwdRoot.completeLoadingProgress.visibility = View.VISIBLE
            // Restored by emailPassSubject on success or by the SET_PWD branch of the error
            // handler.
            mSetPwdRoot.buttonComplete.isClickable = false
            mViewModel.setEmailPass(email, verifyCode, pwd, resetType)
        } else {
            mSetPwdRoot.passwordContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
            x0_2.D(requireContext(), getString(R.string.email_pwd_invalid))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    companion object {
        const val initialCode = 0
    }
}
