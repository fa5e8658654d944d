/*
 * Binds a FrameLayout root that must contain one ViewPager2 under book_detail_item_top_vp. bind
 * returns a holder for both, or throws a NullPointerException naming that id when b_2.n gives null
 * for it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class BookDetailTopBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ViewPager2 topPager;

  public BookDetailTopBinding(FrameLayout rootView, ViewPager2 topPager) {
    this.rootView = rootView;
    this.topPager = topPager;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static BookDetailTopBinding bind(View rootView) {
    int id;
    missingId: {
      ViewPager2 topPager = (ViewPager2) b_2.n(rootView, R.id.book_detail_item_top_vp);
      if (topPager == null) {
        id = R.id.book_detail_item_top_vp;
        break missingId;
      }

      // The root is cast without a check, so a root that is not a FrameLayout fails here with
      // ClassCastException after the pager was found.
      return new BookDetailTopBinding((FrameLayout) rootView, topPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
