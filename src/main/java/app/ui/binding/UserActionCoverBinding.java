/*
 * Binds a ConstraintLayout root that must contain an AreaClickView under user_action_cover,
 * exposed as userActionCover. bind throws a NullPointerException naming that id when the lookup is
 * null.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.widgets.AreaClickView;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class UserActionCoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AreaClickView userActionCover;

  public UserActionCoverBinding(@NonNull ConstraintLayout root,
      @NonNull AreaClickView userActionCover) {
    this.root = root;
    this.userActionCover = userActionCover;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static UserActionCoverBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.user_action_cover;
      AreaClickView userActionCover = (AreaClickView) b_2.n(rootView, id);
      if (userActionCover == null) {
        break missingId;
      }

      // Reached only with a non-null cover; the root cast makes bind fail with ClassCastException
      // if the layout's top element is not a ConstraintLayout.
      return new UserActionCoverBinding((ConstraintLayout) rootView, userActionCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
