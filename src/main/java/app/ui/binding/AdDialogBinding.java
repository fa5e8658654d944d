/*
 * Holds the views of a dialog layout whose root is a ConstraintLayout. bind resolves four ids
 * under that root in a fixed order, and the constructor stores the resulting views in public final
 * fields that callers read directly. When a lookup returns null, bind stops at that id and throws
 * a NullPointerException naming it, so a returned instance always has all four views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.facebook.appevents.codeless.internal.CodelessViewLookup;
import com.novanovel.app.R;

public final class AdDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView adDialogCloseView;

  @NonNull
  public final View adDialogView;

  @NonNull
  public final EpoxyRecyclerView adRecyclerView;

  @NonNull
  public final View topWhiteView;

  public AdDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adDialogCloseView, @NonNull View adDialogView,
      @NonNull EpoxyRecyclerView adRecyclerView, @NonNull View topWhiteView) {
    this.rootView = rootView;
    this.adDialogCloseView = adDialogCloseView;
    this.adDialogView = adDialogView;
    this.adRecyclerView = adRecyclerView;
    this.topWhiteView = topWhiteView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdDialogBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after any break, it still holds the id
    // whose lookup failed and the message can name it.
    int id;
    missingId: {
      id = R.id.ad_dialog_close;
      ImageView adDialogCloseView = (ImageView) CodelessViewLookup.findChildViewById(rootView, id);
      if (adDialogCloseView == null) {
        break missingId;
      }

      id = R.id.ad_dialog_view;
      View adDialogView = CodelessViewLookup.findChildViewById(rootView, id);
      if (adDialogView == null) {
        break missingId;
      }

      id = R.id.ad_rv;
      EpoxyRecyclerView adRecyclerView =
          (EpoxyRecyclerView) CodelessViewLookup.findChildViewById(rootView, id);
      if (adRecyclerView == null) {
        break missingId;
      }

      id = R.id.top_white;
      View topWhiteView = CodelessViewLookup.findChildViewById(rootView, id);
      if (topWhiteView == null) {
        break missingId;
      }

      // The root is cast only after all four ids resolved, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view error.
      return new AdDialogBinding((ConstraintLayout) rootView, adDialogCloseView, adDialogView,
          adRecyclerView, topWhiteView);
    }
    // Example: if ad_rv is absent, the break happens while id equals R.id.ad_rv, so
    // getResourceName returns that id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
