/*
 * Binds the comment-title layout, either by inflating it or by wrapping an existing root, and
 * exposes only that root; the title text view is checked for but not kept.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.appevents.codeless.internal.CodelessViewLookup;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class CommentTitleBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public CommentTitleBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static CommentTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that the inflater returns the layout root itself, then
   * adds it to parent by hand when asked; parent must be non-null if attachToParent is true.
   */
  public static CommentTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_detail_item_comment_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommentTitleBinding bind(View rootView) {
    // The root is cast before the lookup, so a root of another type throws ClassCastException
    // before the title check runs.
    ConstraintLayout layout = (ConstraintLayout) rootView;
    TextView detailCommentTitle = (TextView) CodelessViewLookup.findChildViewById(rootView, R.id.detail_comment_title);
    if (detailCommentTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.detail_comment_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CommentTitleBinding(layout);
  }
}
