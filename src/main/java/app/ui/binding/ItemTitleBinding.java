/*
 * Wraps a layout whose root is a ConstraintLayout and holds its one TextView, item_title, which
 * bind finds once so callers read the field instead of searching again.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;

public final class ItemTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView itemTitle;

  public ItemTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_title;
      // A null result leaves the labeled block and falls through to the throw below, with id still
      // holding item_title.
      TextView itemTitle = (TextView) b_2.n(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      return new ItemTitleBinding((ConstraintLayout) rootView, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
