/*
 * Binds one genre group tab and exposes its title text. bind needs one child with ID title and a
 * FrameLayout root. A null result for title yields a NullPointerException that carries that ID's
 * resource name, and any other root type fails the cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

/**
 * Binding for one genre group tab: its title.
 */
public final class ItemGenreTopBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView title;

  public ItemGenreTopBinding(@NonNull FrameLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenreTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = (TextView) b_2.n(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root itself becomes the FrameLayout field; title is the only ID checked.
      return new ItemGenreTopBinding((FrameLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
