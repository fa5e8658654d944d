/*
 * Holds a LinearLayout root with a title text view and a description text view, which bind finds
 * once so callers use the fields directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;

public final class TitleDescItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView upDesc;

  public TitleDescItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvTitle,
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
  public static TitleDescItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      // The title is looked up first; when both views are absent the exception names tv_title.
      AppCompatTextView tvTitle = (AppCompatTextView) b_2.n(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.up_desc;
      AppCompatTextView upDesc = (AppCompatTextView) b_2.n(rootView, id);
      if (upDesc == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout bindings, the root here is cast to LinearLayout, so the
      // layout's top view must be a LinearLayout or a subclass, or a ClassCastException is thrown.
      return new TitleDescItemBinding((LinearLayout) rootView, tvTitle, upDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
