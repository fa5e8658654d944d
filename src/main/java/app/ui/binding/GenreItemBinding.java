/*
 * Binds one genre tile, giving an adapter typed access to its image and title. bind checks
 * genre_img and then genre_title with b_2.n, and it throws a NullPointerException naming the first
 * ID whose result is null. The root must be a ConstraintLayout, or the cast in the final step
 * throws ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

/**
 * Binding for one genre tile: its image and its title.
 */
public final class GenreItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView genreImg;

  @NonNull
  public final TextView genreTitle;

  public GenreItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView genreImg,
      @NonNull TextView genreTitle) {
    this.rootView = rootView;
    this.genreImg = genreImg;
    this.genreTitle = genreTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GenreItemBinding bind(@NonNull View rootView) {
    int id;
    // If genre_img fails, id is R.id.genre_img at the break and genre_title is never checked, so
    // only the first absent view is reported.
    missingId: {
      id = R.id.genre_img;
      AppCompatImageView genreImg = (AppCompatImageView) b_2.n(rootView, id);
      if (genreImg == null) {
        break missingId;
      }

      id = R.id.genre_title;
      TextView genreTitle = (TextView) b_2.n(rootView, id);
      if (genreTitle == null) {
        break missingId;
      }

      return new GenreItemBinding((ConstraintLayout) rootView, genreImg, genreTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
