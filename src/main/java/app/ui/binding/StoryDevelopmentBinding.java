/*
 * Binds a story-development rating row, exposing its StarView. bind checks the emoji image and
 * then the rating view, throwing with the first failing id's resource name. Only the rating view
 * reaches the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.ui.bookdetail.StarView;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class StoryDevelopmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StarView storyDevelopmentRating;

  public StoryDevelopmentBinding(@NonNull ConstraintLayout rootView, @NonNull StarView rating) {
    this.rootView = rootView;
    this.storyDevelopmentRating = rating;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryDevelopmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // The emoji view must be present for bind to succeed even though it is not stored. If it is
      // missing, id stays at story_development_emoji and the rating check never runs.
      id = R.id.story_development_emoji;
      AppCompatImageView storyDevelopmentEmojiAppcompatimageview =
          (AppCompatImageView) b_2.n(rootView, id);
      if (storyDevelopmentEmojiAppcompatimageview == null) {
        break missingId;
      }

      id = R.id.story_development_rating;
      StarView rating = (StarView) b_2.n(rootView, id);
      if (rating == null) {
        break missingId;
      }

      // The root's cast to ConstraintLayout happens last, after both checks.
      return new StoryDevelopmentBinding((ConstraintLayout) rootView, rating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
