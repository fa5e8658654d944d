/*
 * Wraps a layout whose root is itself the AppCompatTextView. Both fields refer to that single
 * view, and bind needs no child lookups.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding whose root is a single text view.
 */
public final class SingleTextBinding implements ViewBinding {
  public final AppCompatTextView rootView;

  // The root view itself.
  public final AppCompatTextView textView;

  public SingleTextBinding(
      AppCompatTextView rootView,
      AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SingleTextBinding bind(View rootView) {
    // A null root is rejected here with a NullPointerException whose message is "rootView".
    // Without this check, the null would reach the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for any root that is not an AppCompatTextView. textView
    // and rootView end up as the same object.
    AppCompatTextView textView = (AppCompatTextView) rootView;
    return new SingleTextBinding((AppCompatTextView) rootView, textView);
  }
}
