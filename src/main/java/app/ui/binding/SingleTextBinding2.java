/*
 * Wraps a layout whose root is itself an AppCompatTextView, exposing that one view through two
 * fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding2 implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootTextView;

  @NonNull
  public final AppCompatTextView textView;

  public SingleTextBinding2(@NonNull AppCompatTextView rootTextView,
      @NonNull AppCompatTextView textView) {
    this.rootTextView = rootTextView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootTextView;
  }

  @NonNull
  public static SingleTextBinding2 bind(@NonNull View rootView) {
    // Without this check a null would pass the casts, since casting null succeeds, and would be
    // stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up referencing the same view; a root of any other type throws
    // ClassCastException here.
    AppCompatTextView textView = (AppCompatTextView) rootView;

    return new SingleTextBinding2((AppCompatTextView) rootView, textView);
  }
}
