/*
 * Binds a share panel rooted in a LinearLayoutCompat with fbButton, othersButton and a cancel
 * text. bind checks four ids, the last of them from another package's R class. It keeps every
 * checked view except the title.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.textview.MaterialTextView;
import com.novanovel.app.R;

public final class SharePanelBinding implements ViewBinding {
  public final LinearLayoutCompat root;

  public final MaterialTextView fbButton;

  public final MaterialTextView othersButton;

  public final AppCompatTextView cancelButton;

  public SharePanelBinding(LinearLayoutCompat root, MaterialTextView fbButton,
      MaterialTextView othersButton, AppCompatTextView cancelButton) {
    this.root = root;
    this.fbButton = fbButton;
    this.othersButton = othersButton;
    this.cancelButton = cancelButton;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * id tracks the current check. A null from b_2.n for btn_fb, btn_others, cancel_button or title
   * jumps to the throw with that id.
   */
  public static SharePanelBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_fb;
      MaterialTextView fbButton = (MaterialTextView) b_2.n(rootView, id);
      if (fbButton == null) {
        break missingId;
      }

      id = R.id.btn_others;
      MaterialTextView othersButton = (MaterialTextView) b_2.n(rootView, id);
      if (othersButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      AppCompatTextView cancelButton = (AppCompatTextView) b_2.n(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // title is required for the bind to succeed but is not stored on the binding.
      id = com.appsflyer.R.id.title;
      AppCompatTextView title = (AppCompatTextView) b_2.n(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SharePanelBinding((LinearLayoutCompat) rootView, fbButton, othersButton,
          cancelButton);
    }
    // getResourceName itself throws Resources.NotFoundException if the root's resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
