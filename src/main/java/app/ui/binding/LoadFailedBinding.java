/*
 * Binds a FrameLayout-rooted load-failure layout to its single content TextView, throwing a
 * NullPointerException that names load_failed_content when that view is not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class LoadFailedBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView loadFailedContent;

  public LoadFailedBinding(@NonNull FrameLayout root, @NonNull TextView loadFailedContent) {
    this.root = root;
    this.loadFailedContent = loadFailedContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LoadFailedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.load_failed_content;
      TextView loadFailedContent = (TextView) b_2.n(rootView, id);
      if (loadFailedContent == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException.
      return new LoadFailedBinding((FrameLayout) rootView, loadFailedContent);
    }
    // Only one lookup precedes this, so id is always R.id.load_failed_content here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
