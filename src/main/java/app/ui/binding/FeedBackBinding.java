/*
 * Binds a feedback screen rooted in a CoordinatorLayout: a toolbar, a text input with a count
 * label, a submit text, and two RecyclerViews with their labels. bind resolves nine ids in
 * sequence and requires every one of them. The first null lookup aborts with a
 * NullPointerException naming that id. The constructor takes the root plus eight child views, and
 * bind supplies them in that parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class FeedBackBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final TextView feedBackEditCount;

  @NonNull
  public final AppCompatEditText feedBackEditInput;

  @NonNull
  public final TextView feedBackSubmit;

  @NonNull
  public final RecyclerView imgGrid;

  @NonNull
  public final TextView imgGridCount;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView typeGridGroup;

  @NonNull
  public final TextView typeTitle;

  public FeedBackBinding(@NonNull CoordinatorLayout root,
      @NonNull TextView feedBackEditCount, @NonNull AppCompatEditText feedBackEditInput,
      @NonNull TextView feedBackSubmit, @NonNull RecyclerView imgGrid,
      @NonNull TextView imgGridCount, @NonNull Toolbar toolbar,
      @NonNull RecyclerView typeGridGroup, @NonNull TextView typeTitle) {
    this.root = root;
    this.feedBackEditCount = feedBackEditCount;
    this.feedBackEditInput = feedBackEditInput;
    this.feedBackSubmit = feedBackSubmit;
    this.imgGrid = imgGrid;
    this.imgGridCount = imgGridCount;
    this.toolbar = toolbar;
    this.typeGridGroup = typeGridGroup;
    this.typeTitle = typeTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FeedBackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The add-image title is the first required view; if it is absent, the bind fails here
      // before any other id is tried.
      id = R.id.feed_back_addimage_title;
      TextView feedBackAddimageTitle = (TextView) b_2.n(rootView, id);
      if (feedBackAddimageTitle == null) {
        break missingId;
      }

      id = R.id.feed_back_edit_count;
      TextView feedBackEditCount = (TextView) b_2.n(rootView, id);
      if (feedBackEditCount == null) {
        break missingId;
      }

      id = R.id.feed_back_edit_input;
      // The input must be an AppCompatEditText; a view of another class with this id throws
      // ClassCastException rather than the missing-view error.
      AppCompatEditText feedBackEditInput = (AppCompatEditText) b_2.n(rootView, id);
      if (feedBackEditInput == null) {
        break missingId;
      }

      id = R.id.feed_back_submit;
      TextView feedBackSubmit = (TextView) b_2.n(rootView, id);
      if (feedBackSubmit == null) {
        break missingId;
      }

      id = R.id.img_grid;
      RecyclerView imgGrid = (RecyclerView) b_2.n(rootView, id);
      if (imgGrid == null) {
        break missingId;
      }

      id = R.id.img_grid_count;
      TextView imgGridCount = (TextView) b_2.n(rootView, id);
      if (imgGridCount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) b_2.n(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.type_grid_group;
      RecyclerView typeGridGroup = (RecyclerView) b_2.n(rootView, id);
      if (typeGridGroup == null) {
        break missingId;
      }

      id = R.id.type_title;
      TextView typeTitle = (TextView) b_2.n(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor: swapping the two RecyclerViews or any of the
      // TextViews would still compile but would bind the wrong widgets to the fields.
      return new FeedBackBinding((CoordinatorLayout) rootView, feedBackEditCount, feedBackEditInput,
          feedBackSubmit, imgGrid, imgGridCount, toolbar, typeGridGroup, typeTitle);
    }
    // id still holds the last id assigned before the break. For example, it is R.id.img_grid when
    // the image grid lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
