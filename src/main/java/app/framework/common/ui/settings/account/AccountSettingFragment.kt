/*
 * Drives an account-linking settings screen: it shows which social sign-ins and which email are
 * tied to the user, starts new links, and confirms unlinks. The view model's four subjects feed
 * the screen on the main thread: account lists go to setUpBindAccounts, bind and unbind progress
 * go to refreshBindAccount and unbindPlatform, and user info goes to setUpUser. Clicks either
 * start an AuthManager flow, whose success callback asks the view model to bind the returned
 * token, or open UnbindConfirmDialog. bindCount and hasAppleBinding are set from the latest
 * account list, and mUser from the latest user, and showUnbindConfirmDialog reads all three to
 * choose its wording.
 */
package app.framework.common.ui.settings.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseFragment
import com.bumptech.glide.ApiHeaders
import com.facebook.appevents.codeless.internal.b_2
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.AccountLinkBinding
import app.dialog.LoadingDialog
import app.framework.common.ui.rewards.mission.FragmentClickListener
import event.LoadState
import event.Resource
import group.deny.snsauth.AuthManager
import group.deny.snsauth.AuthType
import app.model.AccountList
import app.model.User
import org.json.JSONObject
import app.scheduler.AppSchedulers

class AccountSettingFragment : BaseFragment<AccountLinkBinding>(), ScreenAutoTracker {

    /**
     * Created on first use and scoped to this fragment, so it lives as long as the fragment's
     * ViewModelStore.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this, AccountSettingViewModel.Factory()).get(
            AccountSettingViewModel::class.java
        )
    }

    lateinit var mLoadingDialog: LoadingDialog

    /**
     * Assigned only in setUpUser, so showUnbindConfirmDialog throws if it runs before
     * userInfoSubject has emitted.
     */
    lateinit var mUser: User

    /**
     * Size of the last account list passed to setUpBindAccounts, or 0 for a null list.
     */
    private var bindCount = 0

    private var hasAppleBinding = false

