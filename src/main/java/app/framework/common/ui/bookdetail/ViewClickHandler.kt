/*
 * Routes clicks from many screens through one View.OnClickListener. Whoever creates it pairs a
 * target object with an integer kind, and onClick switches on that kind to run the target's
 * action. The action may dismiss a dialog, call an item's listener, or launch an intent. Most
 * branches then report the click to SensorsData autotrack. Instances share no state; each keeps
 * the target and kind it was built with, so an instance always takes the same branch.
 */
package app.framework.common.ui.bookdetail

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import app.framework.common.ui.bookdetail.epoxy_models.DetailCommentItem
import app.framework.common.ui.bookdetail.epoxy_models.DetailTopFansItem
import app.framework.common.ui.bookdetail.index.BookIndexFragment
import app.framework.common.ui.dialog.NoticeTipsDialog
import app.framework.common.ui.download.ChapterDownloadFragment
import app.framework.common.ui.exchange.CloseAdDialog
import app.framework.common.ui.feedback.submit.SubmitFeedBackFragment
import app.framework.common.ui.genre.more.GenreMoreFragment
import app.framework.common.ui.help.FeedBackActivity
import app.framework.common.ui.home.epoxy_models.BookLikeItem
import app.framework.common.ui.home.tag.TagBookListFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryDeleteDialog
import app.framework.common.ui.login.LoginFragment
import app.framework.common.ui.login.email.LoginEmailVerifyCodeFragment
import app.framework.common.ui.message.NotificationFragment
import app.framework.common.ui.mine.RatingDialog
import app.framework.common.ui.payment.epoxy_models.PaymentChannelDialogItem
import app.framework.common.ui.payment.epoxy_models.PaymentSkuOfferWallItem
import app.framework.common.ui.ranking.RankingFragment
import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment
import app.framework.common.ui.reader.dialog.exit.ExitGetVouchersDialog
import app.framework.common.ui.reader.end.epoxy_model.EndBookGiftShareItem
import app.framework.common.ui.rewards.dialog.CheckInDialog
import app.framework.common.ui.rewards.dialog.MissionDialog
import app.framework.common.ui.rewards.epoxy.MissionBannerAdItem
import app.framework.common.ui.rewards.epoxy.RewardsTopItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Shared click listener; [kind] tells which screen element [target] is and what a click on it does.
 */
class ViewClickHandler(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    /**
     * Each branch casts target to the type its kind expects, so a mismatched pair throws
     * ClassCastException. Every branch except 9, 12 and 15 reports the click to SensorsData after
     * its action; 9 passes v to FeedBackActivity.handleClick. Only kinds 7, 23 and 26 are still
     * built; the screens of the branches that only cast now handle those clicks themselves.
     */
    override fun onClick(v: View) {
        // Kinds 0 to 27 have their own branches; every other value falls to the else branch.
        when (kind) {
            // The dialog-closing kinds 0, 4, 6, 13, 18, 22, 23 and 26 dismiss the target first and
            // track the click afterwards.
            0 -> {
                (target as UnlockBookDialog).dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            1 -> {
                val item = target as DetailCommentItem
                // The listener receives the clicked view plus the item's comment and index; a null
                // listener skips the callback, but the click is still tracked.
                item.listener?.invoke(v!!, item.comment, item.index)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            2 -> {
                val item = target as DetailTopFansItem
                item.listenerLookTopFans?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            // Asks the index fragment's view model to load chapters again, passing true.
            3 -> {
                (target as BookIndexFragment).viewModel.loadChapters(true)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            4 -> {
                (target as NoticeTipsDialog).dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            // Backs out through the host activity; if the fragment is detached, activity is null
            // and only the tracking runs.
            5 -> {
                (target as ChapterDownloadFragment).activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            6 -> {
                (target as CloseAdDialog).dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            7 -> {
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so this kind must only fire while the fragment is attached.
                ActivityCompat.finishAfterTransition((target as SubmitFeedBackFragment).requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            // Kinds 8, 11, 16, 21 and 25 only cast and track, and 12 and 15 only cast, so for
            // these the cast is the whole check.
            8 -> {
                target as GenreMoreFragment
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            9 -> {
                // FeedBackActivity.handleClick receives both the activity and the view and owns
                // the whole response; this branch tracks nothing itself.
                FeedBackActivity.handleClick(target as FeedBackActivity, v)
            }

            10 -> {
                val item = target as BookLikeItem
                // Passes the item's book and sensorData to its listener; a null listener only
                // skips the call.
                item.listener?.invoke(item.book, item.sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            11 -> {
                target as TagBookListFragment
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            12 -> {
                target as LibraryFragment
            }

            13 -> {
                (target as LibraryBookInfoDialog).dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            14 -> {
                val dialog = target as LibraryDeleteDialog
                // onDelete receives the checkbox state before dismiss() runs; binding!! throws
                // NullPointerException if the dialog's binding is null at click time.
                dialog.onDelete.invoke(dialog.binding!!.checkBox.isChecked)
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            15 -> {
                target as LoginFragment
            }

            16 -> {
                target as LoginEmailVerifyCodeFragment
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            17 -> {
                val fragment = target as NotificationFragment
                // A null messageListLauncher skips the launch silently; the intent comes from the
                // fragment's own createIntent(5).
                fragment.messageListLauncher?.launch(fragment.createIntent(5))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            18 -> {
                (target as RatingDialog).dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            19 -> {
                val item = target as PaymentChannelDialogItem
                // Only the selected channel's code reaches onChannelSelected, not the whole
                // payment channel.
                item.onChannelSelected?.invoke(item.paymentChannel.channelCode)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            20 -> {
                val item = target as PaymentSkuOfferWallItem
                // The offer-wall listener is nullable; when it is absent, the click is only
                // tracked.
                item.listener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            21 -> {
                target as RankingFragment
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            22 -> {
                (target as CommentFloatFragment).dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            23 -> {
                (target as ExitGetVouchersDialog).dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            // Calls onVote with the fixed value 18; onVote is invoked without a null check, so the
            // item must always carry one.
            24 -> {
                (target as EndBookGiftShareItem).onVote.invoke(18)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            25 -> {
                target as CheckInDialog
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            26 -> {
                (target as MissionDialog).dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            27 -> {
                // As with the offer-wall item, a missing listener leaves only the tracking call.
                val item = target as MissionBannerAdItem
                item.listener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            else -> {
                // This catch-all casts every unlisted kind to RewardsTopItem, so any other target
                // throws ClassCastException here.
                target as RewardsTopItem
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
