/*
 * Binds the views of the book_detail_item_intro layout, either from an existing view through bind
 * or by inflating the layout first. Both inflate overloads end in bind. bind requires four ids
 * under the root but keeps only the description FolderTextView and the arrow ImageView in fields.
 * The first id that fails to resolve produces a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.ui.bookdetail.FolderTextView;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.CodelessViewLookup;

import com.novanovel.app.R;

public final class BookDetailDescBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FolderTextView descView;

  /**
   * Holds the ImageView bound to R.id.book_detail_desc_arrow; the constructor receives it as
   * descArrowView.
   */
  @NonNull
  public final ImageView bookDetailDescArrow;

  public BookDetailDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull FolderTextView descView, @NonNull ImageView descArrowView) {
    this.rootView = rootView;
    this.descView = descView;
    this.bookDetailDescArrow = descArrowView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


  /**
   * With a null parent the inflated root is not attached and gets no layout params from a
   * container.
   */
  public static BookDetailDescBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BookDetailDescBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root, which bind
    // needs; attaching is done by hand instead, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.book_detail_item_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailDescBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_detail_desc;
      FolderTextView descView = (FolderTextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.book_detail_desc_arrow;
      ImageView descArrowView = (ImageView) CodelessViewLookup.findChildViewById(rootView, id);
      if (descArrowView == null) {
        break missingId;
      }

      // book_detail_desc_ctl and book_detail_desc_title must resolve too, or bind throws, even
      // though the constructor receives only the first two views.
      id = R.id.book_detail_desc_ctl;
      ConstraintLayout bookDetailDescCtl =
          (ConstraintLayout) CodelessViewLookup.findChildViewById(rootView, id);
      if (bookDetailDescCtl == null) {
        break missingId;
      }

      id = R.id.book_detail_desc_title;
      TextView bookDetailDescTitle = (TextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (bookDetailDescTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after all four lookups, so a root of another type fails
      // with ClassCastException and not with the missing-view message.
      return new BookDetailDescBinding((ConstraintLayout) rootView, descView, descArrowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
