/*
 * Collects an email address, asks the view model to send a login code to it, and on success stacks
 * the code-entry screen on top. A tap sets a pending flag, shows the spinner and blocks the
 * button. The loginResult stream, filtered on that flag, and the loginEvents error stream each
 * clear the flag and unblock the button. The flag and address go into saved instance state and are
 * restored in onViewCreated.
 */
package app.framework.common.ui.login.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import app.framework.common.BaseFragment
import com.bumptech.glide.ApiHeaders
import com.facebook.appevents.codeless.internal.b_2
import androidx.core.os.bundleOf
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import app.ui.binding.EmailBindViewBinding
import group.deny.app.util.AppInstallUtil
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableDoOnEach as e_2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding2.widget.RxTextView
import java.util.concurrent.TimeUnit

class LoginEmailFragment : BaseFragment<EmailBindViewBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): EmailBindViewBinding {
        return EmailBindViewBinding.bind(inflater.inflate(R.layout.fragment_login_email, container, false))
    }


    /**
     * Read once on first access; a missing arguments bundle or key counts as false.
     */
    private val showSkip by lazy { arguments?.getBoolean("show_skip", false) ?: false }


    val viewModel by viewModels<EmailLoginViewModel>(factoryProducer = { EmailLoginViewModel.Factory() })

    // Address the verification code is sent to
    @JvmField var email = ""

    // Set while a send started here is waiting for its result
    @Volatile private var awaitingCode = false

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("awaiting_code", awaitingCode)
        outState.putString("email", email)
    }

    override fun onResume() {
        super.onResume()
        // After a 400 ms delay, on the main thread, focuses the email field and opens the
        // keyboard; every resume adds a new timer.
        disposables.add(
                e_2(
                        Observable.timer(400L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()),
                        {
                            mBinding.editEmail.requestFocus()
                            AppInstallUtil.showKeyboard(mBinding.editEmail, true)
                        },
                        Functions.emptyConsumer(),
                        Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
                ).subscribe()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only on recreation: saved values win, with the current ones kept if a key is absent.
        savedInstanceState?.let {
            awaitingCode = it.getBoolean("awaiting_code", awaitingCode)
            email = it.getString("email", email) ?: email
        }
        // An empty listener makes the root clickable, so taps are consumed here instead of
        // reaching views underneath.
        mBinding.coordinatorLayout.setOnClickListener { }
        // With skip shown, the back arrow is removed and the skip menu item also finishes the
        // activity.
        if (showSkip) {
            mBinding.toolbar.navigationIcon = null
            mBinding.toolbar.inflateMenu(R.menu.login_menu)
            mBinding.toolbar.setOnMenuItemClickListener { item ->
                when (item?.itemId) {
                    R.id.action_skip -> {
                        requireActivity().finish()
                    }
                }
                true
            }
        }
        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }
        mBinding.clearText.setOnClickListener {
            mBinding.editEmail.text.clear()
        }
        mBinding.btnContinue.setOnClickListener {
            email = mBinding.editEmail.text.toString()
            mBinding.loginLoadingProgress.visibility = View.VISIBLE
            // Blocks repeat sends until the result or error handler turns clicks back on.
            mBinding.btnContinue.isClickable = false
            awaitingCode = true
            viewModel.sendLoginEmailCode(email)
        }
        // Results are ignored unless awaitingCode is set when they arrive, so only a send started
        // here moves on to the code screen.
        disposables.add(e_2(viewModel.loginResult.hide().filter { awaitingCode }.observeOn(AndroidSchedulers.mainThread()), { message ->
            awaitingCode = false
            x0_2.D(requireContext(), "Code success")
            mBinding.loginLoadingProgress.visibility = View.GONE
            mBinding.btnContinue.isClickable = true
            // Adds the code-entry fragment over the whole content area, allowing state loss, and
            // puts it on the back stack so back returns here.
            requireActivity().supportFragmentManager.commit(true) {
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                add(android.R.id.content, LoginEmailVerifyCodeFragment().apply {
                    arguments = bundleOf("show_skip" to this@LoginEmailFragment.showSkip, "EMAIL" to this@LoginEmailFragment.email)
                    // The callback is read when login succeeds, so setting verifyCodeCallback
                    // later still takes effect.
                    onLoginSuccess = {
                        verifyCodeCallback?.invoke()
                    }
                }, "LoginEmailVerifyCodeFragment")
                addToBackStack("LoginEmailVerifyCodeFragment")
            }
        }, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe())
        // textChanges emits the current text on subscribe, so the button and icon are set before
        // any typing; each edit also clears the not-bound error styling.
        disposables.add(e_2(RxTextView.textChanges(mBinding.editEmail), {
            mBinding.clearText.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            mBinding.btnContinue.setBackgroundResource(if (b_2.z(it)) R.drawable.bg_btn_primary else R.drawable.bg_email_btn_disable)
            mBinding.btnContinue.isEnabled = b_2.z(it)
            mBinding.tvEmailNotBindTips.visibility = View.INVISIBLE
            mBinding.editEmailContainer.setBackgroundResource(R.drawable.bg_email_address)
            val drawable = ContextCompat.getDrawable(requireContext(), if (it.isNotEmpty()) R.drawable.ic_login_email_address_focused else R.drawable.ic_login_email_address)
            drawable?.run {
                // setCompoundDrawables draws nothing without bounds, so they are set to the
                // drawable's own size.
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                mBinding.editEmail.setCompoundDrawables(this, null, null, null)
            }
            }, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe())

        // Errors are not filtered by awaitingCode: any event clears the pending state and restores
        // the button.
        disposables.add(e_2(viewModel.loginEvents.hide().observeOn(AndroidSchedulers.mainThread()), { errorMsg->
            awaitingCode = false
            mBinding.loginLoadingProgress.visibility = View.GONE
            mBinding.btnContinue.isClickable = true
            // Code 9066 is shown inline under the field; other codes go through
            // ApiHeaders.errorText to x0_2.D.
            if (errorMsg.code == 9066) {//not bind
                mBinding.tvEmailNotBindTips.visibility = View.VISIBLE
                mBinding.editEmailContainer.setBackgroundResource(R.drawable.bg_email_address_error)
            } else {
                x0_2.D(requireContext(), ApiHeaders.errorText(requireContext(), errorMsg.code, errorMsg.desc))
            }
        }, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe())
    }

    companion object {
        const val defaultFlag = 0
    }

    /**
     * Called when the code-entry fragment opened from here reports login success; when null,
     * nothing happens.
     */
    var verifyCodeCallback: (() -> Unit)? = null
}
