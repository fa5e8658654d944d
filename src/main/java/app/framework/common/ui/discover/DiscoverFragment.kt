package app.framework.common.ui.discover

import app.ui.dialog.DialogClickListener
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.dialog.NoticeTipsDialog
import app.framework.common.ui.main.MainViewModel
import app.framework.common.ui.message.NotificationActivity
import app.util.AppUtils
import dateutil.DateUtils
import com.novanovel.app.R
import app.ui.binding.MainFragmentBinding
import app.statusbar.DensityUtils as DensityUtil
import group.deny.app.analytics.FacebookAnalytics
import app.framework.common.ui.home.featuredNotificationClick
import group.deny.app.util.AppInstallUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import pager.ViewPager2PageChangeAdapter
import java.util.concurrent.TimeUnit

class DiscoverFragment : BaseFragment<MainFragmentBinding>() {
    var hasLoaded: Boolean = false

    private var eventDisposable: Disposable? = null

    lateinit var commonNavigator: CommonNavigator

    lateinit var featureAdapter: DiscoverPagerAdapter

    private val mActViewModel by lazy {
        ViewModelProvider(this, PopupActViewModel.Factory()).get(PopupActViewModel::class.java)
    }

    private val mMainViewModel by lazy {
        ViewModelProvider(requireActivity(), MainViewModel.Factory()).get(MainViewModel::class.java)
    }

