/*
 * Drives the login screen: third-party sign-in buttons hand off to AuthManager, whose success
 * callback passes the returned token to SocialLoginViewModel, while the email button pushes
 * LoginEmailFragment on top. The view model's loginSubject drives the loading dialog, analytics
 * and closing the screen, and its historySubject picks the greeting and last-used login icon.
 * Every subscription and callback is wired in onViewCreated and the subscriptions are dropped in
 * onDestroyView. The loading dialog is created there before any callback can fire, so the
 * callbacks must stay registered after it.
 */
package app.framework.common.ui.login

import android.app.Activity
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.email.LoginEmailFragment
import app.ui.binding.LoginBinding
import com.bumptech.glide.ApiHeaders
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.dialog.LoadingDialog
import event.LoadState
import group.deny.app.analytics.FacebookAnalytics
import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.HtmlTagParser
import group.deny.snsauth.AuthManager
import group.deny.snsauth.AuthType
import app.navigation.UrlRouter
import org.json.JSONObject
import app.scheduler.AppSchedulers
import util.CheckUtil

class LoginFragment: BaseFragment<LoginBinding>(), ScreenAutoTracker {
    /**
     * Created in onViewCreated; the subscribers and auth callbacks all touch it, so reading it
     * before that point throws.
     */
    lateinit var mLoadingDialog: LoadingDialog

    /**
     * NewInstanceFactory needs a no-argument constructor, and passing this scopes the instance to
     * the fragment rather than the activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(SocialLoginViewModel::class.java)
    }
    /**
     * Lazy because getString needs an attached fragment; it is first read in onViewCreated when
     * the callbacks are assigned. The Google client id and LINE channel id both come from string
     * resources.
     */
    val authManager by lazy {
        AuthManager(
            childFragmentManager,
            AuthManager.Builder(childFragmentManager).apply {
                googleClientId = getString(R.string.google_client_id)
                lineChannelId = getString(R.string.line_channel_id)
            }
        )
    }

    private val isShowSkip by lazy {
        // Covers both a missing key and a null arguments bundle, so a fragment created without
        // arguments hides the skip menu.
        arguments?.getBoolean("show_skip", false)?:false
    }

