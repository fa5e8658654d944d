/*
 * Routes clicks from many screens, dialogs and list items through one View.OnClickListener. Each
 * instance stores a target object and an integer kind, and onClick casts the target to the type
 * that kind expects and runs that type's action. Kinds 0 to 28 each select one type, and any other
 * value, negative ones included, falls to the RewardsTopItem branch. Every branch uses an
 * unchecked `as` cast, so a kind paired with the wrong target throws ClassCastException when
 * clicked, not when built. Most branches run their action first and then report the click through
 * SensorsDataAutoTrackHelper.trackViewOnClick.
 */
package app.framework.common.ui.bookdetail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View

import androidx.core.app.ActivityCompat

import app.framework.common.ui.bookdetail.topfans.TopFansFragment
import app.framework.common.ui.comment.dialog.CommentReportDialog
import app.framework.common.ui.dialog.NoticeTipsDialog
import app.framework.common.ui.exchange.ExchangeFragment
import app.framework.common.ui.exchange.PrimeSuccessDialog
import app.framework.common.ui.feedback.detail.FeedBackDetailFragment
import app.framework.common.ui.feedback.user.UserFeedBackFragment
import app.framework.common.ui.gift.giftwall.GiftWallFragment
import app.framework.common.ui.help.FeedBackActivity
import app.framework.common.ui.history.HistoryFragment
import app.framework.common.ui.home.discount.DiscountFragment
import app.framework.common.ui.home.epoxy_models.HomeBannerAdItem
import app.framework.common.ui.home.more.BookMoreListItem
import app.framework.common.ui.home.tag.TagBookListFragment
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.RecommendDialogSixItem
import app.framework.common.ui.login.email.LoginEmailVerifyCodeFragment
import app.framework.common.ui.main.MainActivity
import app.framework.common.ui.payment.epoxy_models.PaymentChannelItem
import app.framework.common.ui.payment.premium.PremiumListFragment
import app.framework.common.ui.profile.nickname.NickNameFragment
import app.framework.common.ui.ranking.epoxy_models.BookRankingNewItem
import app.framework.common.ui.reader.dialog.end.RateDialog
import app.framework.common.ui.reader.end.epoxy_model.EndBookGiftShareItem
import app.framework.common.ui.rewards.dialog.CheckInDialog
import app.framework.common.ui.rewards.dialog.MissionDialog
import app.framework.common.ui.rewards.epoxy.MissionDailyItem
import app.framework.common.ui.rewards.epoxy.RewardsTopItem

import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import java.io.Serializable

// Shared click listener; kind selects which target's click is handled.
class ViewClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Copies the report e-mail string resource to the system clipboard under the label
            // user-id; the dialog stays open.
            0 -> with(target as BookReportDialog) {
                (requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                    .setPrimaryClip(ClipData.newPlainText("user-id", resources.getString(R.string.report_email_code)))
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // onClose runs before dismiss, so the callback still sees the dialog showing; it is
            // skipped when null.
            1 -> with(target as UnlockBookDialog) {
                onClose?.invoke()
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // Kinds 2, 7, 11 and 12 close the hosting activity with finishAfterTransition, which
            // plays any shared-element return transition before finishing.
            2 -> with(target as TopFansFragment) {
                ActivityCompat.finishAfterTransition(requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // CommentReportDialog handles its own buttons and builds no listener of kind 3.
            3 -> target as CommentReportDialog
            // The dialog is dismissed first, then an intent to this app's notification settings is
            // built and started from it.
            4 -> with(target as NoticeTipsDialog) {
                dismiss()
                val intent = Intent()
                // API 26 and above use the public settings action and package extra with
                // FLAG_ACTIVITY_NEW_TASK. Older releases send the same action string with
                // app_package and app_uid extras instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context?.packageName)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                } else {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", context?.packageName)
                    // Typing the uid as Serializable? selects the Serializable putExtra overload;
                    // it is null when the dialog has no context.
                    val uid: Serializable? = context?.applicationInfo?.uid
                    intent.putExtra("app_uid", uid)
                }
                startActivity(intent)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // The state layout is reset before the reload. Kinds 3, 8, 9, 19 and 21 are no longer
            // built: those screens handle the clicks themselves.
            5 -> with(target as ExchangeFragment) {
                binding.statusLayout.reset()
                exchangeViewModel.reload()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // Only the onDismiss callback runs; this branch does not call dismiss() itself.
            6 -> with(target as PrimeSuccessDialog) {
                onDismiss?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            7 -> with(target as FeedBackDetailFragment) {
                ActivityCompat.finishAfterTransition(requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // Kinds 8, 9, 19 and 21 take no action of their own and only record the click for
            // analytics.
            8 -> with(target as UserFeedBackFragment) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            9 -> with(target as GiftWallFragment) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // Delegates to FeedBackActivity.onContactButtonClick with the clicked view; unlike the
            // other branches, no tracking call is made here.
            10 -> FeedBackActivity.onContactButtonClick(target as FeedBackActivity, view)
            11 -> with(target as HistoryFragment) {
                ActivityCompat.finishAfterTransition(requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            12 -> with(target as DiscountFragment) {
                ActivityCompat.finishAfterTransition(requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // Kinds 13, 14, 17, 20, 23 and 28 forward to the item's optional listener with fields
            // the item holds; a null listener leaves only the tracking call.
            13 -> with(target as HomeBannerAdItem) {
                listener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            14 -> with(target as BookMoreListItem) {
                listener?.invoke(book, sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            15 -> with(target as TagBookListFragment) {
                // This screen uses a plain finish(), so no exit transition is played.
                requireActivity().finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            16 -> with(target as LibraryBookInfoDialog) {
                // onDelete is called only when a book is set, but the dialog is dismissed either
                // way.
                book?.let {
                    onDelete.invoke(it)
                }
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            17 -> with(target as RecommendDialogSixItem) {
                listener?.invoke(view, book, recommend, sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            18 -> with(target as LoginEmailVerifyCodeFragment) {
                requireActivity().onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            19 -> with(target as MainActivity) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            20 -> with(target as PaymentChannelItem) {
                // Only the selected channel's code is passed on, not the whole paymentChannel.
                onChannelSelected?.invoke(paymentChannel.channelCode)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            21 -> with(target as PremiumListFragment) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            22 -> with(target as NickNameFragment) {
                // activity?. makes this do nothing when the fragment is detached, whereas kind 18
                // uses requireActivity(), which throws IllegalStateException in that case.
                activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            23 -> with(target as BookRankingNewItem) {
                listener?.invoke(book, position)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            24 -> with(target as RateDialog) {
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            25 -> with(target as EndBookGiftShareItem) {
                // onVote is invoked without a null check and always receives the fixed value 19.
                onVote.invoke(19)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            26 -> with(target as CheckInDialog) {
                // Kinds 26 and 27 invoke the watch-ad callback before dismissing the dialog, so
                // the callback runs while it is still showing.
                watchAdListener.invoke()
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            27 -> with(target as MissionDialog) {
                watchAdListener.invoke()
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            28 -> with(target as MissionDailyItem) {
                dailyListener?.invoke(daily)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> with(target as RewardsTopItem) {
                vouchersListener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