    override val mBinding: MainFragmentBinding
        get() = binding!!

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): MainFragmentBinding {
        return MainFragmentBinding.bind(inflater.inflate(R.layout.discover_frag, group, false))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        eventDisposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        // 86400000 ms is 24 hours, so the tip needs an install day other than today and a
        // repository time more than a day old.
        if (!DateUtils.isToday(AppInstallUtil.getFirstInstallTime(requireActivity().applicationContext)) && mMainViewModel.repository.getTime() + 86400000 < System.currentTimeMillis()) {
            // The dialog is offered only while notifications are turned off for the app.
            if (!NotificationManagerCompat.from(requireActivity().applicationContext).areNotificationsEnabled()) {
                val fragment = NoticeTipsDialog()
                fragment.show(childFragmentManager, "NoticeTipsDialog")
            }
        }
    }

    override fun onStop() {
        super.onStop()
        mMainViewModel.apply {
            val position = mBinding.mainTypePager.currentItem
            // The first stop only clears the flag; every later stop fetches the channel on screen,
            // or "home" when the channel list has no value yet.
            if (isFirstLoad) {
                isFirstLoad = false
            } else {
                repository.fetchDiscoverChannel(channelsSubject.value?.get(position)?.channelId ?: "home")
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Each view gets its own tab strip and pager adapter, filled from the channel list.
        commonNavigator = CommonNavigator(requireContext())
        featureAdapter = DiscoverPagerAdapter(childFragmentManager, lifecycle)
        mBinding.topPanel.addOnOffsetChangedListener(DiscoverAppBarListener(this))
        val languages = resources.getStringArray(R.array.language_select_items)
        mBinding.imgMainLanguage.visibility = if (languages.size > 1) View.VISIBLE else View.GONE

        mBinding.bgSearch.setOnClickListener(DialogClickListener(this, 5))
        mBinding.searchImage.setOnClickListener(DialogClickListener(this, 5))
        mBinding.messageImage.setOnClickListener {
            runIfLoggedIn(sourcePage = "home") {
                NotificationActivity.start(requireContext(), 2)
                FacebookAnalytics.mFbLogger.logEvent(
                    "featured_notification_click", bundleOf("position" to "featured")
                )
                FacebookAnalytics.mAnalytics.featuredNotificationClick()
            }
        }
        mBinding.imgMainLanguage.setOnClickListener(app.framework.common.ui.bookdetail.DispatchingClickListener(this, 6))
        // Both delays are 1000 microseconds, which is 1 ms.
        disposables.addAll(
            mMainViewModel.observeChannelPosition().delay(1000, TimeUnit.MICROSECONDS)
                .observeOn(AndroidSchedulers.mainThread()).doOnNext {
                    if (it == 1) {
                        mBinding.topPanel.setExpanded(true)
                    }
                }.subscribe(),
            mMainViewModel.observeUserBadge().observeOn(AndroidSchedulers.mainThread()).doOnNext { badge ->
                val message = badge.message
                // A badge with no message leaves the red dot as it was.
                if (message != null) {
                    if (message.show) {
                        // The cap applies from 99, so exactly 99 unread also shows "99+".
                        if (message.unreadNum >= 99) {
                            mBinding.imgMainMessageRedDot.text = "99+"
                        } else {
                            mBinding.imgMainMessageRedDot.text = message.unreadNum.toString()
                        }
                        mBinding.imgMainMessageRedDot.visibility = View.VISIBLE
                    } else {
                        mBinding.imgMainMessageRedDot.visibility = View.INVISIBLE
                    }
                }
            }.subscribe(),
            mMainViewModel.channelsSubject.hide().delay(1000, TimeUnit.MICROSECONDS)
                .observeOn(AndroidSchedulers.mainThread()).doOnNext { channels ->
                    val newChannels = channels.toMutableList()
                    val hotList = newChannels.firstOrNull { it.channelId == "home" }
                    val courtList = newChannels.firstOrNull { it.channelId == "ranking" }
                    courtList?.name = getString(R.string.home_title_ranking)
                    hotList?.name = getString(R.string.home_title_featured)

                    // The pager and tabs are rebuilt only when the renamed list differs, so
                    // identical emissions keep the current page.
                    if (featureAdapter.channels != newChannels) {
                        featureAdapter.channels = newChannels
                        featureAdapter.notifyDataSetChanged()
                        val textNormalColor = Color.parseColor("#333333")
                        val textSelectColor = ContextCompat.getColor(requireContext(), R.color.colorAccent)
                        commonNavigator.adapter = DiscoverTitleAdapter(this, textNormalColor, textSelectColor)
                        commonNavigator.leftPadding = DensityUtil.dp(4)
                        mBinding.mainTypeTab.navigator = commonNavigator
                        mBinding.mainTypePager.offscreenPageLimit = 1
                        mBinding.mainTypePager.apply {
                            registerOnPageChangeCallback(ViewPager2PageChangeAdapter(mBinding.mainTypeTab))
                            adapter = featureAdapter
                            setCurrentItem(mMainViewModel.getRealDiscoverChannelPosition(), false)
                        }
                    }
                }.subscribe()
        )

        val actDisposable = mActViewModel.actSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            // eventDisposable is this same subscription, so the first act event ends it and at
            // most one popup is handled per view.
            eventDisposable?.dispose()
            // An event that arrives while not resumed is dropped without a popup or record.
            if (isResumed) {
                val dialog = PopupActDialog()
                FacebookAnalytics.mFbLogger.logEvent(
                    "event_dialog_show", bundleOf("position" to "main", "event_id" to "${it.id}"))
                dialog.showPopupAct(parentFragmentManager, it)
                // shownTime is stored in seconds, not milliseconds.
                val currentTime = System.currentTimeMillis() / 1000
                val reportAct = it.copy(displayTime = currentTime)
                mActViewModel.repository.savePopupAct(reportAct)
            }
        }.subscribe()
        eventDisposable = actDisposable
        disposables.add(actDisposable)

        val rankScroller = mMainViewModel.toggleObservable.observeOn(AndroidSchedulers.mainThread()).doOnNext {
            mBinding.topPanel.setExpanded(false, true)
        }.subscribe()
        disposables.add(rankScroller)

        val user = RepositoryProvider.currentUser()
        // The type is 1 for a fresh user or install, 2 for an older logged-in user and 0 for an
        // older guest.
        val type = if (user != null) {
            // regTime is in seconds and is scaled to milliseconds for the check.
            if (DateUtils.isFreshMan(user.regTime * 1000L)) {
                1
            } else {
                2
            }
        } else {
            val installTime = AppInstallUtil.getFirstInstallTime(requireContext())
            if (DateUtils.isFreshMan(installTime)) {
                1
            } else {
                0
            }
        }
        // Only the first act is pushed; an empty list pushes nothing. The subscription belongs to
        // the act view model, not to this view.
        mActViewModel.fetch(type).flatMapIterable { it }.map { it }.firstElement().doOnSuccess {

            mActViewModel.actSubject.onNext(it)
        }.subscribe().let {
            mActViewModel.disposables.add(it)
        }
        mMainViewModel.refresh()
    }
}
