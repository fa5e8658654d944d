/*
 * Binds a search footer row. bind fetches a FrameLayout, an arrow image and a text view through
 * b_2.n. When all three are non-null, it returns a holder with the frame and the text next to the
 * ConstraintLayout root. A null for any of them throws a NullPointerException naming the first
 * such id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

/**
 * Holds the root, the search frame and the footer text from this layout.
 */
public final class SearchMoreBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout searchLayout;

  /** The footer's text (tv_search_more), where the no-result hint is shown. */
  public final TextView searchStatus;

  public SearchMoreBinding(ConstraintLayout rootView,
      FrameLayout searchLayout, TextView searchMore) {
    this.rootView = rootView;
    this.searchLayout = searchLayout;
    // The constructor's searchMore argument, found under tv_search_more, is stored as
    // searchStatus.
    this.searchStatus = searchMore;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static SearchMoreBinding bind(View rootView) {
    int id;
    missingId: {
      FrameLayout searchLayout = (FrameLayout) b_2.n(rootView, R.id.fl_search);
      if (searchLayout == null) {
        id = R.id.fl_search;
        break missingId;
      }

      // The arrow at iv_arrow only has to exist. It is not kept, yet its absence still fails the
      // bind before the text is looked up.
      AppCompatImageView arrow = (AppCompatImageView) b_2.n(rootView, R.id.iv_arrow);
      if (arrow == null) {
        id = R.id.iv_arrow;
        break missingId;
      }

      TextView searchMore = (TextView) b_2.n(rootView, R.id.tv_search_more);
      if (searchMore == null) {
        id = R.id.tv_search_more;
        break missingId;
      }

      return new SearchMoreBinding((ConstraintLayout) rootView, searchLayout, searchMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
