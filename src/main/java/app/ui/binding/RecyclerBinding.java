/*
 * Wraps a layout whose root is itself the list. bind checks rootView for null, casts it to
 * NestedScrollableRecyclerView and stores the same object as both rootView and listView, with no
 * id lookup at all.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import elritix.io.component.widget.NestedScrollableRecyclerView;

public final class RecyclerBinding implements ViewBinding {
  @NonNull
  public final NestedScrollableRecyclerView rootView;

  @NonNull
  public final NestedScrollableRecyclerView listView;

  public RecyclerBinding(@NonNull NestedScrollableRecyclerView rootView,
      @NonNull NestedScrollableRecyclerView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message "rootView" before the cast runs.
    Objects.requireNonNull(rootView, "rootView");

    NestedScrollableRecyclerView recyclerView = (NestedScrollableRecyclerView) rootView;

    return new RecyclerBinding((NestedScrollableRecyclerView) rootView, recyclerView);
  }
}
