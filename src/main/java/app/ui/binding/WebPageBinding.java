/*
 * Gathers the views of a web page screen rooted in a ConstraintLayout: a header, a status layout,
 * a toolbar with an image, a progress bar, a swipe-refresh wrapper and the WebView. bind resolves
 * eight ids in sequence and throws a NullPointerException with the resource name of the first one
 * not found. Otherwise it casts the root and builds the binding, and getRoot returns that same
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.framework.common.widgets.StatusLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

import group.deny.app.reader.InsetsHeaderLayout;

/**
 * All seven child references and the root are final, so a binding cannot be pointed at other views
 * later.
 */
public final class WebPageBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final StatusLayout statusLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageFilterView toolbarimage;

    @NonNull
    public final ProgressBar webProgress;

    @NonNull
    public final SwipeRefreshLayout webRefreshLayout;

    @NonNull
    public final WebView webView;

    public WebPageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout header,
            @NonNull StatusLayout statusLayout, @NonNull Toolbar toolbar,
            @NonNull ImageFilterView toolbarimage, @NonNull ProgressBar webProgress,
            @NonNull SwipeRefreshLayout webRefreshLayout, @NonNull WebView webView) {
        this.rootView = rootView;
        this.header = header;
        this.statusLayout = statusLayout;
        this.toolbar = toolbar;
        this.toolbarimage = toolbarimage;
        this.webProgress = webProgress;
        this.webRefreshLayout = webRefreshLayout;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout, and so must the view under header, because both are
     * cast to that class.
     */
    @NonNull
    public static WebPageBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that the failure path reports the id that failed.
        int id;
        // Any break from this block lands on the throw; the return inside it is the only exit on
        // success.
        missingId: {
            id = R.id.header;
            ConstraintLayout header = (ConstraintLayout) b_2.n(rootView, id);
            if (header == null) {
                break missingId;
            }

            // header1 must be present and must be an InsetsHeaderLayout, but only the separate
            // header view is stored.
            id = R.id.header1;
            InsetsHeaderLayout header1 = (InsetsHeaderLayout) b_2.n(rootView, id);
            if (header1 == null) {
                break missingId;
            }

            id = R.id.status_layout;
            StatusLayout statusLayout = (StatusLayout) b_2.n(rootView, id);
            if (statusLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) b_2.n(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarimage;
            ImageFilterView toolbarimage = (ImageFilterView) b_2.n(rootView, id);
            if (toolbarimage == null) {
                break missingId;
            }

            id = R.id.web_progress;
            ProgressBar webProgress = (ProgressBar) b_2.n(rootView, id);
            if (webProgress == null) {
                break missingId;
            }

            id = R.id.web_refresh_layout;
            SwipeRefreshLayout webRefreshLayout = (SwipeRefreshLayout) b_2.n(rootView, id);
            if (webRefreshLayout == null) {
                break missingId;
            }

            id = R.id.web_view;
            // This is the last check: the view must be an android.webkit.WebView or a subclass, or
            // the cast throws ClassCastException.
            WebView webView = (WebView) b_2.n(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new WebPageBinding((ConstraintLayout) rootView, header, statusLayout, toolbar,
                    toolbarimage, webProgress, webRefreshLayout, webView);
        }
        // Worked case: a layout with no toolbarimage id passes four checks and fails the fifth, so
        // the message ends with that resource name and web_progress is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
