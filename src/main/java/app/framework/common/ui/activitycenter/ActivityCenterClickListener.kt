/*
 * Handles clicks for many screens with a single View.OnClickListener that switches on clickType
 * and casts target to the type each branch expects. A listener built with a target that does not
 * match its code throws ClassCastException on the first click. Branches fall into a few kinds.
 * Some reload a screen by showing its loading state and asking its view model again. Others run an
 * item or dialog callback, dismiss a dialog, go back, or start another activity. Nearly every
 * branch ends by passing the view to SensorsDataAutoTrackHelper.trackViewOnClick, but codes 1, 14,
 * 21 and 22 do not make that call here.
 */
package app.framework.common.ui.activitycenter

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import app.framework.common.ui.bookdetail.BookInfringementReportDialog
import app.framework.common.ui.bookdetail.epoxy_models.DetailCatalogItem
import app.framework.common.ui.bookdetail.index.BookIndexFragment
import app.framework.common.ui.dialog.AppUpdateDialog
import app.framework.common.ui.discover.DiscoverFragment
import app.framework.common.ui.exchange.ExchangeFragment
import app.framework.common.ui.exchange.epoxy_models.ExchangeSkuItem
import app.framework.common.ui.feedback.detail.FeedBackDetailFragment
import app.feedback.FeedbackMessage as Feedback
import app.framework.common.ui.feedback.submit.SubmitFeedBackActivity
import app.framework.common.ui.genre.GenreFragment
import app.framework.common.ui.history.HistoryDeleteDialog
import app.framework.common.ui.home.channel.ChannelRecommendFragment
import app.framework.common.ui.home.epoxy_models.BookListLiteItem
import app.framework.common.ui.home.recommend.SubRecommendFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.library.LibraryRecommendItem
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.login.LoginFragment
import app.framework.common.ui.login.email.LoginEmailFragment
import app.framework.common.ui.payment.log.PaymentLogFragment
import app.framework.common.ui.ranking.epoxy_models.BookRankingTitleItem
import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment
import app.framework.common.ui.reader.dialog.exit.ExitGetVouchersDialog
import app.framework.common.ui.reader.end.epoxy_model.EndBookRecommendTopItem
import app.framework.common.ui.rewards.dialog.MissionDialog as TaskRewardsObtainDialog
import app.framework.common.ui.rewards.epoxy.MissionPointWallItem
import app.framework.common.ui.rewards.mission.MissionFragment
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.settings.CommonTwoDialog
import app.framework.common.ui.settings.SettingsFragment
import androidx.core.os.bundleOf
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tapjoy.Tapjoy
import app.ui.binding.EmailBindViewBinding as FragmentLoginEmailBinding
import group.deny.app.analytics.AppAnalytics
import group.deny.app.analytics.SensorsAnalytics

// Shared click handler for several screens; clickType selects which target handles the click.
class ActivityCenterClickListener(private val target: Any, private val clickType: Int) : View.OnClickListener {
    /**
     * v may be null. Only code 21 checks it; every other branch hands v to the tracking helper
     * unchanged.
     */
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                // Reload pattern shared with codes 9, 11, 13 and 27: the state helper shows
                // progress first, and the view model's request then drives the screen out of that
                // state.
                val fragment = target as ActivityCenterFragment
                fragment.mStateHelper.showLoading()
                // An empty query reloads the activity list from its first page.
                fragment.viewModel.submitQuery("")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            1 -> {
                // Delegates the whole click, dialog and view included, to onReportBookClick; no
                // tracking call is made in this branch.
                BookInfringementReportDialog.onReportBookClick(target as BookInfringementReportDialog, v)
            }

