/*
 * One shared View.OnClickListener serves many dialogs, fragments, list items and activities, so
 * each screen does not need its own click class. The constructor stores an owner object and an
 * integer position. onClick uses that position to pick a branch, casts the owner to the type that
 * branch expects, runs that screen's action on it, and then reports the click to
 * SensorsDataAutoTrackHelper. The caller must pair each position with the matching owner type: a
 * wrong pair compiles but throws ClassCastException only when the view is clicked.
 */
package app.ui.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.app.ActivityCompat
import app.framework.common.ui.bookdetail.BookInfringementReportDialog
import app.framework.common.ui.bookdetail.UnlockBookDialog
import app.framework.common.ui.bookdetail.epoxy_models.DetailCopyRightItem
import app.framework.common.ui.dialog.AppUpdateDialog
import app.framework.common.ui.discover.DiscoverFragment
import app.framework.common.ui.feedback.submit.FeedbackSubmitTask
import app.framework.common.ui.feedback.submit.SubmitFeedBackFragment
import app.framework.common.ui.gift.giftwall.GiftWallFragment
import app.framework.common.ui.history.HistoryDeleteDialog
import app.framework.common.ui.home.discount.DiscountFragment
import app.framework.common.ui.home.epoxy_models.BookListItem
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.library.dialog.LibraryRecommendDialog
import app.framework.common.ui.library.dialog.RecommendDialogSixItem
import app.framework.common.ui.login.email.LoginEmailFragment
import app.framework.common.ui.login.email.LoginEmailVerifyCodeFragment
import app.framework.common.ui.payment.epoxy_models.PaymentFuelBagSkuItem
import app.framework.common.ui.payment.log.PaymentLogFragment
import app.framework.common.ui.reader.dialog.end.RateDialog
import app.framework.common.ui.reader.end.epoxy_model.EndBookGiftShareItem
import app.framework.common.ui.rewards.dialog.CheckInDialog
import app.framework.common.ui.rewards.dialog.MissionDialog
import app.framework.common.ui.rewards.epoxy.MissionPointStoreItem
import app.framework.common.ui.rewards.epoxy.RewardsTopItem
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.result.SearchFilterLayout
import app.framework.common.ui.settings.AboutFragment
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.ui.settings.account.AccountSettingFragment
import app.ui.binding.LibraryDeleteDialogBinding
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.app.analytics.FacebookAnalytics
import group.deny.snsauth.AuthType
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.schedulers.Schedulers

/**
 * 这里统一处理点击事件添加SensorData
 */
class DialogClickListener : View.OnClickListener {

    /**
     * The object whose members a branch uses. It is typed Any and is cast inside each branch, so
     * its real type must match what the branch for position expects.
     */
    private val bindingWrapper: Any
    /**
     * Selects the branch in onClick. For example, UserEarnedRewardDialog passes 0, which casts the
     * owner back to that dialog and dismisses it. Positions 2, 4, 16, 18, 26, negative values and
     * values above 28 all reach the else branch.
     */
    private val position: Int

    /**
     * Checks neither argument. A position that does not match the owner's type fails only on
     * click.
     */
    constructor(bindingWrapper: Any, position: Int) {
        this.bindingWrapper = bindingWrapper
        this.position = position
    }

