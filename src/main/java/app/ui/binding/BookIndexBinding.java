/*
 * Ties the views of the book_index_list_frag layout to typed final fields. inflate builds the view
 * tree from that layout and hands its root to bind. bind calls b_2.n on that root for each
 * required id in a fixed order, and either constructs the binding or throws naming the first id
 * whose result was null. getRoot returns the CoordinatorLayout root that bind received.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.framework.common.weight.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class BookIndexBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final ConstraintLayout downloadBook;

  @NonNull
  public final ShapeableImageView bookCover;

  @NonNull
  public final TextView bookTitle;

  @NonNull
  public final ImageView leftBack;

  @NonNull
  public final ListView list;

  @NonNull
  public final ScrollChildSwipeRefreshLayout indexListRefresh;

  @NonNull
  public final StatusLayout state;

  /**
   * Each argument is stored unchanged, with refresh going into indexListRefresh.
   */
  public BookIndexBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView category,
      @NonNull ConstraintLayout downloadBook, @NonNull ShapeableImageView bookCover,
      @NonNull TextView bookTitle, @NonNull ImageView leftBack, @NonNull ListView list,
      @NonNull ScrollChildSwipeRefreshLayout refresh, @NonNull StatusLayout state) {
    this.rootView = rootView;
    this.category = category;
    this.downloadBook = downloadBook;
    this.bookCover = bookCover;
    this.bookTitle = bookTitle;
    this.leftBack = leftBack;
    this.list = list;
    this.indexListRefresh = refresh;
    this.state = state;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so layout params declared on the layout's root element are not applied.
   */
  public static BookIndexBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BookIndexBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; it is added by hand afterwards. When attachToParent is
    // true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.book_index_list_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookIndexBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // For example, a null result for R.id.download_book breaks out with id equal to that id, and
    // the later checks never run.
    missingId: {
      id = R.id.book_detail_category;
      TextView category = (TextView) b_2.n(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.download_book;
      ConstraintLayout downloadBook = (ConstraintLayout) b_2.n(rootView, id);
      if (downloadBook == null) {
        break missingId;
      }

      id = R.id.index_book_image;
      ShapeableImageView bookCover = (ShapeableImageView) b_2.n(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.index_book_title;
      TextView bookTitle = (TextView) b_2.n(rootView, id);
      if (bookTitle == null) {
        break missingId;
      }

      id = R.id.index_left_back;
      ImageView leftBack = (ImageView) b_2.n(rootView, id);
      if (leftBack == null) {
        break missingId;
      }

      id = R.id.index_list_list;
      ListView list = (ListView) b_2.n(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.index_list_refresh;
      ScrollChildSwipeRefreshLayout refresh = (ScrollChildSwipeRefreshLayout) b_2.n(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.index_list_state;
      StatusLayout state = (StatusLayout) b_2.n(rootView, id);
      if (state == null) {
        break missingId;
      }

      // This view and topPanel below must be present for bind to succeed, though neither becomes a
      // field.
      id = R.id.iv_download;
      ImageView ivDownload = (ImageView) b_2.n(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      // This id comes from com.appsflyer.R rather than the app's own R class.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) b_2.n(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The root is cast only after every check passed, so a root of another type fails with
      // ClassCastException rather than the missing-view message.
      return new BookIndexBinding((CoordinatorLayout) rootView, category, downloadBook, bookCover,
          bookTitle, leftBack, list, refresh, state);
    }
    // getResourceName yields the package:type/entry form of the id, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
