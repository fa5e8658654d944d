/*
 * Holds typed references to the views of a book card layout whose root is a CardView, built by
 * bind from an already inflated view. bind resolves five ids in a fixed order and stops at the
 * first lookup that yields null, reporting that id by its resource name. Only when every lookup
 * succeeds does it build the binding, casting the root to CardView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class BookCardBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final AppCompatImageView bookCover;

  @NonNull
  public final AppCompatTextView bookName;

  @NonNull
  public final AppCompatTextView btnAddLibrary;

  @NonNull
  public final AppCompatTextView tvTitle;

  public BookCardBinding(@NonNull CardView root, @NonNull AppCompatImageView bookCover,
      @NonNull AppCompatTextView bookName, @NonNull AppCompatTextView btnAddLibrary,
      @NonNull AppCompatTextView tvTitle) {
    this.root = root;
    this.bookCover = bookCover;
    this.bookName = bookName;
    this.btnAddLibrary = btnAddLibrary;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the CardView given as root, which for bind is the same view that was passed in.
    return root;
  }

  @NonNull
  public static BookCardBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved, so that after a break out of the block the throw
    // below can name the view that was not found.
    int id;
    // Each break leaves this labeled block and skips the return, so control reaches the code after
    // the block only when some lookup came back null.
    missingId: {
      id = R.id.book_cover;
      AppCompatImageView bookCover = (AppCompatImageView) b_2.n(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.book_name;
      AppCompatTextView bookName = (AppCompatTextView) b_2.n(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.btn_add_library;
      AppCompatTextView btnAddLibrary = (AppCompatTextView) b_2.n(rootView, id);
      if (btnAddLibrary == null) {
        break missingId;
      }

      // The view with this id must be present like the others, or binding fails with this id in
      // the message.
      id = R.id.cardView;
      CardView cardView = (CardView) b_2.n(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) b_2.n(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeded, so a root that is not a CardView
      // throws ClassCastException here rather than the missing-id error.
      return new BookCardBinding((CardView) rootView, bookCover, bookName, btnAddLibrary, tvTitle);
    }
    // For example, if book_name is absent, id still equals R.id.book_name, so that resource name
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
