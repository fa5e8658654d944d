/*
 * Binds a card layout with a FrameLayout root, checking for an image view and then a description
 * text view. Both are kept in final fields beside the root. The first lookup that yields null
 * leaves the labelled block, and id then names that view in the thrown error.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class BookCardBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivWall;

  @NonNull
  public final TextView tvDesc;

  public BookCardBinding2(@NonNull FrameLayout rootView, @NonNull ImageView ivWall,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivWall = ivWall;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookCardBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_wall;
      ImageView ivWall = (ImageView) b_2.n(rootView, id);
      if (ivWall == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) b_2.n(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups succeed. A root of another type throws
      // ClassCastException here.
      return new BookCardBinding2((FrameLayout) rootView, ivWall, tvDesc);
    }
    // If the image lookup fails, id is still R.id.iv_wall and the description is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
