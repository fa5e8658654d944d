/*
 * Wraps a layout whose root is a FrameLayout and gives typed access to its close image and inner
 * container frame. bind passes the root and each required id to b_2.n. It stops at the first null
 * result and throws a NullPointerException that names that id; otherwise it builds the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class AdBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView adClose;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final FrameLayout rootFrame;

    /** The whole ad area (the root), shown or hidden by the screens that host it. */
    @NonNull
    public final FrameLayout adLayout;

    public AdBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView adClose, @NonNull FrameLayout adContainer, @NonNull FrameLayout rootFrame) {
        this.rootView = rootView;
        this.adClose = adClose;
        this.adContainer = adContainer;
        this.rootFrame = rootFrame;
        // When the binding is built through bind, adLayout, rootFrame and rootView all hold the
        // same root object, so a change made through any of them affects one view.
        this.adLayout = rootView;
    }

    @NonNull
    public static AdBinding bind(@NonNull View rootView) {
        int id = R.id.ad_close;
        AppCompatImageView adClose = (AppCompatImageView) b_2.n(rootView, id);
        if (adClose != null) {
            id = R.id.ad_container;
            FrameLayout adContainer = (FrameLayout) b_2.n(rootView, id);
            if (adContainer != null) {
                FrameLayout rootFrame = (FrameLayout) rootView;
                return new AdBinding((FrameLayout) rootView, adClose, adContainer, rootFrame);
            }
        }
        // id still holds whichever lookup returned null, ad_close or ad_container, so the message
        // names that exact resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
