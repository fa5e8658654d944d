/*
 * Binds a FrameLayout root that holds one required TextView under no_more_content, exposed as
 * noMoreContent. bind throws a NullPointerException naming that id if the lookup returns null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class NoMoreContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView noMoreContent;

  public NoMoreContentBinding(@NonNull FrameLayout root, @NonNull TextView noMoreContent) {
    this.root = root;
    this.noMoreContent = noMoreContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static NoMoreContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.no_more_content;
      TextView noMoreContent = (TextView) b_2.n(rootView, id);
      if (noMoreContent == null) {
        break missingId;
      }

      // The FrameLayout cast applies to the passed root, so the layout's top element must be a
      // FrameLayout or bind throws ClassCastException here.
      return new NoMoreContentBinding((FrameLayout) rootView, noMoreContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
