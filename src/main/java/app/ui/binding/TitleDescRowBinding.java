/*
 * Wraps a LinearLayout root whose tv_title and up_desc text views are bound once and exposed as
 * final fields; the lookups, their order and the failure path match TitleDescItemBinding.bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;

public final class TitleDescRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView upDesc;

  public TitleDescRowBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView upDesc) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.upDesc = upDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleDescRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      // If tv_title is found but up_desc is not, the break happens at the second check and the
      // message names up_desc.
      AppCompatTextView tvTitle = (AppCompatTextView) b_2.n(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.up_desc;
      AppCompatTextView upDesc = (AppCompatTextView) b_2.n(rootView, id);
      if (upDesc == null) {
        break missingId;
      }

      return new TitleDescRowBinding((LinearLayout) rootView, tvTitle, upDesc);
    }
    // Both lookups share this single exit, so the message text is the same in every case apart
    // from the resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
