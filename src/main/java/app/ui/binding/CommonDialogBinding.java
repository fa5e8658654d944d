/*
 * Binds a two-button dialog laid out in a ConstraintLayout. bind resolves five child IDs in order
 * and throws a NullPointerException naming the first absent one. Otherwise it passes four text
 * views and the root to the constructor, which only stores them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.appsflyer.R;
import com.facebook.appevents.codeless.internal.ViewLookup;

import androidx.viewbinding.ViewBinding;

public final class CommonDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView title;

  public CommonDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull TextView negativeButton, @NonNull TextView positiveButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // content and title take their IDs from the imported R class, while img_top, negative and
      // positive use the fully qualified one. Because the checks run in the order written, a
      // missing content is reported ahead of any other missing view.
      id = R.id.content;
      TextView content = (TextView) ViewLookup.findChildView(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.novanovel.app.R.id.img_top;
      // The top image must exist for bind to return, yet the binding keeps no reference to it.
      ImageView imgTop = (ImageView) ViewLookup.findChildView(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = com.novanovel.app.R.id.negative;
      TextView negative = (TextView) ViewLookup.findChildView(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = com.novanovel.app.R.id.positive;
      TextView positive = (TextView) ViewLookup.findChildView(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewLookup.findChildView(rootView, id);
      if (title == null) {
        break missingId;
      }

      // negative and positive fill negativeButton and positiveButton by their position in the
      // argument list. Both are TextViews, so swapping them here would still compile and would
      // silently swap the two buttons.
      return new CommonDialogBinding((ConstraintLayout) rootView, content, negative, positive,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
