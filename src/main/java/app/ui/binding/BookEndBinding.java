/*
 * Wraps an inflated book-end layout whose root is a CoordinatorLayout. bind checks a fixed
 * sequence of child ids under the given root. Only when every lookup yields a non-null view does
 * it build an instance holding the root and six children. The first null lookup stops the sequence
 * and becomes a NullPointerException naming that id's resource. All fields are final and set once
 * in the constructor, and getRoot returns the stored root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.appbar.AppBarLayout;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class BookEndBinding implements ViewBinding {
  /**
   * Set by casting the view passed to bind, so a root of any other type passes every lookup and
   * then fails with ClassCastException at construction.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final EpoxyRecyclerView bookEndList;

  @NonNull
  public final StatusLayout bookEndListStatus;

  @NonNull
  public final FrameLayout giftSuccessFrame;

  @NonNull
  public final AppCompatImageView giftSuccessImage;

  @NonNull
  public final TextView readNow;

  @NonNull
  public final Toolbar toolbar;

  public BookEndBinding(@NonNull CoordinatorLayout root, @NonNull EpoxyRecyclerView bookEndList,
      @NonNull StatusLayout bookEndListStatus, @NonNull FrameLayout giftSuccessFrame,
      @NonNull AppCompatImageView giftSuccessImage, @NonNull TextView readNow,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.bookEndList = bookEndList;
    this.bookEndListStatus = bookEndListStatus;
    this.giftSuccessFrame = giftSuccessFrame;
    this.giftSuccessImage = giftSuccessImage;
    this.readNow = readNow;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Callers get either a fully populated binding or an exception, never null; each child cast also
   * fails with ClassCastException if the view under that id has another type.
   */
  @NonNull
  public static BookEndBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.book_end_list;
      EpoxyRecyclerView bookEndList = (EpoxyRecyclerView) b_2.n(rootView, id);
      if (bookEndList == null) {
        break missingId;
      }

      id = R.id.book_end_list_status;
      StatusLayout bookEndListStatus = (StatusLayout) b_2.n(rootView, id);
      if (bookEndListStatus == null) {
        break missingId;
      }

      id = R.id.gift_success_frame;
      FrameLayout giftSuccessFrame = (FrameLayout) b_2.n(rootView, id);
      if (giftSuccessFrame == null) {
        break missingId;
      }

      id = R.id.gift_success_image;
      AppCompatImageView giftSuccessImage = (AppCompatImageView) b_2.n(rootView, id);
      if (giftSuccessImage == null) {
        break missingId;
      }

      id = R.id.read_now;
      TextView readNow = (TextView) b_2.n(rootView, id);
      if (readNow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) b_2.n(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The top panel must exist for bind to succeed, yet it is not passed to the constructor and
      // no field keeps it; its id comes from a different R class than the other ids.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) b_2.n(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      return new BookEndBinding((CoordinatorLayout) rootView, bookEndList, bookEndListStatus,
          giftSuccessFrame, giftSuccessImage, readNow, toolbar);
    }
    // id still holds the value set just before the failed lookup; for example, a missing read_now
    // view leaves R.id.read_now here, and toolbar and topPanel are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