            2 -> {
                val item = target as DetailCatalogItem
                // The listener is nullable, so with none set the click is only tracked.
                item.listener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            3 -> {
                val fragment = target as BookIndexFragment
                // ActivityCompat lets a return transition run before the activity finishes where
                // the platform supports it, and finishes directly otherwise.
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            4 -> {
                val dialog = target as AppUpdateDialog
                // The positive action always runs first; shouldDismiss only decides whether the
                // dialog stays on screen afterwards.
                dialog.onPositive.invoke()
                if (dialog.shouldDismiss) {
                    dialog.dismiss()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            5 -> {
                val fragment = target as DiscoverFragment
                SearchActivity.start(fragment.requireContext())
                // Logs the search event with position "featured" before the analytics call on the
                // next line and the click tracking.
                AppAnalytics.mFbLogger.logEvent("fb_mobile_search", bundleOf(Pair("position", "featured")))
                AppAnalytics.mAnalytics.onDispose()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            6 -> {
                val fragment = target as ExchangeFragment
                // activity is null once the fragment is detached, and then the click does nothing
                // but track. Codes 18 and 20 behave the same way.
                fragment.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            7 -> {
                val item = target as ExchangeSkuItem
                // Passes the SKU product together with the item's position so the handler knows
                // which entry was tapped.
                item.listener?.invoke(item.product, item.position)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            8 -> {
                val fragment = target as FeedBackDetailFragment
                // An empty adapter means no header has loaded yet, so the reply screen is not
                // opened.
                if (fragment.adapter.data.isNotEmpty()) {
                    // The first adapter item must be a Feedback.Header, or the cast throws; it
                    // supplies the feed type for the reply.
                    val header = fragment.adapter.data[0] as Feedback.Header
                    // A detached fragment has no context, and then no activity is started.
                    val context = fragment.context
                    if (context != null) {
                        val intent = Intent(context, SubmitFeedBackActivity::class.java)
                        // The extras mark the submit screen as a reply and carry the feed id and
                        // type of the thread being answered.
                        intent.putExtra("reply", true)
                        intent.putExtra("feed_id", fragment.feedId)
                        intent.putExtra("feed_type", header.feedback.feedType)
                        context.startActivity(intent)
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            9 -> {
                val fragment = target as GenreFragment
                fragment.mStateHelper.showLoading()
                fragment.mViewModel.requestGenreList()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            10 -> {
                (target as HistoryDeleteDialog).dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            11 -> {
                val fragment = target as ChannelRecommendFragment
                fragment.stateHelper.showLoading()
                // Marks the load-more listener as having more data again before the list is refreshed.
                fragment.loadmoreListener.setHasMoreData(true)
                fragment.viewModel.getRecommend()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            12 -> {
                val item = target as BookListLiteItem
                item.listener?.invoke(item.book, item.recommend, "1", item.sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            13 -> {
                val fragment = target as SubRecommendFragment
                fragment.stateHelper.showLoading()
                fragment.viewModel.requestSubRecommend()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            14 -> {
                (target as LibraryFragment).showMoreDialog()
            }

            15 -> {
                val item = target as LibraryRecommendItem
                item.listener?.invoke(item.book, item.recommend)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            16 -> {
                val dialog = target as LibraryBookInfoDialog
                // onMoveInto runs only when the dialog holds a book, but the dialog is dismissed
                // in both cases.
                dialog.book?.let {
                    dialog.onMoveInto.invoke(it)
                }
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            17 -> {
                val dialog = target as LibraryMoreDialog
                // The action runs before dismiss, so it is called while the dialog is still
                // attached.
                dialog.openUnlockedAction.invoke()
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            18 -> {
                val fragment = target as LoginFragment
                fragment.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            19 -> {
                val fragment = target as LoginEmailFragment
                // mBinding must be set, meaning the fragment's view exists, or the !! throws
                // NullPointerException.
                val viewBinding = fragment.mBinding!!
                // Clears the email field in place; a null text is skipped.
                viewBinding.editEmail.text?.clear()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            20 -> {
                val fragment = target as PaymentLogFragment
                fragment.activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            21 -> {
                // The only branch that hands the clicked view itself to its listener, so a null
                // view skips the listener entirely.
                v?.let { (target as BookRankingTitleItem).listener?.invoke(it) }
            }

            22 -> {
                (target as CommentFloatFragment).dismiss()
            }

            23 -> {
                val dialog = target as ExitGetVouchersDialog
                // The exit-dialog action is tracked as "offerwall" before the connection check, so
                // it is recorded even when no offerwall can open.
                SensorsAnalytics.trackExitDialogAction(dialog.bookId, dialog.chapterId, dialog.source, "offerwall")
                if (!Tapjoy.isConnected()) {
                    // When Tapjoy is not connected, no content is requested; the
                    // rewards_points_failed string is passed to x0_2.D with the dialog's context.
                    x0_2.D(dialog.requireContext(), dialog.getString(R.string.rewards_points_failed))
                } else {
                    // Ready content is shown at once, and shouldShowContent is set false so it is not
                    // shown again later.
                    if (dialog.mOfferwallPlacement.isContentReady) {
                        dialog.shouldShowContent = false
                        dialog.mOfferwallPlacement.showContent()
                    } else {
                        // The loading dialog covers the wait until the requested content arrives.
                        dialog.mLoadingDialog.show()
                        // Content is shown once the placement reports it is ready.
                        dialog.shouldShowContent = true
                        dialog.mOfferwallPlacement.requestContent()
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            24 -> {
                val item = target as EndBookRecommendTopItem
                // A click with no listener set does nothing.
                item.onClick?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            25 -> {
                (target as TaskRewardsObtainDialog).dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            26 -> {
                val item = target as MissionPointWallItem
                item.listener?.invoke(item.pointWall)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            27 -> {
                val fragment = target as MissionFragment
                fragment.stateHelper.showLoading()
                fragment.viewModel.requestMissionPage()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            28 -> {
                val dialog = target as CommonTwoDialog
                // onRightClick (the confirm button) may be null; the dialog dismisses either way.
                dialog.onRightClick?.invoke()
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            else -> {
                // Catches every clickType not matched above, including negative values and values
                // above 28, and expects a SettingsFragment.
                val fragment = target as SettingsFragment
                // Opens the system notification settings of this app.
                val intent = Intent()
                // From API 26 the notification settings screen reads the package from the extra
                // "android.provider.extra.APP_PACKAGE". The activity is started in a new task.
                if (Build.VERSION.SDK_INT >= 26) {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("android.provider.extra.APP_PACKAGE", fragment.context?.packageName)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                } else {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    // Below API 26 the screen is given the package and uid through the
                    // "app_package" and "app_uid" extras instead. Both are null when the fragment
                    // has no context.
                    intent.putExtra("app_package", fragment.context?.packageName)
                    intent.putExtra("app_uid", fragment.context?.applicationInfo?.uid)
                }
                fragment.startActivity(intent)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
