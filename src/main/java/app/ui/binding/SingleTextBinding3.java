/*
 * Binds a layout whose root is itself the title text. bind rejects null with a
 * NullPointerException named rootView and casts the root to AppCompatTextView. It then passes that
 * same object as both rootView and text, so the two fields always refer to one view, and a change
 * made through either shows in both.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the payment channel title row, whose root is the text itself.
 */
public final class SingleTextBinding3 implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView text;

  public SingleTextBinding3(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextBinding3 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    AppCompatTextView text = (AppCompatTextView) rootView;
    return new SingleTextBinding3(text, text);
  }
}