    /**
     * Built lazily on childFragmentManager, and first touched in onViewCreated when its callbacks
     * are assigned, so it exists before any link button can be clicked.
     */
    val mAuthManager by lazy {
        val builder = AuthManager.Builder(childFragmentManager).apply {
            googleClientId = getString(R.string.google_client_id)
            lineChannelId = getString(R.string.line_channel_id)
        }
        AuthManager(childFragmentManager, builder)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AccountLinkBinding =
        AccountLinkBinding.bind(
            inflater.inflate(R.layout.fragment_account_settings, container, false)
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Google linking is hidden when its classes are unavailable
        try {
            mBinding.linkToGoogle.visibility = View.VISIBLE
        } catch (e: ClassNotFoundException) {
            mBinding.linkToGoogle.visibility = View.GONE
        }
        mLoadingDialog = LoadingDialog(
            requireContext()
        )

        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // 隐藏Line登录绑定
        mBinding.linkToLine.visibility = View.GONE

        mBinding.bindEmail.setOnClickListener(FragmentClickListener(this, 5))
        mBinding.googleSwitch.setOnClickListener(AccountSettingClickListener(this, 1))
        // The Facebook row only offers unlinking here; no Facebook auth flow is started from this
        // screen.
        mBinding.linkToFacebook.setOnClickListener {
            showUnbindConfirmDialog("facebook")
        }
        mBinding.linkToGoogle.setOnClickListener {
            mAuthManager.startAuth(AuthType.AUTH_TYPE_GOOGLE)
        }
        mBinding.linkToLine.setOnClickListener {
            mAuthManager.startAuth(AuthType.AUTH_TYPE_LINE)
        }
        // The Apple row toggles between unlinking and starting Apple auth, depending on the flag
        // set by the last account list.
        mBinding.linkToApple.setOnClickListener {
            // 值判断apple，取消绑定
            if (hasAppleBinding) {
                showUnbindConfirmDialog("apple")
            } else {
                mAuthManager.startAuth(AuthType.AUTH_TYPE_APPLE)
            }
        }

        // Each stream is moved to the main thread because its handler touches views, and each
        // Disposable goes to the base class's disposables.
        val bindDis = mViewModel.bindAccountListSubject
            .hide()
            .observeOn(AppSchedulers.mainThread())
            .subscribe {
                setUpBindAccounts(it)
            }

        val bindIDis = mViewModel.bindAccountsSubject
            .hide()
            .observeOn(AppSchedulers.mainThread())
            .doOnNext {
                refreshBindAccount(it)
            }
            .subscribe()

        val unbindDis = mViewModel.unbindResultSubject
            .hide()
            .observeOn(AppSchedulers.mainThread())
            .doOnNext {
                unbindPlatform(it)
            }
            .subscribe()

        val useDis = mViewModel.userInfoSubject
            .hide()
            .observeOn(AppSchedulers.mainThread())
            .subscribe {
                setUpUser(it)
            }
        disposables.addAll(bindDis, bindIDis, unbindDis, useDis)

        mAuthManager.apply {
            // Failure only closes the loading dialog, while cancel also passes the link_in_failed
            // text to x0_2.D.
            onFailure = { _, _ ->
                mLoadingDialog.dismiss()
            }
            onCancel = { _, _ ->
                mLoadingDialog.dismiss()
                x0_2.D(
                    requireContext(),
                    getString(R.string.link_in_failed)
                )
            }

            // A result map without a "token" entry still triggers a bind, with an empty string as
            // the token. Other auth types fall into the empty branch and make no bind call.
            onSuccess = { token, authType ->
                when(authType) {
                    AuthType.AUTH_TYPE_GOOGLE ->
                        mViewModel.bindAccount(
                            token["token"] ?: "",
                            "google"
                        )
                    AuthType.AUTH_TYPE_FACEBOOK ->
                        mViewModel.bindAccount(
                            token["token"] ?: "",
                            "facebook"
                        )
                    AuthType.AUTH_TYPE_LINE ->
                        mViewModel.bindAccount(
                            token["token"] ?: "",
                            "line"
                        )
                    else -> { }
                }
            }
        }
    }

    /**
     * Loading opens the loading dialog with the linking text. Success closes it and redraws the
     * rows from the returned list. Error closes it and passes the text from ApiHeaders.errorText
     * to x0_2.D.
     */
    private fun refreshBindAccount(resource: Resource<List<AccountList>>) {
        val state = resource.state
        if (state == LoadState.Loading) {
            mLoadingDialog.message = getString(R.string.account_linking)
            mLoadingDialog.show()
        } else if (state == LoadState.Success) {
            mLoadingDialog.dismiss()
            x0_2.D(requireContext(), "Bind account successful")
            setUpBindAccounts(resource.data)
        } else if (state is LoadState.Error) {
            mLoadingDialog.dismiss()
            val message = ApiHeaders.errorText(requireContext(), state.code, state.desc)
            x0_2.D(requireContext(), message)
        }
    }


    /**
     * Loading states are ignored, so no dialog is shown while unlinking. On success the rows are
     * redrawn from the view model's bindAccounts rather than from this resource, whose String
     * payload is unused.
     */
    private fun unbindPlatform(resource: Resource<String>) {
        val state = resource.state
        if (state != LoadState.Loading) {
            if (state == LoadState.Success) {
                this.setUpBindAccounts(mViewModel.bindAccounts)
                x0_2.D(requireContext(), "Unbind successfully")
            } else if (state is LoadState.Error) {
                val message = ApiHeaders.errorText(requireContext(), state.code, state.desc)
                x0_2.D(requireContext(), message)
            }
        }
    }

    /**
     * Chooses the dialog text and cancel visibility from the verified email and the current link
     * counts; every branch sets useConfirmLabel to true. Example: no verified email, bindCount 2
     * with Apple linked, platform "google" gives bindWithoutApple true and then the
     * other_with_apple text with cancel hidden. Example: no verified email and bindCount 1 takes
     * the outer else, with the other_without_apple text and cancel left hidden.
     */
    fun showUnbindConfirmDialog(platform: String) {
        val dialog = UnbindConfirmDialog()
        // email is verified and bound
        val bindWithOther = mUser.emailVerify && mUser.email.isNotEmpty()

        // True when some other way to sign in would remain, either a verified email or at least
        // one more linked site.
        val bindWithoutApple = (
                bindWithOther || bindCount > 1
                )

        var hideCancel = true
        if (bindWithoutApple) {
            hideCancel = false
            if (platform == "apple") {
                dialog.message = getString(R.string.account_unbind_dialog_apple)
                dialog.useConfirmLabel = true
            } else {
                if (bindWithOther) {
                    dialog.message = getString(R.string.account_unbind_dialog_des)
                    dialog.useConfirmLabel = true
                } else {
                    if (bindCount == 2
                        && hasAppleBinding) {
                        dialog.message = String.format(
                            getString(R.string.account_unbind_dialog_other_with_apple),
                            platform
                        )
                        dialog.useConfirmLabel = true
                        hideCancel = true
                    } else {
                        if (bindCount == 1) {
                            dialog.message = String.format(
                                getString(R.string.account_unbind_dialog_other_without_apple),
                                platform
                            )
                            dialog.useConfirmLabel = true
                            hideCancel = true
                        } else {
                            // 正常解绑流程
                            dialog.message = getString(R.string.account_unbind_dialog_des)
                            dialog.useConfirmLabel = true

                        }
                    }
                }
            }
        } else {
            dialog.message = String.format(
                getString(R.string.account_unbind_dialog_other_without_apple),
                platform
            )
            dialog.useConfirmLabel = true
        }
        dialog.hideCancel = hideCancel
        // The unlink request is sent only after the user confirms; the result comes back through
        // unbindResultSubject.
        dialog.listener = object : UnbindConfirmDialog.OnConfirmListener {
            override fun onConfirm() {
                mViewModel.unbindPlatform(platform)
            }
        }
        dialog.show(childFragmentManager, "UnbindConfirmDialog")
    }

    /**
     * Two passes over the list: the first fills in nicknames for the sites it finds, and the
     * second clears and unchecks each site that is missing. Sites other than the four known ones
     * still count toward bindCount but change no view. A null list clears every name, unchecks
     * every switch and hides the Apple row.
     */
    private fun setUpBindAccounts(list: List<AccountList>?) {
        bindCount = list?.size ?: 0
        list?.let {
            for (item in list) {
                when(item.site) {
                    "facebook" -> {
                        mBinding.facebookName.text = String.format("(%s)", item.nick)
                    }
                    "google" -> {
                        mBinding.googleName.text = String.format("(%s)", item.nick)
                    }
                    "line" -> {
                        mBinding.lineName.text = String.format("(%s)", item.nick)
                    }
                    "apple" -> {
                        mBinding.linkToApple.visibility = View.VISIBLE
                        // An Apple entry with an empty nick shows no text instead of "()".
                        mBinding.appleName.text =
                            if (item.nick.isEmpty()) ""
                            else String.format("(%s)", item.nick)
                    }
                }
            }
        }

        val sites = list?.map { it.site }
        val hasGoogle = sites?.contains("google") ?: false
        val hasFb = sites?.contains("facebook") ?: false
        val hasLine = sites?.contains("line") ?: false
        // Set only after the loop, so the Apple click handler and the unlink dialog see the state
        // of the list just drawn.
        hasAppleBinding = sites?.contains(("apple")) ?: false
        if (!hasGoogle) {
            mBinding.googleName.text = ""
        }
        mBinding.googleSwitch.isChecked = hasGoogle
        // facebook
        if (!hasFb) {
            mBinding.facebookName.text = ""
        }
        mBinding.facebookSwitch.isChecked = hasFb
        // line
        if (!hasLine) {
            mBinding.lineName.text = ""
        }
        mBinding.lineSwitch.isChecked = hasLine
        // apple
        if (!hasAppleBinding) {
            mBinding.appleName.text = ""
            mBinding.linkToApple.visibility = View.GONE
        } else {
            // 显示解绑
            mBinding.linkToApple.visibility = View.VISIBLE
        }
        mBinding.appleSwitch.isChecked = hasAppleBinding
    }

    override fun getScreenUrl(): String {
        return "account_settings"
    }

    override fun getTrackProperties(): JSONObject? {
        // The dollar sign is escaped, so the key is the literal "$title".
        return JSONObject().put("\$title", "account_settings")
    }

    /**
     * Keeps the user for showUnbindConfirmDialog. An email only counts as linked when it is both
     * verified and non-empty; otherwise the row shows the connect prompt instead of the address.
     */
    private fun setUpUser(user: User) {
        this.mUser = user
        // email
        if (user.emailVerify && user.email.isNotEmpty()) {
            // 已经绑定
            mBinding.emailName.text = b_2.p(user.email)
        } else {
            // 未绑定
            mBinding.emailName.text = getString(R.string.account_email_to_connect)
        }
    }

    companion object {
        /** No result is awaited from the screens this one opens. */
        const val defaultRequestCode = 0
    }
}
