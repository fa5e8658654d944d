/*
 * Builds the account tab: a user header, a VIP card, message and help badges, a recommendation
 * banner, two server-driven menu lists and an optional banner ad between them. onViewCreated wires
 * throttled click streams to activities and dialogs, then ensureSubscribe attaches main-thread
 * observers to view model streams that rewrite the views; onResume asks those view models to
 * refresh, so data reaches the screen through the subscribed streams. The banner ad can be
 * installed either at view creation or later through onLoadingStateChanged, and both paths place
 * the same kind of MaxAdCustomView held in adView. hideAdContainer and the show branch move menuUp
 * and menuDown between two pairs of heights. The ad view outlives the fragment's view: it is
 * detached in onDestroyView and destroyed in onDestroy.
 */
package app.framework.common.ui.mine

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.AdBaseFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.requireAccountLogin
import app.framework.common.requireLogin
import app.framework.common.ui.exchange.ExchangeActivity
import app.framework.common.ui.help.FeedBackActivity
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.main.MainViewModel
import app.framework.common.ui.message.NotificationActivity
import app.framework.common.ui.payment.PayActivity
import app.framework.common.ui.profile.ProfileActivity
import app.framework.common.ui.settings.SettingsActivity
import app.framework.common.ui.share.ShareDialogFragment
import app.framework.common.ui.subscribe.record.SubscribeRecordActivity
import app.framework.common.ui.wallet.WalletActivity
import app.ui.binding.MineBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.jakewharton.rxbinding3.view.clicks
import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.model.ActOperation
import app.model.MotionMenu
import app.model.User
import app.model.BadgeItem
import app.model.UserBadge
import app.dialog.LoadingDialog
import app.util.dpI as px
import group.deny.ad.maxad.AdDelegateFragment
import group.deny.ad.maxad.AdSlot
import group.deny.ad.maxad.LoadingState
import group.deny.ad.maxad.MaxAdCustomView
import group.deny.app.analytics.AppEventsTracker
import group.deny.app.analytics.SensorsAnalytics
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import event.LoadState as ResourceState
import elritix.io.component.widget.BannerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The fragment also implements ScreenAutoTracker, and both getTrackProperties and getScreenUrl
 * report "mine".
 */
class MineFragment : AdBaseFragment<MineBinding>(), ScreenAutoTracker {

    /**
     * Scoped to this fragment; it supplies the user, history, operation, share and motion menu
     * streams read in ensureSubscribe.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this, AccountCenterViewModel.ViewModelFactory())
            .get(AccountCenterViewModel::class.java)
    }

    /**
     * Scoped to the hosting activity, so this is the same instance any other caller gets from that
     * activity, and the badge stream observed here comes from it.
     */
    private val mMainViewModel by lazy {
        ViewModelProvider(requireActivity(), MainViewModel.Factory())
            .get(MainViewModel::class.java)
    }

    /**
     * Used only to report banner impressions from the actOperation observer.
     */
    private val saViewModel by lazy {
        ViewModelProvider(
            this,
            SensorsAnalyticsViewModel.SensorsAnalyticsViewModelFactory()
        )
            .get(SensorsAnalyticsViewModel::class.java)
    }

    /**
     * Created on first use with the loading message set; it is shown on Loading and dismissed on
     * Success or Error of the share stream.
     */
    private val mLoadingDialog: LoadingDialog by lazy {
        return@lazy LoadingDialog(requireContext()).apply {
            message = getString(R.string.loading_message)
        }
    }

    /**
     * Holds the opening flag of the last VIP info received, false until the first one arrives;
     * sent as is_vip_valid when the VIP card is clicked.
     */
    private var isVipValid = false

