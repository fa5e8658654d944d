/*
 * Binds a layout whose ConstraintLayout root holds a single required PhotoView, exposed as
 * photoView.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

import uk.co.senab.photoview.PhotoView;

public final class PhotoViewBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final PhotoView photoView;

  public PhotoViewBinding(ConstraintLayout root, PhotoView photoView) {
    this.root = root;
    this.photoView = photoView;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * With only one check, any missing-view failure reports photo_view. A root that is not a
   * ConstraintLayout fails with ClassCastException at construction instead of the
   * NullPointerException below.
   */
  public static PhotoViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.photo_view;
      PhotoView photoView = (PhotoView) b_2.n(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      return new PhotoViewBinding((ConstraintLayout) rootView, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
