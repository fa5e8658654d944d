/*
 * Wraps a layout whose root is a single TextView and keeps it as the only field. bind checks for
 * null and casts, with no child lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class SimpleTextBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public SimpleTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleTextBinding bind(View view) {
    // A null view throws NullPointerException with the message rootView. A view of any other type
    // throws ClassCastException on the next line.
    Objects.requireNonNull(view, "rootView");
    TextView textView = (TextView) view;
    return new SimpleTextBinding(textView);
  }
}
