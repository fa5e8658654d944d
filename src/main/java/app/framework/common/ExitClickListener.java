/*
 * Handles a click on a dialog control whose type decides whether the user leaves. The three exit
 * types leave the current page and the other types do nothing. Every click is then recorded by the
 * auto-track helper.
 */
package app.framework.common;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.framework.common.view.actiondialog.PageNames;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ExitClickListener implements View.OnClickListener {
   public final String type;
   public final String page;
   public final ActionDialogDelegateFragment fragment;

   public ExitClickListener(String type, String page, ActionDialogDelegateFragment fragment) {
      this.type = type;
      this.page = page;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      String type = this.type;
      String page = this.page;
      Fragment fragment = this.fragment;
      // A null type or page is rejected here, before the switch would call hashCode on it.
      Intrinsics.checkNotNullParameter(type, "$type");
      Intrinsics.checkNotNullParameter(page, "$page");
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      // Only the exit types leave the current page; "enter" and "exit_from_unlock" do nothing.
      boolean exit = false;
      // Each case label is the hash of the string tested in that case, and equals confirms the
      // match, so a different string with a colliding hash still leaves exit false.
      switch(type.hashCode()) {
      case -1084159016:
         type.equals("exit_from_unlock");
         break;
      case 3127582:
         exit = type.equals("exit");
         break;
      case 96667352:
         type.equals("enter");
         break;
      case 860226569:
         exit = type.equals("exit_from_vip");
         break;
      case 896751616:
         exit = type.equals("exit_from_free");
         break;
      default:
         break;
      }

      if(exit) {
         PageNames pageNames = PageNames.INSTANCE;
         // Pages listed among the tab names go back through the activity's own back handling; any
         // other page finishes the activity outright.
         if(kotlin.collections.ArraysKt.contains(pageNames.getTabNames(), page)) {
            fragment.requireActivity().onBackPressed();
         } else {
            fragment.requireActivity().finish();
         }
      }

      SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }
}
