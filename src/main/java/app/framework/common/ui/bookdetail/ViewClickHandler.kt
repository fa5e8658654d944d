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
     * its action. Those three pass v to the target's handleClick and report nothing here.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                (target as UnlockBookDialog).dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            1 -> {
                val item = target as DetailCommentItem
                // v is forced non-null only when onItemClick is set. With no callback, the
                // arguments are never evaluated and only tracking runs.
                item.listener?.invoke(v!!, item.comment, item.index)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            2 -> {
                val item = target as DetailTopFansItem
                item.listenerLookTopFans?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            3 -> {
                (target as BookIndexFragment).viewModel.loadChapters(true)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            4 -> {
                (target as NoticeTipsDialog).dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            5 -> {
                (target as ChapterDownloadFragment).activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            6 -> {
                (target as CloseAdDialog).dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            7 -> {
                ActivityCompat.finishAfterTransition((target as SubmitFeedBackFragment).requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            8 -> {
                val fragment = target as GenreMoreFragment
                // The filter is attached to the activity's content frame on the first click only.
                // Adding a view that already has a parent throws IllegalStateException, so later
                // clicks just show it again.
                if (fragment.filterLayout.parent == null) {
                    val decorView = fragment.requireActivity().window.decorView as ViewGroup
                    decorView.findViewById<FrameLayout>(android.R.id.content).addView(fragment.filterLayout)
                } else {
                    // Reopen the filter with the last confirmed selections.
                    val layout = fragment.filterLayout
                    layout.visibility = View.VISIBLE
                    // Copying the confirmed values back drops any selection that was made but not
                    // confirmed while the filter was last shown.
                    layout.selectedFirst = layout.confirmedFirst
                    layout.selectedSecond = layout.confirmedSecond
                    layout.selectedThird = layout.confirmedThird
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            9 -> {
                FeedBackActivity.handleClick(target as FeedBackActivity, v)
            }

            10 -> {
                val item = target as BookLikeItem
                item.clickListener?.invoke(item.book, item.sensorData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            11 -> {
                val fragment = target as TagBookListFragment
                // Same attach-once rule as kind 8, since re-adding an attached view throws.
                if (fragment.filterLayout.parent == null) {
                    val decorView = fragment.requireActivity().window.decorView as ViewGroup
                    decorView.findViewById<FrameLayout>(android.R.id.content).addView(fragment.filterLayout)
                } else {
                    // Reopen the filter with the last confirmed selections.
                    val layout = fragment.filterLayout
                    layout.visibility = View.VISIBLE
                    layout.selectedFirst = layout.confirmedFirst
                    layout.selectedSecond = layout.confirmedSecond
                    layout.selectedThird = layout.confirmedThird
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            12 -> {
                LibraryFragment.handleClick(target as LibraryFragment, v)
            }

            13 -> {
                val dialog = target as LibraryBookInfoDialog
                val book = dialog.book
                // The callback runs only when the dialog holds a book; the dialog is dismissed
                // either way.
                if (book != null) {
                    dialog.bookListener.invoke(book)
                }
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            14 -> {
                val dialog = target as LibraryDeleteDialog
                // The checkbox is read and the callback run before dismiss(). binding!! throws if
                // binding is null.
                dialog.onDelete.invoke(dialog.binding!!.checkBox.isChecked)
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            15 -> {
                LoginFragment.handleClick(target as LoginFragment, v)
            }

            16 -> {
                val fragment = target as LoginEmailVerifyCodeFragment
                fragment.viewModel.sendVerifyCode(fragment.email)
                // The countdown starts right after the request is sent, without waiting for its
                // result.
                fragment.countdown.start()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            17 -> {
                val fragment = target as NotificationFragment
                fragment.registerForActivityResult.launch(fragment.createIntent(5))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            18 -> {
                (target as RatingDialog).dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            19 -> {
                val item = target as PaymentChannelDialogItem
                item.listener.invoke(item.channel.code)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            20 -> {
                val item = target as PaymentSkuOfferWallItem
                item.clickListener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            21 -> {
                (target as RankingFragment).switchTab(1)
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

            24 -> {
                (target as EndBookGiftShareItem).listener.invoke(18)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            25 -> {
                (target as CheckInDialog).viewModel.checkInSubject.onNext(1)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            26 -> {
                (target as MissionDialog).dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            27 -> {
                val item = target as MissionBannerAdItem
                item.clickListener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            else -> {
                // Any kind not listed above, including negatives, lands here and casts target to
                // RewardsTopItem.
                val item = target as RewardsTopItem
                item.clickListener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