    private val loginUri by lazy {
        // Read from the hosting activity's intent; an absent extra becomes an empty string, which
        // the success branch treats as no follow-up route.
        requireActivity().intent.getStringExtra("login_uri")?:""
    }
    private val source by lazy {
        requireActivity().intent.getStringExtra("source_page") ?: "other"
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LoginBinding =
        LoginBinding.bind(inflater.inflate(R.layout.login_frag, container, false)
    )

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            put("\$title", "login")
        }
    }

    override fun getScreenUrl() = "login"

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Uses add rather than replace on the activity's content view, so this fragment stays
         * underneath and back returns to it through the named back-stack entry.
         */
        fun showEmailLogin(context: LoginFragment, view: View) {
            context. requireActivity().supportFragmentManager.beginTransaction()
                .run {
                    val loginEmailFragment = LoginEmailFragment().apply {
                        val args = bundleOf("show_skip" to context.isShowSkip)
                        arguments = args
                        // Once the code is verified, popping the back stack removes the email
                        // fragment and uncovers this screen again.
                        verifyCodeCallback = {
                            this@apply.requireActivity().supportFragmentManager
                                .popBackStack()
                            // analytics
                            FacebookAnalytics.logRegistration()
                        }
                    }
                    add(
                        android.R.id.content,
                        loginEmailFragment,
                        "LoginEmailFragment"
                    )
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    addToBackStack("LoginEmailFragment")
                }
                .commit()
        }

        fun getAuthTypeName(context:LoginFragment, authType: AuthType):String {
            // The when has no else, so it must list every AuthType constant; adding a constant
            // breaks compilation here until it is mapped.
            return when(authType) {
                AuthType.AUTH_TYPE_FACEBOOK->"facebook"
                AuthType.AUTH_TYPE_TWITTER->"twitter"
                AuthType.AUTH_TYPE_APPLE->"apple"
                AuthType.AUTH_TYPE_GOOGLE->"google"
                AuthType.AUTH_TYPE_LINE->"line"
            }
        }
    }

    override fun onDestroyView() {
        // Clearing the subscriptions made in onViewCreated before the view goes stops them writing
        // to a dead binding and keeps a recreated view from subscribing twice.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.root.setOnClickListener(LoginClickListener.instance)

        val googleApiAvailability = GoogleApiAvailability.getInstance()
        googleApiAvailability.isGooglePlayServicesAvailable(requireContext())
        mBinding.groupGoogle.isVisible = true
        mBinding.groupLine.isVisible = false
        mLoadingDialog = LoadingDialog(requireContext())
        // The hint text comes from the layout, is parsed for tags, then rebuilt as a spannable
        // after the terms listener is set; LinkMovementMethod is what lets taps on the spans reach
        // that listener.
        val parser = HtmlTagParser(mBinding.loginHint.text.toString())
        parser.parseTags()
        parser.listener = ServiceTermsListener(this)
        mBinding.loginHint.movementMethod = LinkMovementMethod.getInstance()
        mBinding.loginHint.text = HtmlTagParser.buildSpannable(parser, requireContext())
        if(isShowSkip) {
            mBinding.toolbar.navigationIcon = null
            mBinding.toolbar.inflateMenu(R.menu.login_menu)
            mBinding.toolbar.setOnMenuItemClickListener {
                // A null from a non-LoginActivity host makes result false, so the skip menu then
                // does nothing but still reports the click as handled.
                val result = (activity as? LoginActivity)?.check() == false
                if (result) {
                    (activity as? LoginActivity)?.setSkipResult(-1)
                    GpAnalytics.logEvent("click_gift_window", "place" to "login_window")
                }
                true
            }
        }
        mBinding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        mBinding.loginFacebook.setOnClickListener {
            GpAnalytics.logEvent("click_login_b", "login_type" to "facebook")
            // If the fragment is detached the click is dropped instead of starting auth without an
            // activity.
            authManager.authWith(AuthType.AUTH_TYPE_FACEBOOK, activity ?: return@setOnClickListener)
        }
        mBinding.loginLine.setOnClickListener {
            GpAnalytics.logEvent("click_login_b", "login_type" to "line")
            authManager.authWith(AuthType.AUTH_TYPE_LINE, activity ?: return@setOnClickListener)
        }
        mBinding.loginGoogle.setOnClickListener {
            GpAnalytics.logEvent("click_login_b", "login_type" to "google")
            authManager.authWith(AuthType.AUTH_TYPE_GOOGLE, activity ?: return@setOnClickListener)
        }

        mBinding.loginEmail.setOnClickListener {
            showEmailLogin(this, it)
        }

        // Listen for login events
        viewModel.loginSubject.hide()
            .observeOn(AppSchedulers.mainThread())
            .subscribe {
                // The when binds state so the Error branch can read its code and message through a
                // smart cast.
                when(val state = it.state) {
                    LoadState.Loading -> {
                        mLoadingDialog.message = getString(R.string.sign_in_signing)
                        mLoadingDialog.show()
                    }
                    LoadState.Success -> {
                        mLoadingDialog.dismiss()
                        x0_2.D(requireContext(), getString(R.string.sign_in_successful))
                        // analytics
                        FacebookAnalytics.logRegistration()
                        RepositoryProvider.currentUser?.also { user -> SensorsAnalytics.identifyUser(user.id) }
                        // The pair's first flag marks a first login, which is tracked as a
                        // register event; otherwise a normal login is tracked with the pair's
                        // second value as login type.
                        it.data?.also { pair ->
                            // 如果是第一次登录, 发送注册数据埋点
                            if (pair.first) {
                                val properties = JSONObject()
                                properties.put("login_type", pair.second)
                                properties.put("success", true)
                                SensorsAnalytics.sdkInstance?.track("register", properties)
                            } else {
                                SensorsAnalytics.trackLogin(pair.second, true, source, null)
                            }
                        }
                        CheckUtil.onLogin(requireContext())
                        // The OK result is set before leaving, so whoever started the activity
                        // sees success even when the screen then closes through onBackPressed.
                        requireActivity().setResult(Activity.RESULT_OK)
                        if (loginUri.isNotBlank()) {
                            UrlRouter().openUrl(requireContext(), loginUri, source)
                        }
                        // With the skip option shown, only the top back-stack entry is popped;
                        // otherwise the back press closes the screen as normal.
                        if (isShowSkip) {
                            requireActivity().supportFragmentManager.popBackStack()
                        } else {
                            requireActivity().onBackPressed()
                        }
                    }
                    is LoadState.Error -> {
                        mLoadingDialog.dismiss()
                        x0_2.D(requireContext(), ApiHeaders.errorText(requireContext(), state.code, state.message))
                        // Codes -1 and -2 get the n~ prefix and all others s~, so code -1 becomes
                        // n~-1 and 500 becomes s~500.
                        val resultCode = when(state.code) {
                            -2 -> "n~" + state.code
                            -1 -> "n~" + state.code
                            else -> "s~" + state.code
                        }
                        // The failure is tracked only when the state carries the login-type pair;
                        // without it nothing is sent.
                        it.data?.also { pair ->
                            SensorsAnalytics.trackLogin(
                                pair.second,
                                false,
                                source,
                                resultCode
                            )
                        }
                    }
                    else -> {}
                }
            }.also(disposables::add)

        viewModel.historySubject
            .hide()
            .observeOn(AppSchedulers.mainThread())
            .subscribe { history ->
                if(history.isNotEmpty()) {
                    mBinding.loginDes.setText(R.string.sign_in_title)
                    // Only the first history entry is used; the code maps 2, 4, 3 and 6 to the
                    // LINE, Facebook, Google and email icons, and any other value falls back to
                    // the Google icon.
                    val drawable = when(history[DEFAULT_INDEX].lastLoginType) {
                        2-> ContextCompat.getDrawable(requireContext(), R.drawable.ic_login_history_line)
                        4-> ContextCompat.getDrawable(requireContext(), R.drawable.ic_login_history_facebook)
                        3-> ContextCompat.getDrawable(requireContext(), R.drawable.ic_login_history_google)
                        6-> ContextCompat.getDrawable(requireContext(), R.drawable.ic_login_history_email)
                        else-> ContextCompat.getDrawable(requireContext(), R.drawable.ic_login_history_google)
                    }
                    // setCompoundDrawables draws nothing without bounds, so the icon is sized to
                    // its minimum dimensions first.
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    mBinding.loginDes.setCompoundDrawables(drawable, null, null, null)
                } else {
                    // An empty history shows the greeting text instead, leaving any icon already
                    // on the view in place.
                    mBinding.loginDes.setText(R.string.login_hi)
                }
            }.also(disposables::add)

        // Provider failures are tracked with the t~ prefix, so code 7 is sent as t~7, and no
        // message is shown to the user.
        authManager.onFailure = { code, authType ->
            mLoadingDialog.dismiss()
            SensorsAnalytics.trackLogin(
                getAuthTypeName(
                    this,
                    authType
                ), false, source,
                "t~" + code
            )
        }

        // Unlike onFailure, a cancel also shows the sign-in failed message before tracking the
        // same t~ code.
        authManager.onCancel = { code, authType->
            mLoadingDialog.dismiss()
            x0_2.D(requireContext(), getString(R.string.sign_in_failed))
            SensorsAnalytics.trackLogin(
                getAuthTypeName(
                    this,
                    authType
                ), false, source,
                "t~" + code
            )
        }

        authManager.onSuccess = { token, authType ->
            when (authType) {
                // A token map without a token key sends an empty string, so the view model still
                // receives the call.
                AuthType.AUTH_TYPE_FACEBOOK -> viewModel.doFacebookLogin(token["token"] ?: "")
                AuthType.AUTH_TYPE_LINE -> viewModel.doLineLogin(token["token"] ?: "")
                AuthType.AUTH_TYPE_GOOGLE -> viewModel.doGoogleLogin(token["token"] ?: "")
                // Twitter and any other type start no view-model login, so loginSubject never
                // reports anything for them.
                AuthType.AUTH_TYPE_TWITTER -> {}
                else -> {}
            }
        }
    }

}
