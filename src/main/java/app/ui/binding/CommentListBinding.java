/*
 * Gives typed access to a comment list screen built on a CoordinatorLayout: a collapsing app bar
 * with book cover, title and score, a sort selector, an add-comment row, and a refreshable
 * RecyclerView inside a status layout. bind walks the required ids in a fixed order, from
 * add_comment to tv_score, and throws on the first lookup that yields null. Only when all succeed
 * does it cast the root and call the constructor. The binding keeps nothing but final view
 * references, so it is valid only for the tree passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.framework.common.weight.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.novanovel.app.R;

public final class CommentListBinding implements ViewBinding {
  /**
   * The root view, also the object getRoot hands back. Its type comes from the unchecked cast in
   * bind.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout addComment;

  @NonNull
  public final ShapeableImageView bookImage;

  @NonNull
  public final TextView bookTitle;

  @NonNull
  public final ConstraintLayout clBookInfo;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ScrollChildSwipeRefreshLayout commentListRefresh;

  @NonNull
  public final RecyclerView commentListRv;

  @NonNull
  public final StatusLayout commentListState;

  @NonNull
  public final AppCompatTextView commentsSize;

  @NonNull
  public final TextView rightSelect;

  @NonNull
  public final ImageView rightSelectIc;

  @NonNull
  public final TextView score;

  @NonNull
  public final LinearLayout sortRightLl;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout topPanel;

  @NonNull
  public final TextView tvScore;

  /**
   * Takes seventeen views in the same order as the fields. Several parameters share a type (four
   * TextViews, two ConstraintLayouts), so a positional mistake here or in bind compiles silently.
   */
  public CommentListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout addComment, @NonNull ShapeableImageView bookImage,
      @NonNull TextView bookTitle, @NonNull ConstraintLayout clBookInfo,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ScrollChildSwipeRefreshLayout commentListRefresh,
      @NonNull RecyclerView commentListRv, @NonNull StatusLayout commentListState,
      @NonNull AppCompatTextView commentsSize, @NonNull TextView rightSelect,
      @NonNull ImageView rightSelectIc, @NonNull TextView score, @NonNull LinearLayout sortRightLl,
      @NonNull Toolbar toolbar, @NonNull AppBarLayout topPanel, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.addComment = addComment;
    this.bookImage = bookImage;
    this.bookTitle = bookTitle;
    this.clBookInfo = clBookInfo;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.commentListRefresh = commentListRefresh;
    this.commentListRv = commentListRv;
    this.commentListState = commentListState;
    this.commentsSize = commentsSize;
    this.rightSelect = rightSelect;
    this.rightSelectIc = rightSelectIc;
    this.score = score;
    this.sortRightLl = sortRightLl;
    this.toolbar = toolbar;
    this.topPanel = topPanel;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its
    // resource name.
    int id;
    // A break from any null check below jumps past the return straight to the exception code after
    // this block.
    missingId: {
      id = R.id.add_comment;
      ConstraintLayout addComment = (ConstraintLayout) b_2.n(rootView, id);
      if (addComment == null) {
        break missingId;
      }

      id = R.id.book_image;
      ShapeableImageView bookImage = (ShapeableImageView) b_2.n(rootView, id);
      if (bookImage == null) {
        break missingId;
      }

      id = R.id.book_title;
      TextView bookTitle = (TextView) b_2.n(rootView, id);
      if (bookTitle == null) {
        break missingId;
      }

      id = R.id.cl_book_info;
      ConstraintLayout clBookInfo = (ConstraintLayout) b_2.n(rootView, id);
      if (clBookInfo == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) b_2.n(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // Each cast target must match the class the layout declares for that id. A mismatch throws
      // ClassCastException here rather than producing the missing-view message.
      id = R.id.comment_list_refresh;
      ScrollChildSwipeRefreshLayout commentListRefresh = (ScrollChildSwipeRefreshLayout) b_2.n(rootView, id);
      if (commentListRefresh == null) {
        break missingId;
      }

      id = R.id.comment_list_rv;
      RecyclerView commentListRv = (RecyclerView) b_2.n(rootView, id);
      if (commentListRv == null) {
        break missingId;
      }

      id = R.id.comment_list_state;
      StatusLayout commentListState = (StatusLayout) b_2.n(rootView, id);
      if (commentListState == null) {
        break missingId;
      }

      id = R.id.comments_size;
      AppCompatTextView commentsSize = (AppCompatTextView) b_2.n(rootView, id);
      if (commentsSize == null) {
        break missingId;
      }

      id = R.id.hint;
      AppCompatTextView hint = (AppCompatTextView) b_2.n(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.right_select;
      TextView rightSelect = (TextView) b_2.n(rootView, id);
      if (rightSelect == null) {
        break missingId;
      }

      id = R.id.right_select_ic;
      ImageView rightSelectIc = (ImageView) b_2.n(rootView, id);
      if (rightSelectIc == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = (TextView) b_2.n(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.sort_right_ll;
      LinearLayout sortRightLl = (LinearLayout) b_2.n(rootView, id);
      if (sortRightLl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) b_2.n(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) b_2.n(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = (TextView) b_2.n(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // Every local passed here was null-checked above, so the new binding holds only non-null
      // views.
      return new CommentListBinding((CoordinatorLayout) rootView, addComment, bookImage, bookTitle,
          clBookInfo, collapsingToolbarLayout, commentListRefresh, commentListRv, commentListState,
          commentsSize, rightSelect, rightSelectIc, score, sortRightLl, toolbar, topPanel, tvScore);
    }
    // Resolving the name needs the root's Resources. An id they do not know would make
    // getResourceName throw its own NotFoundException before the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
