/*
 * Binds a title item whose ConstraintLayout root holds one TextView. bind returns the binding when
 * that child is present and throws, naming it, when it is not.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class StoreItemTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView storeItemTitleName;

  public StoreItemTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView storeItemTitleName) {
    this.rootView = rootView;
    this.storeItemTitleName = storeItemTitleName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemTitleBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing, it is reported by its resource name.
    int id;
    // With a single lookup, the label only separates the success return from the throw. When the
    // throw runs, id is always store_item_title_name.
    missingId: {
      id = R.id.store_item_title_name;
      TextView storeItemTitleName = (TextView) b_2.n(rootView, id);
      if (storeItemTitleName == null) {
        break missingId;
      }

      // The root cast happens only after the title is found, so a wrong root type surfaces as
      // ClassCastException, not as a missing view.
      return new StoreItemTitleBinding((ConstraintLayout) rootView, storeItemTitleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
