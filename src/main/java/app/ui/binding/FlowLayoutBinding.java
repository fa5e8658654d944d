/*
 * Wraps a view whose root is itself a FlowLayout; no child lookup happens, and both fields refer
 * to the same object.
 */
package app.ui.binding;

import android.view.View;

import elritix.io.component.widget.FlowLayout;

public final class FlowLayoutBinding implements androidx.viewbinding.ViewBinding {
  public final FlowLayout rootView;

  public final FlowLayout flowLayout;

  public FlowLayoutBinding(final FlowLayout rootView, final FlowLayout flowLayout) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
  }

  public static FlowLayoutBinding bind(final View view) {
    // A null view is rejected at once with the message rootView.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    // The same view fills both constructor arguments; a non-FlowLayout view fails here with
    // ClassCastException.
    final FlowLayout flowLayout = (FlowLayout) view;
    return new FlowLayoutBinding((FlowLayout) view, flowLayout);
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
