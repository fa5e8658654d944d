/*
 * Watches a WorkManager job's WorkInfo. Once the state is SUCCEEDED, it reads the app config from
 * the fragment's application and shows the given page from that data. Other states, and a success
 * while the config is still null, do nothing.
 */
package app.framework.common;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import kotlin.jvm.internal.Intrinsics;

import app.popup.model.UserActionDialogData;

public final class WorkInfoObserver implements Observer {
   public final ActionDialogDelegateFragment fragment;
   public final String page;

   public WorkInfoObserver(ActionDialogDelegateFragment fragment, String page) {
      this.fragment = fragment;
      this.page = page;
   }

   @Override
   public final void onChanged(Object o) {
      ActionDialogDelegateFragment fragment = this.fragment;
      String page = this.page;
      WorkInfo info = (WorkInfo)o;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      if(info.getState() == WorkInfo.State.SUCCEEDED) {
         UserActionDialogData data = fragment.getMatrixApplication().getAppConfig();
         if(data != null) {
            fragment.showPageFromCache(page, data);
         }
      }

   }
}
