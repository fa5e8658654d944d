/*
 * Wraps an already inflated message dialog and exposes its title, content text and two buttons as
 * typed final fields. The static bind passes four IDs with the root to b_2.n in a fixed order, and
 * it builds the binding only when no result is null. Callers then read the fields and use getRoot
 * as the dialog's content view. No inflate method exists here, so the layout must be inflated
 * before bind is called.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

/**
 * Binding for the plain message dialog: title, content and the negative and positive buttons.
 */
public final class DialogMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView negative;

  @NonNull
  public final TextView positive;

  @NonNull
  public final TextView title;

  public DialogMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView negative, @NonNull TextView positive, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.negative = negative;
    this.positive = positive;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any null result jump straight to the error path while id still holds
    // the ID that failed. For example, if content is found but negative is not, id is
    // R.id.negative at the break.
    missingId: {
      id = R.id.content;
      TextView content = (TextView) b_2.n(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.negative;
      TextView negative = (TextView) b_2.n(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      TextView positive = (TextView) b_2.n(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) b_2.n(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogMessageBinding((LinearLayout) rootView, content, negative, positive, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
