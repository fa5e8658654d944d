/*
 * Binds a ConstraintLayout list item holding a name text, a point text and a shapeable image into
 * typed fields. bind checks the three ids in order through b_2.n, casting each result to its type.
 * The first null result leaves the labeled block and throws with that id's resource name.
 * Otherwise all three views and the root go to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.novanovel.app.R;

public final class MissionDailyItemBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView missionDailyName;

  public final AppCompatTextView missionPointStore;

  /**
   * Must be a ShapeableImageView or a subclass, since bind casts the result to that type.
   */
  public final ShapeableImageView missionPointStoreView;

  public MissionDailyItemBinding(final ConstraintLayout rootView, final TextView missionDailyName,
                                 final AppCompatTextView missionPointStore,
                                 final ShapeableImageView missionPointStoreView) {
    this.rootView = rootView;
    this.missionDailyName = missionDailyName;
    this.missionPointStore = missionPointStore;
    this.missionPointStoreView = missionPointStoreView;
  }

  public static MissionDailyItemBinding bind(final View rootView) {
    // After a break, holds the id whose result was null; with all three absent, mission_daily_name
    // is reported because it is checked first.
    int id;
    missingId: {
      id = R.id.mission_daily_name;
      final TextView missionDailyName = (TextView) b_2.n(rootView, id);
      if (missionDailyName == null) {
        break missingId;
      }

      id = R.id.mission_point_store;
      final AppCompatTextView missionPointStore = (AppCompatTextView) b_2.n(rootView, id);
      if (missionPointStore == null) {
        break missingId;
      }

      id = R.id.mission_point_store_view;
      final ShapeableImageView missionPointStoreView = (ShapeableImageView) b_2.n(rootView, id);
      if (missionPointStoreView == null) {
        break missingId;
      }

      // Reached only when all three results were non-null; the root cast happens here.
      return new MissionDailyItemBinding((ConstraintLayout) rootView, missionDailyName,
          missionPointStore, missionPointStoreView);
    }
    // getResourceName gives the full resource name of the failing id, which the message appends.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
