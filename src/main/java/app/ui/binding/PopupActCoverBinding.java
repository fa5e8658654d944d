/*
 * Inflates or wraps a popup layout whose ConstraintLayout root holds one AreaClickView. Both
 * inflate overloads end in bind, which looks the cover view up once and keeps it with the root, so
 * a missing view fails when the binding is created rather than at first use.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.widgets.AreaClickView;

import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;

public final class PopupActCoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AreaClickView dialogPopupActCover;

  public PopupActCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull AreaClickView dialogPopupActCover) {
    this.rootView = rootView;
    this.dialogPopupActCover = dialogPopupActCover;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public static PopupActCoverBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupActCoverBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attaching is done by hand afterwards,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_popup_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupActCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_popup_act_cover;
      AreaClickView dialogPopupActCover = (AreaClickView) b_2.n(rootView, id);
      if (dialogPopupActCover == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type fails here with a
      // ClassCastException.
      return new PopupActCoverBinding((ConstraintLayout) rootView, dialogPopupActCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
