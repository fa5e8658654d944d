/*
 * Reacts to every activity result by asking the fragment's VIP view model to request an update.
 * The result code and the returned intent are never read, so a cancelled result triggers the same
 * refresh.
 */
package app.framework.common;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.framework.common.ui.mine.VipInfoViewModel;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

public final class AdBaseResultCallback implements ActivityResultCallback<ActivityResult> {
   public final AdBaseFragment fragment;

   public AdBaseResultCallback(AdBaseFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onActivityResult(ActivityResult o) {
      AdBaseFragment fragment = this.fragment;
      ActivityResult result = o;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      fragment.getMVipViewModel().requestUpdate();
   }
}
