/*
 * Holds typed references to the views of one about-screen layout whose root is a
 * CoordinatorLayout. bind walks a fixed list of ids in order, passing each with the root to b_2.n,
 * casting the result to the expected widget type and stopping at the first null. Only when every
 * call returns non-null does it build the instance through the constructor. Some ids are only
 * checked and never stored, so the layout must still contain them. getRoot hands back the same
 * root that bind received.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class AboutBinding implements ViewBinding {
    public final CoordinatorLayout root;

    public final FrameLayout privacyContainer;

    public final FrameLayout termsContainer;

    public final TextView versionText;

    public final FrameLayout copyrightContainer;

    public final Toolbar toolbar;

    /**
     * Stores the views as given with no null or type checks; bind is the path that ensures every
     * argument is non-null.
     */
    public AboutBinding(CoordinatorLayout root, FrameLayout privacyContainer, FrameLayout termsContainer, TextView versionText, FrameLayout copyrightContainer, Toolbar toolbar) {
        this.root = root;
        this.privacyContainer = privacyContainer;
        this.termsContainer = termsContainer;
        this.versionText = versionText;
        this.copyrightContainer = copyrightContainer;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static AboutBinding bind(View view) {
        int id;
        // Each failed check breaks out of this labeled block, skipping the return and falling
        // through to the error path with id still set to the id that failed.
        missingId: {
            id = R.id.about_copyright;
            TextView copyright = (TextView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.about_copyright);
            if (copyright == null) {
                break missingId;
            }

            // The logo is checked here but not kept in any field, so removing it from the layout
            // makes bind throw.
            id = R.id.about_logo;
            ImageView logo = (ImageView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.about_logo);
            if (logo == null) {
                break missingId;
            }

            id = R.id.about_privacy;
            FrameLayout privacyContainer = (FrameLayout) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.about_privacy);
            if (privacyContainer == null) {
                break missingId;
            }

            id = R.id.about_terms;
            FrameLayout termsContainer = (FrameLayout) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.about_terms);
            if (termsContainer == null) {
                break missingId;
            }

            id = R.id.about_version;
            TextView versionText = (TextView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.about_version);
            if (versionText == null) {
                break missingId;
            }

            id = R.id.copyright;
            FrameLayout copyrightContainer = (FrameLayout) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.copyright);
            if (copyrightContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            // This id comes from another package's R class; the app bar must be present for bind
            // to succeed, even though no field keeps it.
            id = com.appsflyer.R.id.topPanel;
            AppBarLayout topPanel = (AppBarLayout) com.facebook.appevents.codeless.internal.b_2.n(view, com.appsflyer.R.id.topPanel);
            if (topPanel == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout's root is not a
            // CoordinatorLayout.
            return new AboutBinding((CoordinatorLayout) view, privacyContainer, termsContainer, versionText, copyrightContainer, toolbar);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
