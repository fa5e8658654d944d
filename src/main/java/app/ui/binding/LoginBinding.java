/*
 * Binds a CoordinatorLayout root and keeps nine children: two Groups, four ConstraintLayout
 * containers, two TextViews and a Toolbar. bind passes eighteen IDs to b_2.n in order. Nine of
 * them, four _img and four _text views plus login_logo, are only checked and then dropped. The
 * first null result ends binding with a NullPointerException naming its ID. Only when every result
 * is non-null does bind cast the root and call the constructor, and getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.novanovel.app.R;

/**
 * Fields are public and final; callers read them directly and nothing here changes them after
 * construction.
 */
public final class LoginBinding implements ViewBinding {
    public final CoordinatorLayout root;

    public final Group groupGoogle;

    public final Group groupLine;

    public final TextView loginDes;

    /**
     * Each of loginEmail, loginFacebook, loginGoogle and loginLine is held as its container only.
     * The image and text inside each container are required by bind but not stored, so keeping
     * them means changing both bind and the constructor.
     */
    public final ConstraintLayout loginEmail;

    public final ConstraintLayout loginFacebook;

    public final ConstraintLayout loginGoogle;

    public final TextView loginHint;

    public final ConstraintLayout loginLine;

    public final Toolbar toolbar;

    /**
     * Parameter order must match the argument order in bind's return. Four parameters are
     * ConstraintLayout, two are Group and two are TextView, so a swapped pair of the same type
     * still compiles.
     */
    public LoginBinding(
            CoordinatorLayout root,
            Group groupGoogle,
            Group groupLine,
            TextView loginDes,
            ConstraintLayout loginEmail,
            ConstraintLayout loginFacebook,
            ConstraintLayout loginGoogle,
            TextView loginHint,
            ConstraintLayout loginLine,
            Toolbar toolbar) {
        this.root = root;
        this.groupGoogle = groupGoogle;
        this.groupLine = groupLine;
        this.loginDes = loginDes;
        this.loginEmail = loginEmail;
        this.loginFacebook = loginFacebook;
        this.loginGoogle = loginGoogle;
        this.loginHint = loginHint;
        this.loginLine = loginLine;
        this.toolbar = toolbar;
    }

    /**
     * Either returns a binding with every field non-null or throws, so callers never receive a
     * partly filled binding.
     */
    public static LoginBinding bind(View view) {
        // i is reassigned before each test, so when control reaches the throw it holds the ID that
        // failed.
        int i = R.id.group_google;
        Group groupGoogle = (Group) b_2.n(view, R.id.group_google);
        if (groupGoogle != null) {
            i = R.id.group_line;
            Group groupLine = (Group) b_2.n(view, R.id.group_line);
            if (groupLine != null) {
                i = R.id.login_des;
                TextView loginDes = (TextView) b_2.n(view, R.id.login_des);
                if (loginDes != null) {
                    i = R.id.login_email;
                    ConstraintLayout loginEmail = (ConstraintLayout) b_2.n(view, R.id.login_email);
                    if (loginEmail != null) {
                        i = R.id.login_email_img;
                        // This check only guards: a null here still stops binding even though no
                        // field receives this view. login_logo and the other _img and _text IDs
                        // follow the same pattern.
                        if ((AppCompatImageView) b_2.n(view, R.id.login_email_img) != null) {
                            i = R.id.login_email_text;
                            if ((TextView) b_2.n(view, R.id.login_email_text) != null) {
                                i = R.id.login_facebook;
                                ConstraintLayout loginFacebook = (ConstraintLayout) b_2.n(view, R.id.login_facebook);
                                if (loginFacebook != null) {
                                    i = R.id.login_facebook_img;
                                    if ((AppCompatImageView) b_2.n(view, R.id.login_facebook_img) != null) {
                                        i = R.id.login_facebook_text;
                                        if ((TextView) b_2.n(view, R.id.login_facebook_text) != null) {
                                            i = R.id.login_google;
                                            ConstraintLayout loginGoogle = (ConstraintLayout) b_2.n(view, R.id.login_google);
                                            if (loginGoogle != null) {
                                                i = R.id.login_google_img;
                                                if ((AppCompatImageView) b_2.n(view, R.id.login_google_img) != null) {
                                                    i = R.id.login_google_text;
                                                    if ((TextView) b_2.n(view, R.id.login_google_text) != null) {
                                                        i = R.id.login_hint;
                                                        TextView loginHint = (TextView) b_2.n(view, R.id.login_hint);
                                                        if (loginHint != null) {
                                                            i = R.id.login_line;
                                                            ConstraintLayout loginLine = (ConstraintLayout) b_2.n(view, R.id.login_line);
                                                            if (loginLine != null) {
                                                                i = R.id.login_line_img;
                                                                if ((AppCompatImageView) b_2.n(view, R.id.login_line_img) != null) {
                                                                    i = R.id.login_line_text;
                                                                    if ((TextView) b_2.n(view, R.id.login_line_text) != null) {
                                                                        i = R.id.login_logo;
                                                                        // If b_2.n returns an object that is not a
                                                                        // ShapeableImageView, this cast throws
                                                                        // ClassCastException rather than the missing-view
                                                                        // NullPointerException; every cast here behaves this
                                                                        // way.
                                                                        if ((ShapeableImageView) b_2.n(view, R.id.login_logo) != null) {
                                                                            i = R.id.toolbar;
                                                                            Toolbar toolbar = (Toolbar) b_2.n(view, R.id.toolbar);
                                                                            if (toolbar != null) {
                                                                                // The root is cast to CoordinatorLayout only here,
                                                                                // after all eighteen checks pass.
                                                                                return new LoginBinding((CoordinatorLayout) view, groupGoogle, groupLine, loginDes, loginEmail, loginFacebook, loginGoogle, loginHint, loginLine, toolbar);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if login_line is found but login_line_img is null, i holds
        // R.id.login_line_img and the message ends with id/login_line_img. IDs after it, such as
        // toolbar, are never tested.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
