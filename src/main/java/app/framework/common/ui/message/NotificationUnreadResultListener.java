/*
 * Result callback for a message list started from NotificationFragment. When the returned Intent
 * carries a type, it hides the header unread badge belonging to that type. The type is compared
 * against the fragment's system, comment, follow and writer constants. Any other type, and any
 * result without data, leaves the header unchanged.
 */
package app.framework.common.ui.message;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.framework.common.BaseFragment;

import app.ui.binding.MessageListBinding;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;

public final class NotificationUnreadResultListener implements ActivityResultCallback<ActivityResult> {
    public final NotificationFragment fragment;

    public NotificationUnreadResultListener(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult p0) {
        // Kept as BaseFragment because only getMBinding is needed here. The null check that
        // follows throws if the fragment reference is null.
        BaseFragment baseFragment = this.fragment;
        ActivityResult activityResult = p0;
        Intrinsics.checkNotNullParameter(baseFragment, "this$0");
        // getData is null when the launched activity finished without setting a result Intent, for
        // example after a plain back press. No badge changes in that case.
        Intent intent = activityResult.getData();
        if (intent != null) {
            // A missing extra falls back to TYPE_OPEN_UNREAD and is then matched like any other
            // value.
            int type = intent.getIntExtra("type", NotificationFragment.TYPE_OPEN_UNREAD);
            // The constants are tested in the order system, comment, follow, writer, and the first
            // match wins. Example: type equal to TYPE_FOLLOW fails the first two tests and then
            // takes the branch that hides tvFollowUnread.
            if (type != NotificationFragment.TYPE_SYSTEM) {
                if (type != NotificationFragment.TYPE_COMMENT) {
                    if (type != NotificationFragment.TYPE_FOLLOW) {
                        if (type == NotificationFragment.TYPE_WRITER) {
                            // getMBinding must return a non-null binding when the result arrives,
                            // otherwise checkNotNull throws.
                            ViewBinding binding = baseFragment.getMBinding();
                            Intrinsics.checkNotNull(binding);
                            // The binding must be a MessageListBinding; any other binding type
                            // fails at this cast.
                            View writerUnread = ((MessageListBinding) binding).header.tvWriterUnread;
                            Intrinsics.checkNotNullExpressionValue(writerUnread, "mBinding.headerRoot.tvWriterUnread");
                            // GONE, so the badge gives up its layout space.
                            writerUnread.setVisibility(View.GONE);
                        }
                    } else {
                        ViewBinding binding2 = baseFragment.getMBinding();
                        Intrinsics.checkNotNull(binding2);
                        View followUnread = ((MessageListBinding) binding2).header.tvFollowUnread;
                        Intrinsics.checkNotNullExpressionValue(followUnread, "mBinding.headerRoot.tvFollowUnread");
                        followUnread.setVisibility(View.GONE);
                    }
                } else {
                    ViewBinding binding3 = baseFragment.getMBinding();
                    Intrinsics.checkNotNull(binding3);
                    View commentUnread = ((MessageListBinding) binding3).header.tvCommentUnread;
                    Intrinsics.checkNotNullExpressionValue(commentUnread, "mBinding.headerRoot.tvCommentUnread");
                    commentUnread.setVisibility(View.GONE);
                }
            } else {
                ViewBinding binding4 = baseFragment.getMBinding();
                Intrinsics.checkNotNull(binding4);
                View systemUnread = ((MessageListBinding) binding4).header.tvSystemUnread;
                Intrinsics.checkNotNullExpressionValue(systemUnread, "mBinding.headerRoot.tvSystemUnread");
                systemUnread.setVisibility(View.GONE);
            }
        }
    }
}