    /**
     * Every branch ends with trackViewOnClick(v), so each handled click is also reported to the
     * analytics helper with the clicked view.
     */
    override fun onClick(v: View) {
        // Most branches run their action first and call trackViewOnClick last, so an exception in
        // the action skips the tracking.
        when (position) {
            0 -> {
                with(bindingWrapper as UserEarnedRewardDialog) {
                    // Closing the dialog is the whole action. Position 0 is the OK button wired up
                    // in UserEarnedRewardDialog.onCreate.
                    dismiss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
            1 -> {
                with(bindingWrapper as BookInfringementReportDialog) {
                    dismiss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
            3 -> {
                with(bindingWrapper as DetailCopyRightItem) {
                    // listenerReport is nullable. If it is null, no report action runs, but the
                    // click is still tracked.
                    listenerReport?.invoke()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
            5 -> {
                with(bindingWrapper as DiscoverFragment) {
                    // requireContext throws if the fragment is not attached, and then the Facebook
                    // event below is not logged.
                    SearchActivity.start(requireContext())
                    // Logs the fb_mobile_search event with a bundle whose position key is
                    // "featured", which marks where the search was started from.
                    FacebookAnalytics.mFbLogger.logEvent(
                        "fb_mobile_search",
                        androidx.core.os.bundleOf("position" to "featured")
                    )
                    FacebookAnalytics.mAnalytics.onDispose()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
            6 -> {
                with(bindingWrapper as SubmitFeedBackFragment) {
                    SubmitFeedBackFragment.run {
                        // Null text counts as length 0. For example, 0 characters shows the empty
                        // message, 5 characters shows the too-few-characters message, and 10 or
                        // more submits.
                        val length = binding.feedBackEditInput.text?.length ?: 0
                        if (length < 10) {
                            if (length == 0) {
                                // An empty input and a short input take separate messages, so the
                                // user sees which rule failed.
                                x0_2.D(requireContext(), getString(R.string.feed_back_limit_empty))
                            } else {
                                x0_2.D(requireContext(), getString(R.string.feed_back_limit_characters))
                            }
                        } else {
                            // The loading dialog appears before the submit task starts in the
                            // background.
                            mLoadingDialog.show()
                            // FeedbackSubmitTask is wrapped as a Completable and subscribed on the
                            // io scheduler, so the submit runs off the main thread. The resulting
                            // Disposable is kept in the fragment's disposables collection.
                            val disposable = CompletableFromAction(FeedbackSubmitTask(this@with, 0))
                                .subscribeOn(Schedulers.io())
                                .subscribe()
                            disposables.add(disposable)
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                }
            }
            7 -> {
                with(bindingWrapper as GiftWallFragment) {
                    GiftWallFragment.run {
                        // Finishes the host activity through ActivityCompat.finishAfterTransition
                        // instead of just popping the fragment.
                        ActivityCompat.finishAfterTransition(requireActivity())
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                }
            }
            8 -> {
                with(bindingWrapper as HistoryDeleteDialog) {
                    // The dialog's binding must be a LibraryDeleteDialogBinding, or both casts
                    // here throw ClassCastException.
                    val checkBox = (binding as LibraryDeleteDialogBinding).dialogLibraryCheckBox
                    // Flips the current checkbox state, so each click toggles it.
                    checkBox.isChecked = !(binding as LibraryDeleteDialogBinding).dialogLibraryCheckBox.isChecked
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
            9 -> {
                with(bindingWrapper as DiscountFragment) {
                    DiscountFragment.run {
                        // Requests the discount list again and switches the status layout to its
                        // loading state while the new list arrives.
                        viewModel.requestDiscountList()
                        binding.statusLayout.loading()
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                }
            }
            10 -> {
                with(bindingWrapper as BookListItem) {
                    // The third argument is always the fixed string "1". The book, recommend and
                    // sensorData values all come from this list item.
                    listener?.invoke(book, recommend, "1", sensorData)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
            11 -> {
                with(bindingWrapper as LibraryBookInfoDialog) {
                    // onReadNow runs only when a book is set. The dialog is dismissed in either
                    // case.
                    book?.let { onReadNow(it) }
                    dismiss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
            12 -> {
                with(bindingWrapper as LibraryMoreDialog) {
                    (openDownLoadAction.invoke())
                    dismiss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
            13 -> {
                with(bindingWrapper as LibraryRecommendDialog) {
                    dismiss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
            14 -> {
                with(bindingWrapper as RecommendDialogSixItem) {
                    // Unlike the other item listeners, this one also receives the clicked view.
                    listener?.invoke(v, book, recommend, sensorData)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
            15 -> {
                with(bindingWrapper as LoginEmailFragment) {
                    // requireActivity throws IllegalStateException if the fragment is detached.
                    // The settings branch below uses a null-safe call instead.
                    requireActivity().onBackPressed()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
            17 -> {
                with(bindingWrapper as PaymentFuelBagSkuItem) {
                    // Forwards the raw click to the item's own listener. Nothing happens if that
                    // listener is null.
                    listener?.onClick(v)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
            19 -> {
                with(bindingWrapper as RateDialog) {
                    RateDialog.run {
                        // The score is submitted before the dialog is dismissed, while its binding
                        // is still in use.
                        mBinding.bookScore.submit()
                        dismiss()
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                }
            }
            20 -> {
                with(bindingWrapper as EndBookGiftShareItem) {
                    // Sends the fixed vote value 2 to the item's onVote callback.
                    onVote.invoke(2)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
            21 -> {
                with(bindingWrapper as CheckInDialog) {
                    CheckInDialog.run {
                        dismiss()
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                }
            }
            22 -> {
                with(bindingWrapper as MissionDialog) {
                    MissionDialog.run {
                        dismiss()
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                }
            }
            23 -> {
                with(bindingWrapper as MissionPointStoreItem) {
                    pointStoreListener?.invoke()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
            24 -> {
                with(bindingWrapper as RewardsTopItem) {
                    vouchersListener?.invoke()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
            25 -> {
                with(bindingWrapper as SearchActivity) {
                    SearchActivity.run {
                        // Clears the search focus and resets the shown results.
                        clearFocusAndResetResults()
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                }
            }
            27 -> {
                with(bindingWrapper as AboutFragment) {
                    // about_copyright_des supplies the mailto recipient, and the same string is
                    // copied to the clipboard below.
                    val uri = Uri.parse("mailto:${resources.getString(R.string.about_copyright_des)}")
                    // ACTION_SENDTO with a mailto URI, wrapped in a chooser, limits the offered
                    // apps to email handlers.
                    startActivity(
                        Intent.createChooser(Intent(Intent.ACTION_SENDTO, uri), "Please select mail application")
                    )
                    (requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                        ClipData.newPlainText("user-id", resources.getString(R.string.about_copyright_des))
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
            28 -> {
                with(bindingWrapper as SettingsFragment) {
                    // The safe call does nothing when the fragment has no activity. The click is
                    // still tracked.
                    activity?.onBackPressed()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
            else -> {
                // Any position without a branch above lands here and is cast to AccountSettingFragment.
                with(bindingWrapper as AccountSettingFragment) {
                    // The Facebook switch shows the current link state: a checked switch leads to
                    // an unbind confirmation, an unchecked one starts linking.
                    if (binding.facebookSwitch.isChecked) {
                        showUnbindConfirmDialog("facebook")
                    } else {
                        // The message is set before show so the loading dialog displays the
                        // account-linking text during the Facebook link request.
                        mLoadingDialog.message = getString(R.string.account_linking)
                        mLoadingDialog.show()
                        mAuthManager.link(AuthType.AUTH_TYPE_FACEBOOK)
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            }
        }
    }
}
