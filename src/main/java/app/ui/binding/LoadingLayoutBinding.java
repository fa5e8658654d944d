package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

/**
 * Binding of status_layout_loading (a centred progress bar) where a screen includes it, e.g. the
 * download list's "loading". It has no children to look up; the root must be a FrameLayout.
 */
public final class LoadingLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LoadingLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    return new LoadingLayoutBinding((FrameLayout) rootView);
  }
}
