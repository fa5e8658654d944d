/*
 * Binds a ranking list item whose only exposed view is its ConstraintLayout root. bind demands
 * non-null results for both the cover and title ids, throwing with the first failing id's name. It
 * passes neither view to the constructor, so the binding offers only the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class RankingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public RankingItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.item_ranking_book_cover;
      ShapeableImageView cover = (ShapeableImageView) b_2.n(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.item_ranking_book_title;
      TextView title = (TextView) b_2.n(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast happens after both checks, so a non-ConstraintLayout root fails with
      // ClassCastException instead of the missing-view message.
      return new RankingItemBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
