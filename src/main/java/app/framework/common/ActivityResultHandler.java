/*
 * Forwards an activity result to the owning BaseFragment's onIntentResult, together with the
 * request code currently stored on the fragment. It then resets that code to NO_REQUEST_CODE, so a
 * later result is not paired with a stale request.
 */
package app.framework.common;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
   public final BaseFragment fragment;

   public ActivityResultHandler(BaseFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onActivityResult(ActivityResult o) {
      BaseFragment fragment = this.fragment;
      ActivityResult result = o;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      fragment.onIntentResult(result.getData(), result.getResultCode(), fragment.requestCode);
      fragment.requestCode = BaseFragment.NO_REQUEST_CODE;
   }
}
