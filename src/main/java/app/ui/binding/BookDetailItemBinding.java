/*
 * Wraps a view tree whose root is a ConstraintLayout and exposes its title TextView as a typed
 * field. bind is the only factory: it passes the root and the title ID to b_2.n and builds the
 * binding, or throws when that call yields null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class BookDetailItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  public BookDetailItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a null result jump straight to the throw below, with id still holding
    // the ID that failed.
    missingId: {
      id = R.id.item_book_detail_title;
      TextView title = (TextView) b_2.n(rootView, R.id.item_book_detail_title);
      if (title == null) {
        break missingId;
      }

      return new BookDetailItemBinding((ConstraintLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
