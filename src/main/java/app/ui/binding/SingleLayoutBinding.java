package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import c1.a_2;

public final class SingleLayoutBinding implements a_2 {
  public final LinearLayout rootView;

  public SingleLayoutBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View b() {
    return rootView;
  }

  /**
   * No children are looked up; a null root throws NullPointerException and a non-LinearLayout root
   * throws ClassCastException.
   */
  public static SingleLayoutBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SingleLayoutBinding((LinearLayout) rootView);
  }
}
