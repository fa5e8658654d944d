/*
 * Builds a typed holder for the end_book_status_layout layout. inflate creates that layout and
 * passes its root to bind. bind asks b_2.n for five child views by id, in a fixed order, and
 * returns an instance that keeps them along with the root cast to ConstraintLayout. The first id
 * for which b_2.n gives null ends the binding with a NullPointerException that names it, so an
 * instance returned by bind holds no null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class AuthorFollowBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearLayoutCompat authorFollow;

  public final AppCompatImageView followIcon;

  public final TextView followText;

  public final TextView bookStatus;

  public final TextView bookStatusDesc;

  public AuthorFollowBinding(ConstraintLayout rootView,
      LinearLayoutCompat followButton, AppCompatImageView followIcon,
      TextView followText, TextView bookStatus,
      TextView bookStatusDesc) {
    this.rootView = rootView;
    // The constructor's followButton argument is what the authorFollow field exposes; bind passes
    // the view found under R.id.author_follow here.
    this.authorFollow = followButton;
    this.followIcon = followIcon;
    this.followText = followText;
    this.bookStatus = bookStatus;
    this.bookStatusDesc = bookStatusDesc;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container's layout params are applied and the result is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorFollowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root itself rather than the
    // parent. Attaching is then done by hand below, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.end_book_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AuthorFollowBinding bind(View rootView) {
    int id;
    // Each failed check stores its id and breaks out of this labelled block, which skips the
    // return and lands on the throw below. With several ids missing, only the first in this order
    // is reported.
    missingId: {
      LinearLayoutCompat followButton = (LinearLayoutCompat) b_2.n(rootView, R.id.author_follow);
      if (followButton == null) {
        id = R.id.author_follow;
        break missingId;
      }

      AppCompatImageView followIcon = (AppCompatImageView) b_2.n(rootView, R.id.author_follow_iv);
      if (followIcon == null) {
        id = R.id.author_follow_iv;
        break missingId;
      }

      TextView followText = (TextView) b_2.n(rootView, R.id.author_follow_tv);
      if (followText == null) {
        id = R.id.author_follow_tv;
        break missingId;
      }

      TextView bookStatus = (TextView) b_2.n(rootView, R.id.book_status);
      if (bookStatus == null) {
        id = R.id.book_status;
        break missingId;
      }

      TextView bookStatusDesc = (TextView) b_2.n(rootView, R.id.book_status_desc);
      if (bookStatusDesc == null) {
        id = R.id.book_status_desc;
        break missingId;
      }

      return new AuthorFollowBinding((ConstraintLayout) rootView, followButton, followIcon,
          followText, bookStatus, bookStatusDesc);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // if the id is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
