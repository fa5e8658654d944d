/*
 * Wraps a layout that is just a LinearLayout root with no required children. bind only rejects a
 * null root and then casts it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class SingleLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public SingleLayoutBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static SingleLayoutBinding bind(View rootView) {
    // Null is rejected before the cast, since casting null succeeds in Java and would store a null
    // root; the message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SingleLayoutBinding((LinearLayout) rootView);
  }
}
