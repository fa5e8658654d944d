/*
 * Handles a click on a popup action dialog. It asks a new UrlRouter to open the detail's action
 * link from the hosting fragment's context, tagged with the source "popup" and "0". When the
 * router returns false, the login screen starts and the dialog stays open. When it returns true,
 * the dialog is dismissed. Either way, the click is reported to the Sensors Data auto-track helper
 * last.
 */
package app.framework.common;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.framework.common.ui.login.LoginActivity;
import app.framework.common.view.actiondialog.ActionView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

import app.navigation.UrlRouter;

import app.popup.model.UserActionPopActionDetail;

public final class ActionDialogClickListener implements View.OnClickListener {
   public final ActionDialogDelegateFragment fragment;
   public final UserActionPopActionDetail detail;
   public final ActionView dialog;

   /**
    * The fragment must still be attached when a click arrives, because onClick calls
    * requireContext, which throws otherwise.
    */
   public ActionDialogClickListener(ActionDialogDelegateFragment fragment, UserActionPopActionDetail detail, ActionView dialog) {
      this.fragment = fragment;
      this.detail = detail;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      Fragment fragment = this.fragment;
      UserActionPopActionDetail detail = this.detail;
      ActionView dialog = this.dialog;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Intrinsics.checkNotNullParameter(detail, "$detail");
      UrlRouter router = new UrlRouter();
      Context context = fragment.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      // Opening the action link fails when the user has to log in first.
      if(!router.openUrl(context, detail.getAction(), "popup", "0")) {
         LoginActivity.Companion companion = LoginActivity.Companion;
         Context loginContext = fragment.requireContext();
         Intrinsics.checkNotNullExpressionValue(loginContext, "requireContext()");
         companion.start(loginContext);
      } else {
         dialog.dismiss();
      }

      // Tracking runs after either branch, so a click that sends the user to login is still
      // recorded.
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }
}