    /**
     * Indexed directly by a login type from the history stream: 3 shows the google icon, 4 the
     * facebook icon, 6 the email icon, and 0, 1, 2 and 5 a transparent color, so the index must be
     * 0 to 6.
     */
    private val placeholderIcons = arrayOf(
        R.color.transparent,
        R.color.transparent,
        R.color.transparent,
        R.drawable.ic_user_info_google,
        R.drawable.ic_user_info_facebook,
        R.color.transparent,
        R.drawable.ic_user_info_email
    )

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): MineBinding {
        return MineBinding.inflate(inflater, parent, false)
    }

    /**
     * When VIP becomes active, the ad view is removed from its container and, if the ad area is
     * showing, the menus go back to their no-ad heights.
     */
    override fun onVipActivated() {
        mBinding.adContainer.removeAllViews()
        if (mBinding.adContainerRoot.isVisible) {
            hideAdContainer()
        }
    }

    /**
     * Collapses the ad area: menuUp is set to 1 and menuDown to 207, both through px, while the
     * show path sets 58 and 249, so the menus grow by 57 and 42 when an ad appears.
     */
    private fun hideAdContainer() {
        mBinding.adContainerRoot.visibility = View.GONE
        // layoutParams is changed in place and then assigned back, because the assignment is what
        // makes the view lay itself out again.
        val layoutUp = mBinding.menuUp.layoutParams.also {
            it.height = 1.px
        }
        mBinding.menuUp.layoutParams = layoutUp

        val layoutDown = mBinding.menuDown.layoutParams.also {
            it.height = 207.px
        }
        mBinding.menuDown.layoutParams = layoutDown
    }


    /**
     * The backslash keeps "$title" a literal key instead of a Kotlin string template.
     */
    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "mine")
    }

    /**
     * True until the first "mine_banner" LOADED event that finds the container empty; after that,
     * later load events no longer install the ad from here.
     */
    var adLoadPending = true

    /**
     * Handles ads that finish loading after the view exists. Trace: page "mine_banner",
     * adLoadPending true, not VIP, state LOADED and an empty container lead to the install; any
     * other page, state or a filled container leave the screen unchanged.
     */
    override fun onLoadingStateChanged(page: String, loadingState: LoadingState) {
        super.onLoadingStateChanged(page, loadingState)
        if (page == "mine_banner" && adLoadPending && !isVip() && loadingState == LoadingState.LOADED) {
            // A non-empty container means onViewCreated already added the ad, so it is not added
            // twice, and adLoadPending stays true.
            if (mBinding.adContainer.childCount == zero) {
                // The same two blocks as at the end of onViewCreated: one hides the ad area, the
                // other fetches the "mine_banner" slot and installs it.
                runByVipState({
                    if (mBinding.adContainerRoot.isVisible) {
                        hideAdContainer()
                    }
                }) {
                    val adView = AdDelegateFragment.getAdState(getAdDelegate(), "mine_banner")
                    // Only a CustomViewSlot yields a view to show; any other slot state leaves the
                    // container untouched.
                    if (adView is AdSlot.CustomViewSlot) {
                        val customView = adView.customView
                        customView.startAutoRefresh()
                        // Kept in a field so onDestroyView can detach it and onDestroy can destroy
                        // it.
                        this.adView = customView
                        // Clearing first keeps at most one ad view in the container.
                        mBinding.adContainer.removeAllViews()
                        mBinding.adContainer.addView(customView)
                        // Heights change only on the hidden-to-visible step, so a repeated install
                        // does not resize the menus again.
                        if (!mBinding.adContainerRoot.isVisible) {
                            mBinding.adContainerRoot.visibility = View.VISIBLE
                            mBinding.menuUp.layoutParams = mBinding.menuUp.layoutParams.also {
                                it.height = 58.px
                            }
                            mBinding.menuDown.layoutParams = mBinding.menuDown.layoutParams.also {
                                it.height = 249.px
                            }
                        }
                    }
                }
                // Cleared whichever block runByVipState ran, so this path acts on the first
                // qualifying LOADED event only.
                adLoadPending = false
            }
        }
    }

    /**
     * Fields survive while the fragment lives, so the same ad view can be reused when the
     * fragment's view is recreated.
     */
    private var adView: MaxAdCustomView? = null

    /**
     * The ad is destroyed with the fragment, not with its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        adView?.destroy()
    }

    /**
     * Detaches the ad from the old container; Android rejects addView for a view that still has a
     * parent, so without this the next onViewCreated could not add it again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val viewParent = adView?.parent
        if (viewParent != null && viewParent is ViewGroup) {
            viewParent.removeAllViews()
        }

    }

    /**
     * Each time the tab resumes, it requests fresh user, VIP and menu data; the answers arrive
     * through the streams subscribed in ensureSubscribe.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.refreshUserSubject.onNext(1)
        mViewModel.showMessageSensorsTrack()
        mVipViewModel.requestUpdate()
        mViewModel.getUserCenterMotionMenu()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts in the no-ad layout; the block at the end of this method shows the ad area again
        // if a banner is already loaded.
        hideAdContainer()

        // The listener is given this fragment; menuDown is the binding's topPanel.
        mBinding.menuDown.addOnOffsetChangedListener(MineAppBarListener(this))

        mBinding.motionMenuUp.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = motionMenuUpAdapter
        }

        motionMenuUpAdapter.setOnItemClickListener { adapter, _, position -> }

        mBinding.motionMenuDown.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = motionMenuDownAdapter
        }

        motionMenuDownAdapter.setOnItemClickListener { _, _: View?, index ->

        }

        mBinding.recommendBanner.setOnItemClickListener { _ ->

        }

        // Each click stream passes only the first tap in any 300 ms window, so a quick double tap
        // opens one screen, not two.
        val mHeaderView = mBinding.clSignIn.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                // Opening the profile goes through requireAccountLogin, while the other gated
                // actions below use requireLogin.
                requireAccountLogin(position = "mine") {
                    val context = requireContext()
                    context.startActivity(Intent(context, ProfileActivity::class.java))
                    AppEventsTracker.mFbLogger.logEvent("mine_profile_click", null)
                    AppEventsTracker.mAnalytics.mineProfileClick()
                }
            }

        val mMessage = mBinding.message.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                requireLogin(position = "mine") {
                    NotificationActivity.start(requireContext(), 2)
                    AppEventsTracker.mFbLogger.logEvent("mine_notification_click", null)
                    AppEventsTracker.mAnalytics.mineNotificationClick()
                }
            }

        val mShare = mBinding.share.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                requireLogin(position = "mine") {
                    // Only requests the share info; the dialog opens from the shareInfo observer
                    // in ensureSubscribe once the request succeeds.
                    mViewModel.getShareInfo()
                    AppEventsTracker.trackShareClick("mine")
                }
            }

        val mHelpCenter = mBinding.helpCenter.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                val context = requireContext()
                context.startActivity(Intent(context, FeedBackActivity::class.java))
                AppEventsTracker.mFbLogger.logEvent("help_center_click", null)
                AppEventsTracker.mAnalytics.helpCenterClick()
            }

        val mSetting = mBinding.setting.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                val context = requireContext()
                context.startActivity(Intent(context, SettingsActivity::class.java))
                AppEventsTracker.mFbLogger.logEvent("settings_click", null)
                AppEventsTracker.mAnalytics.settingsClick()
            }

        val rating = mBinding.rating.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                // Rating, help center and settings open without a login check.
                RatingDialog().show(childFragmentManager, "RatingDialog")
                AppEventsTracker.mFbLogger.logEvent("mine_rating_click", null)
                AppEventsTracker.mAnalytics.mineRatingClick()
            }

        val mClickWallet = mBinding.clickWallet.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                requireLogin(position = "mine") {
                    val context = requireContext()
                    context.startActivity(Intent(context, WalletActivity::class.java))
                }
            }

        val mMyUnlocked = mBinding.myUnlocked.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                requireLogin(position = "mine") {
                    SubscribeRecordActivity.start(requireContext())
                }
            }

        val mClickRecharge = mBinding.clickRecharge.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                requireLogin(position = "mine") {
                    startActivity(PayActivity.createIntent(requireContext(), source = "mine"))
                    // The pay event carries position "mine", matching the source passed to
                    // PayActivity.
                    AppEventsTracker.mFbLogger.logEvent("view_pay", bundleOf("position" to "mine"))
                    AppEventsTracker.mAnalytics.viewPay("mine")
                }
            }

        val mClickVip = mBinding.vipCardView.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                requireLogin(position = "mine") {
                    ExchangeActivity.start(requireContext())
                    val properties = JSONObject()
                    properties.put("is_vip_valid", isVipValid)
                    // The safe call skips the event while SensorsAnalytics.sdkInstance is null.
                    SensorsAnalytics.sdkInstance?.track("mine_vip_click", properties)
                }
            }

        val adClose = mBinding.adClose.clicks()
            .subscribe { launchAdCloseDialog() }

        // Every click subscription is added here, next to those that ensureSubscribe adds.
        disposables.addAll(
            mHeaderView,
            mClickWallet,
            mMyUnlocked,
            mClickRecharge,
            mMessage,
            mShare,
            mHelpCenter,
            mSetting,
            rating,
            mClickVip,
            adClose
        )

        // Observers are attached before the ad block runs and before onResume issues its refresh
        // requests.
        ensureSubscribe()
        // Installs an ad that loaded before the view was created; ads that load later come through
        // onLoadingStateChanged.
        runByVipState({
            if (mBinding.adContainerRoot.isVisible) {
                hideAdContainer()
            }
        }) {
            val adView = AdDelegateFragment.getAdState(getAdDelegate(), "mine_banner")
            if (adView is AdSlot.CustomViewSlot) {
                val customView = adView.customView
                customView.startAutoRefresh()
                this.adView = customView
                mBinding.adContainer.removeAllViews()
                mBinding.adContainer.addView(customView)
                if (!mBinding.adContainerRoot.isVisible) {
                    mBinding.adContainerRoot.visibility = View.VISIBLE
                    mBinding.menuUp.layoutParams = mBinding.menuUp.layoutParams.also {
                        it.height = 58.px
                    }
                    mBinding.menuDown.layoutParams = mBinding.menuDown.layoutParams.also {
                        it.height = 249.px
                    }
                }
            }
        }
    }

    /**
     * Lazily created and kept as fields, so both lists keep their adapter and data when the view
     * is recreated.
     */
    private val motionMenuUpAdapter by lazy {
        return@lazy MotionMenuAdapter()
    }

    private val motionMenuDownAdapter by lazy {
        return@lazy MotionMenuAdapter()
    }

    /**
     * Wraps one operation for BannerView: getTitle returns the operation's image field, and
     * getItem hands back the operation itself.
     */
    inner class BannerItem(
        val act: ActOperation
    ) : BannerView.BannerData {

        override fun getTitle(): String = act.image

        override fun getItem(): Any {
            return act
        }
    }


    /**
     * Attaches one observer per view model stream, each observed on the main thread because it
     * rewrites views; it needs the binding to exist, so it runs from onViewCreated.
     */
    private fun ensureSubscribe() {
        val user = mViewModel.userInfoSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { setUpUser(it) }
        disposables.add(user)

        // The VIP card switches between an active and an inactive look, chosen by the opening
        // flag.
        val vipInfo = mVipViewModel.actionStream()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { info ->
                isVipValid = info.opening
                if (isVipValid) {
                    mBinding.vipCardView.setBackgroundResource(R.drawable.bg_mine_to_member_vip)
                    mBinding.vipIcon.setImageResource(R.drawable.ic_mine_member_vip)
                    mBinding.vipButton.setBackgroundResource(R.drawable.shape_mine_vip_now)
                    mBinding.vipButton.text = getString(R.string.mine_vip_now)
                    // expiryTime is multiplied by 1000, so it is read as seconds and converted to
                    // milliseconds; for example, 60 becomes 60000.
                    val time = info.expiryTime * 1000L
                    // The pattern comes from datetime_format_minute and is applied with the device
                    // locale.
                    val sdf = SimpleDateFormat(
                        getString(R.string.datetime_format_minute),
                        Locale.getDefault()
                    )
                    val instance = Calendar.getInstance()
                    instance.timeInMillis = time
                    val date = sdf.format(instance.time)
                    mBinding.vipDes.text = getString(R.string.actcenter_ongoing_time, date)
                    mBinding.vipTitle.setTextColor(Color.parseColor("#F8CD95"))
                    mBinding.vipDes.setTextColor(Color.parseColor("#F8CD95"))
                } else {
                    mBinding.vipCardView.setBackgroundResource(R.drawable.bg_mine_to_member_vip_no_open)
                    mBinding.vipIcon.setImageResource(R.drawable.ic_mine_to_member_vip)
                    mBinding.vipButton.setBackgroundResource(R.drawable.shape_mine_vip_join_now)
                    mBinding.vipButton.text = getString(R.string.mine_vip_join_now)
                    mBinding.vipDes.text = getString(R.string.mine_join_vip_des)
                    mBinding.vipTitle.setTextColor(Color.parseColor("#67686A"))
                    mBinding.vipDes.setTextColor(Color.parseColor("#67686A"))
                }
            }
            .subscribe()
        disposables.add(vipInfo)

        val userHistory = mViewModel.historySubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Runs only for a logged-in user and reads the first history entry for the login
                // icon and the shown id, so the list must not be empty then.
                if (RepositoryProvider.currentUserId > 0) {
                    mBinding.loginTypeIcon.setImageResource(placeholderIcons[it[0].lastLoginType])
                    mBinding.userId.text =
                        String.format(getString(R.string.mine_user_id), it[0].id)
                }
            }
        disposables.add(userHistory)

        // Each badge part is applied only when present; a null part leaves its view as it was.
        val userNotification = mMainViewModel.observeUserBadge()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { notification ->
                val helpCenter = notification.helpCenter
                if (helpCenter != null) {
                    mBinding.helpCenterText.isVisible = helpCenter.show
                    if (helpCenter.show) {
                        mBinding.helpCenterText.visibility = View.VISIBLE
                        mBinding.helpCenterText.text = helpCenter.text
                    } else {
                        mBinding.helpCenterText.visibility = View.GONE
                        mBinding.helpCenterText.text = ""
                    }
                }
                val message = notification.message
                if (message != null) {
                    if (message.show) {
                        // Counts of 99 and above show "99+", so 99 and 120 both show "99+", while
                        // 98 shows "98".
                        if (message.count >= 99) {
                            mBinding.messageCount.text = "99+"
                        } else {
                            mBinding.messageCount.text = message.count.toString()
                        }
                        mBinding.messageCount.visibility = View.VISIBLE
                    } else {
                        mBinding.messageCount.visibility = View.GONE
                    }
                }
            }
        disposables.add(userNotification)

        val actOperation = mViewModel.actOperationSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { operations ->
                if (operations.total > 0 && operations.list.isNotEmpty()) {
                    mBinding.recommendBanner.imageOptions.placeholder = R.drawable.banner_placeholder
                    mBinding.recommendBanner.imageOptions.error = R.drawable.banner_placeholder
                    mBinding.recommendBanner.setData(operations.list.map { BannerItem(it) })
                    // The indicator follows total, not the list size: a total of 1 hides it, and 2
                    // or more shows it.
                    if (operations.total < 2) {
                        mBinding.recommendBanner.indicatorView.visibility = View.GONE
                    } else {
                        mBinding.recommendBanner.indicatorView.visibility = View.VISIBLE
                    }
                    mBinding.recommendBannerLayout.visibility = View.VISIBLE
                    mBinding.recommendBanner.visibility = View.VISIBLE
                    // Logs one "event_banner_show" per operation in the list, each with position
                    // "19" and that operation's id.
                    for (act in operations.list) {
                        val eventId = act.id.toString()
                        AppEventsTracker.mFbLogger.logEvent(
                            "event_banner_show",
                            bundleOf("position" to "19", "event_id" to eventId)
                        )
                    }
                    // The first item is reported at position "0" right away, because it is on
                    // screen before any page change.
                    val first = operations.list[0]
                    saViewModel.trackOperationShow(
                        "2",
                        first.id.toString(),
                        "0",
                        true,
                        first.title,
                        first.type.toString()
                    )
                    // Later page changes report the operation at the new index of the list from
                    // this emission.
                    mBinding.recommendBanner.setOnIndicatorPositionChangedListener { position ->
                        val act = operations.list[position]
                        saViewModel.trackOperationShow(
                            "2",
                            act.id.toString(),
                            position.toString(),
                            true,
                            act.title,
                            act.type.toString()
                        )
                    }
                } else {
                    mBinding.recommendBannerLayout.visibility = View.GONE
                    mBinding.recommendBanner.visibility = View.GONE
                }
            }
        disposables.add(actOperation)

        val shareInfo = mViewModel.shareInfoSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { resource ->
                when (val state = resource.state) {
                    is ResourceState.Loading -> mLoadingDialog.show()
                    is ResourceState.Success -> {
                        mLoadingDialog.dismiss()
                        val info = resource.data
                        // A Success with null data only closes the loading dialog.
                        if (info != null) {
                            val dialog = ShareDialogFragment()
                            // The four keys title, des, img_url and link are the arguments given
                            // to ShareDialogFragment.
                            dialog.arguments = bundleOf(
                                "title" to info.title,
                                "des" to info.content,
                                "img_url" to info.img,
                                "link" to info.link
                            )
                            dialog.show(childFragmentManager, "ShareDialogFragment")
                        }
                    }
                    is ResourceState.Error -> {
                        mLoadingDialog.dismiss()
                        // The message is built from the error state's code and description.
                        val message =
                            com.bumptech.glide.ApiHeaders.errorText(requireContext(), state.code, state.desc)
                        com.google.android.play.core.assetpacks.x0_2.D(context, message)
                    }
                    else -> {
                    }
                }
            }
            .subscribe()
        disposables.add(shareInfo)

        val motionMenuSubscribe = mViewModel.motionMenuSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { menus ->
                val upList = ArrayList<MotionMenu>()
                val downList = ArrayList<MotionMenu>()
                // Items whose position is exactly "up" go to the upper list, and every other value
                // goes to the lower list; both keep the server's order.
                for (menu in menus) {
                    if (menu.position == "up") {
                        upList.add(menu)
                        continue
                    }
                    downList.add(menu)
                }
                // An empty half hides its list; its adapter keeps the older data but is not shown.
                if (upList.isNotEmpty()) {
                    mBinding.motionMenuUp.visibility = View.VISIBLE
                    motionMenuUpAdapter.setNewData(upList)
                } else {
                    mBinding.motionMenuUp.visibility = View.GONE
                }
                if (downList.isNotEmpty()) {
                    mBinding.motionMenuDown.visibility = View.VISIBLE
                    motionMenuDownAdapter.setNewData(downList)
                } else {
                    mBinding.motionMenuDown.visibility = View.GONE
                }
            }
        disposables.add(motionMenuSubscribe)
    }

    /**
     * Fills the avatar and nickname only when currentUserId is positive; otherwise the header
     * keeps whatever it showed before.
     */
    private fun setUpUser(it: User) {
        if (RepositoryProvider.currentUserId > 0) {
            // The default user drawable appears while loading and on failure, and dontAnimate
            // skips the fade-in.
            Glide.with(this)
                .load(it.avatar)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.ic_user_default)
                        .error(R.drawable.ic_user_default)
                        .centerCrop()
                        .dontAnimate()
                )
                .into(mBinding.avatar)

            // The nickname is shown only for a user with a positive id and userIdentity 2; any
            // other user sees the mine_welcome text.
            mBinding.headerNick.text =
                if (it.id > 0 && it.userIdentity == 2) it.nick else getString(R.string.mine_welcome)
        }
    }

    /**
     * Binds one server-driven menu row: an icon, a title and a badge whose form depends on
     * showType.
     */
    class MotionMenuAdapter :
        BaseQuickAdapter<MotionMenu, BaseViewHolder>(R.layout.user_center_motion_menu_item) {
        override fun convert(helper: BaseViewHolder, item: MotionMenu) {
            val icon = helper.getView<ImageView>(R.id.motion_menu_icon)
            //消息文本背景
            val textBg = helper.getView<ShapeableImageView>(R.id.motion_menu_message_text_bg)
            Glide.with(icon)
                .load(item.icon)
                .placeholder(R.color.color_E8E6E6)
                .error(R.color.color_E8E6E6)
                .into(icon)
            // showType 1 shows the red dot, 2 or 3 show the text and its background with
            // showValue, and any other value shows neither.
            helper.setText(R.id.motion_menu_title, item.title)
                .setVisible(R.id.motion_menu_message_text, item.showType == 2 || item.showType == 3)
                .setVisible(
                    R.id.motion_menu_message_text_bg,
                    item.showType == 2 || item.showType == 3
                )
                .setVisible(R.id.motion_menu_red_dot, item.showType == 1)
                .setText(R.id.motion_menu_message_text, item.showValue)
            //设置showValue背景颜色
            if (item.showColor.isNotEmpty()) {
                // Colors apply only when showColor is non-empty, and it must be a string
                // Color.parseColor accepts, such as "#FF0000"; type 1 colors the red dot, and 2 or
                // 3 color the text background.
                when (item.showType) {
                    1 -> helper.setBackgroundColor(
                        R.id.motion_menu_red_dot,
                        Color.parseColor(item.showColor)
                    )
                    2 -> textBg.setBackgroundColor(Color.parseColor(item.showColor))
                    3 -> textBg.setBackgroundColor(Color.parseColor(item.showColor))
                }
            }
        }

    }

    /**
     * The single ad page key, the same "mine_banner" that onLoadingStateChanged filters on and
     * getAdState reads.
     */
    override fun getAdPages(): java.util.ArrayList<String> {
        return arrayListOf("mine_banner")
    }

    override fun getScreenUrl(): String {
        return "mine"
    }

    companion object {
        /**
         * Compared with the container's childCount in onLoadingStateChanged.
         */
        const val zero = 0
    }


}

// The names this screen reads for the views of mine_frag.
private val MineBinding.headerNick get() = accountCenterHeaderNick

// The names this screen reads for the Me tab's red dots (v1/notification.usercenter).
private val UserBadge.helpCenter get() = feedback
private val BadgeItem.text get() = message
private val BadgeItem.count get() = unreadNum

private val MineBinding.userId get() = accountCenterHeaderID
private val MineBinding.loginTypeIcon get() = bgLoginMethod
private val MineBinding.messageCount get() = messageText
private val MineBinding.recommendBanner get() = mineRecommendBanner
private val MineBinding.recommendBannerLayout get() = mineRecommendBannerWrap
private val MineBinding.vipButton get() = vipJoinBtn
private val MineBinding.vipDes get() = vipDesText
private val MineBinding.vipTitle get() = vipNameText
/**
 * Declared internal rather than private, so code elsewhere in the module can read it; it resolves
 * to topPanel, the view that gets the offset listener and the ad-dependent heights.
 */
internal val MineBinding.menuDown get() = topPanel
/**
 * Looked up by id in the root on every read; the !! throws if mine_actionbar_bottom is not in the
 * layout.
 */
private val MineBinding.menuUp get() = root.findViewById<View>(R.id.mine_actionbar_bottom)!!
