/*
 * Runs after an avatar upload succeeds. It shows a completion message, reloads the avatar view
 * with Glide from the view model's current avatar value, and closes the upload dialog. It then
 * logs the update to the Facebook logger and notifies the platform analytics listener. The value
 * it receives is ignored.
 */
package app.framework.common.ui.profile;

import com.facebook.appevents.AppEventsLogger;
import com.bumptech.glide.Glide;
import com.google.android.play.core.assetpacks.x0_2;
import com.novanovel.app.R;


import group.deny.app.analytics.FacebookAnalytics;
import group.deny.platform_api.PlatformEventListener;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class AvatarUploadConsumer implements io.reactivex.functions.Consumer {
    public final ProfileFragment fragment;

    public AvatarUploadConsumer(ProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override // cb.g_2
    public final void accept(Object obj) {
        ProfileFragment fragment = this.fragment;
        x0_2.D(fragment.getContext(), fragment.getString(R.string.user_info_page_upload_complete));
        // The image comes from the avatar subject's latest value, not from the emitted item, so
        // the subject has to hold the new avatar source by the time this runs.
        com.bumptech.glide.RequestBuilder request = Glide.with(fragment).load(fragment.getMViewModel().getAvatarSubject().getValue());
        request.into(fragment.getBinding().avatar);
        fragment.getMUploadDialog().dismiss();
        AppEventsLogger appEventsLogger = FacebookAnalytics.fbLogger;
        // Both FacebookAnalytics fields must be set before this runs. If either is null, the check is
        // called and the method throws, and by then the dialog is already dismissed.
        if (appEventsLogger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFbLogger");
            throw null;
        }
        appEventsLogger.logEvent("profile_update_avatar");
        PlatformEventListener platformEventListener = FacebookAnalytics.analytics;
        if (platformEventListener != null) {
            platformEventListener.onConnect();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAnalytics");
            throw null;
        }
    }
}
