/*
 * Base activity that fixes portrait orientation, sends the back key through handleBackPress and
 * gates actions on login. Back handling looks up ActionDialogDelegateFragment by tag and lets it
 * show an exit dialog or a page pop dialog; when nothing is shown, the normal back behavior runs.
 */
package app.framework.common

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity
import app.popup.model.UserActionPopActionDetail

abstract class BaseActivity : BaseConfigActivity() {

  class PageConfigs(val page: String, val map: Map<String, UserActionPopActionDetail>)

  /**
   * Looked up on each access. While the tag is absent, the value is null.
   */
  val delegateFragment: Fragment?
    get() = supportFragmentManager.findFragmentByTag(
        "ActionDialogDelegateFragment"
    )

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
  }

  /**
   * Consumes the back key and routes it through onBackPressed, so dialog handling also applies to
   * key presses.
   */
  final override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      onBackPressed()
      return true
    }
    return super.onKeyDown(keyCode, event)
  }

  override fun onBackPressed() {
    if (!handleBackPress()) {
      super.onBackPressed()
    }
  }

  fun runIfLoggedIn(
    iconId: Int? = null,
    tips: String? = null,
    onLoggedIn: () -> Unit
  ) {
    // When this check fails, only LoginActivity is started; onLoggedIn is not run.
    if (RepositoryProvider.isTypeTwoUser()) {
      onLoggedIn()
    } else {
      startActivity(
          Intent(this, LoginActivity::class.java)
      )
    }
  }

  /**
   * 返回false 不拦截返回事件 调用Activity的onBackPressed()返回事件，返回true，
   * 通知onBackkPressed的调用者已经处理返回事件
   * */
  fun handleBackPress(
    isSettings: Boolean = false,
    backKeyPressed: Boolean = false,
    isVip: Boolean = false,
    fromPauseDialog: Boolean = false
  ): Boolean {
    val fragment = delegateFragment ?: return false
    if (fragment !is ActionDialogDelegateFragment) {
      return false
    }
    // Non-VIP callers skip page pops and go straight to the exit dialog.
    if (!isVip) {
      return fragment.tryShowExitDialog(backKeyPressed, fromPauseDialog)
    }
    return fragment.let {
      val page = it.page
      val config = it.matrixApplication.appConfig
      val action = config?.pops?.get(page)
      // A page pop needs a non-empty page, a loaded app config and an action for that page; the
      // tag is exit_from_free when isSettings is set, else exit_from_vip.
      val popped = if (page.isNotEmpty() && config != null && action != null) {
        fragment.tryShowDialog(page, action, if (isSettings) "exit_from_free" else "exit_from_vip")
      } else {
        false
      }
      popped || fragment.tryShowExitDialog(backKeyPressed, fromPauseDialog)
    }
  }

}
