/*
 * Routes clicks from many unrelated screens through one View.OnClickListener: the constructor
 * pairs a target object with an integer id, and onClick casts the target to the type that id
 * expects and runs that screen's click logic on it. The id and the target's type must match when
 * the listener is built, or the first click throws ClassCastException. Any id outside 0 to 12
 * falls to the last branch, which expects an ActionType2View. The branches read and write public
 * members of their targets, so renaming those members breaks this class.
 */
package app.framework.common.ui.rewards.dialog

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import app.framework.common.ui.rewards.epoxy.RewardsTopItem
import app.framework.common.ui.rewards.dialog.MissionDialog as TaskRewardsObtainDialog
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.SearchBookByNameItem
import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.ui.settings.account.AccountSettingFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeFragment
import app.framework.common.ui.web.Action
import app.framework.common.ui.web.ExternalWebActivity
import app.framework.common.ui.web.MenuDialog
import app.framework.common.view.actiondialog.ActionType2View
import app.framework.common.view.actiondialog.BaseActionDialog


import com.facebook.appevents.codeless.internal.b_2
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import app.constants.AgreementUrls

import group.deny.app.analytics.SensorsAnalytics

/** Shared click listener; [clickId] selects which screen's click handling runs on [target]. */
class ClickDispatchListener(
 val target: Any,
 val clickId: Int,
) : View.OnClickListener {

 override fun onClick(v: View?) {
  when (clickId) {
   0 -> {
    val rewardsObtainDialog = (target as TaskRewardsObtainDialog)
    rewardsObtainDialog.dismiss()
   }
   1 -> {
    val rewardsTopItem = (target as RewardsTopItem)
    // The callback fires when the user has not checked in (a null pair entry or null checkIn
    // counts as not checked in) or when hasInAd is set, and it receives the check-in flag,
    // defaulting to false. For example, checkIn true with hasInAd false does nothing.
    if (rewardsTopItem.userData.first?.checkIn != true || rewardsTopItem.hasInAd) {
     rewardsTopItem.checkListener?.invoke(rewardsTopItem.userData.first?.checkIn ?: false)
    }
   }
   2 -> {
    val searchActivity = (target as SearchActivity)
    searchActivity.onBackPressed()
   }
   3 -> {
    val searchBookByNameItem = (target as SearchBookByNameItem)
    searchBookByNameItem.onBookClick?.invoke(searchBookByNameItem.book)
   }
   4 -> {
    val searchResultFragment = (target as SearchResultFragment)
    // The filter layout is added to the activity's content frame only on the first click. Once it
    // has a parent, later clicks reuse it: they show it again and restore the default tag, status
    // and sort filters. Adding a view that already has a parent would throw.
    if (searchResultFragment.filterLayout.parent == null) {
     // The !! throws if the decor view has no android.R.id.content frame.
     val content = (searchResultFragment.requireActivity().window.decorView as ViewGroup).findViewById<FrameLayout>(android.R.id.content)!!
     content.addView(
      searchResultFragment.filterLayout,
      FrameLayout.LayoutParams(
       FrameLayout.LayoutParams.MATCH_PARENT,
       FrameLayout.LayoutParams.MATCH_PARENT
      )
     )
    } else {
     searchResultFragment.filterLayout.apply {
      visibility = View.VISIBLE
      tagFilter = defaultTagFilter
      statusFilter = defaultStatusFilter
      sortFilter = defaultSortFilter
     }
    }
   }
   5 -> {
    val settingsFragment = (target as SettingsFragment)
    ExternalWebActivity.launch(settingsFragment.requireContext(), AgreementUrls.privacyUrl)
   }
   6 -> {
    val accountSettingFragment = (target as AccountSettingFragment)
    // The unbind confirmation appears only while the switch is checked; an unchecked switch makes
    // this click do nothing.
    if (accountSettingFragment.binding!!.appleSwitch.isChecked) {
     accountSettingFragment.showUnbindConfirmDialog("apple")
    }
   }
   7 -> {
    val bindEmailOrForgotPwdFragment = (target as BindEmailOrForgotPwdFragment)
    bindEmailOrForgotPwdFragment.inputEmailRoot.editEmail.text?.clear()
   }
   8 -> {
    val changeEmailFragment = (target as ChangeEmailFragment)
    // The trimmed current-email field is compared with b_2.l(userEmail). On a mismatch the user
    // sees a message and the field gets the error background, and no code is requested.
    if (changeEmailFragment.mInputEmailRoot.editCurrentEmail.text.toString().trim() != b_2.l(changeEmailFragment.userEmail)) {
     x0_2.D(changeEmailFragment.requireContext(), changeEmailFragment.getString(R.string.email_enter_email_incorrect))
     changeEmailFragment.mInputEmailRoot.editCurrentEmailContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
    } else {
     val newMail = changeEmailFragment.mInputEmailRoot.editNewEmail.text.toString().trim()
     // The new address must pass b_2.z and must differ from the stored email. Only then is it
     // saved to email, and the progress view, a non-clickable send button and the sending text are
     // set before the view model is asked to send a code with email and type.
     if (b_2.z(newMail.trim())) {
      if (newMail == changeEmailFragment.userEmail) {
       x0_2.D(changeEmailFragment.requireContext(), changeEmailFragment.getString(R.string.email_enter_same_new))
      } else {
       changeEmailFragment.email = newMail.trim()
       changeEmailFragment.mInputEmailRoot.emailLoadingProgress.visibility = View.VISIBLE
       changeEmailFragment.mInputEmailRoot.btnSendCode.isClickable = false
       changeEmailFragment.mInputEmailRoot.sendStatus.text = changeEmailFragment.getString(R.string.email_sending_code)
       changeEmailFragment.mViewModel.sendBindEmailCode(changeEmailFragment.email, changeEmailFragment.type)
      }
     } else {
      changeEmailFragment.mInputEmailRoot.editNewEmailContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
      x0_2.D(changeEmailFragment.requireContext(), changeEmailFragment.getString(R.string.email_bind_email_invalid))
     }
    }
   }
   9 -> {
    val resetPwdFragment = (target as ResetPwdFragment)
    // This compares against the shared PasswordTransformationMethod instance, so any other
    // transformation method takes the else path and masks the text.
    if (resetPwdFragment.mSetPwdRoot.passwordEdit.transformationMethod == PasswordTransformationMethod.getInstance()) {
     resetPwdFragment.mSetPwdRoot.passwordEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
     // After swapping the transformation method, the cursor is moved to the end of the text, and
     // the switch icon is updated to match.
     resetPwdFragment.mSetPwdRoot.passwordEdit.setSelection(resetPwdFragment.mSetPwdRoot.passwordEdit.text.toString().length)
     resetPwdFragment.mSetPwdRoot.passwordSwitch.setImageResource(R.drawable.ic_email_input_show_pwd)
    } else {
     resetPwdFragment.mSetPwdRoot.passwordEdit.transformationMethod = PasswordTransformationMethod.getInstance()
     resetPwdFragment.mSetPwdRoot.passwordEdit.setSelection(resetPwdFragment.mSetPwdRoot.passwordEdit.text.toString().length)
     resetPwdFragment.mSetPwdRoot.passwordSwitch.setImageResource(R.drawable.ic_email_input_hide_pwd)
    }
   }
   10 -> {
    val chapterSubscribeFragment = (target as ChapterSubscribeFragment)
    // The state helper and the view model's disposables are cleared before page 0 is reloaded, so
    // subscriptions from an earlier load are dropped.
    chapterSubscribeFragment.stateHelper.reset()
    with(chapterSubscribeFragment.viewModel) {
     disposables.clear()
     loadPage(0)
    }
   }
   11 -> {
    val menuDialog = (target as MenuDialog)
    // BACK is reported to the listener before the dialog is dismissed.
    menuDialog.onActionClick?.invoke(Action.BACK)
    menuDialog.dismiss()
   }
   12 -> {
    val menuItemViewHolder = (target as MenuDialog.MenuItemViewHolder)
    // When the holder has no item, the click is ignored.
    menuItemViewHolder.item?.let { (menuItemViewHolder.onClick(it)) }
   }
   else -> {
    val baseActionDialog: BaseActionDialog = (target as ActionType2View)
    // The !! throws if onClick is called with a null view. The popup click is tracked only when
    // actionDetail is non-null, passing its id as a string and the literal "2".
    baseActionDialog.onConfirmClick(v!!)
    baseActionDialog.actionDetail?.apply {
     SensorsAnalytics.trackPopupClick(id.toString(), "2", popPosition, eventId, groupId)
    }
   }
  }
  // This runs after every branch unless that branch threw.
  SensorsDataAutoTrackHelper.trackViewOnClick(v)
 }
}
