/*
 * Binds a daily mission layout rooted in a ConstraintLayout. It exposes the button, its text,
 * description, icon, name, a ProgressBar and its hint. bind checks eight child IDs in order.
 * mission_daily_desc_img is among them but is not stored, so the layout must contain it even
 * though no field refers to it. A null lookup stops the chain with a NullPointerException naming
 * that ID. Otherwise the seven kept views and the cast root go to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

/**
 * A view binding for the daily mission layout.
 */
public final class MissionDailyBinding implements ViewBinding {
  /**
   * The view passed to bind. It is cast to ConstraintLayout only once all eight lookups succeed.
   */
  public final ConstraintLayout rootView;

  // R.id.mission_daily_button
  public final ConstraintLayout missionDailyButton;

  // R.id.mission_daily_button_text
  public final TextView missionDailyButtonText;

  // R.id.mission_daily_desc
  public final TextView missionDailyDesc;

  // R.id.mission_daily_icon
  public final AppCompatImageView missionDailyIcon;

  // R.id.mission_daily_name
  public final TextView missionDailyName;

  // R.id.mission_daily_progress
  public final ProgressBar missionDailyProgress;

  // R.id.mission_daily_progress_hint
  public final TextView missionDailyProgressHint;

  /**
   * Assigns each argument as given. No view is checked here, so callers bypassing bind must pass
   * matching, non-null views.
   */
  public MissionDailyBinding(
      ConstraintLayout rootView,
      ConstraintLayout missionDailyButton,
      TextView missionDailyButtonText,
      TextView missionDailyDesc,
      AppCompatImageView missionDailyIcon,
      TextView missionDailyName,
      ProgressBar missionDailyProgress,
      TextView missionDailyProgressHint) {
    this.rootView = rootView;
    this.missionDailyButton = missionDailyButton;
    this.missionDailyButtonText = missionDailyButtonText;
    this.missionDailyDesc = missionDailyDesc;
    this.missionDailyIcon = missionDailyIcon;
    this.missionDailyName = missionDailyName;
    this.missionDailyProgress = missionDailyProgress;
    this.missionDailyProgressHint = missionDailyProgressHint;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Each next lookup runs only inside the previous non-null branch, so at most one missing view is
   * ever reported: the first in this order.
   */
  public static MissionDailyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.mission_daily_button;
      ConstraintLayout missionDailyButton = (ConstraintLayout) b_2.n(rootView, R.id.mission_daily_button);
      if (missionDailyButton != null) {
        id = R.id.mission_daily_button_text;
        TextView missionDailyButtonText = (TextView) b_2.n(rootView, R.id.mission_daily_button_text);
        if (missionDailyButtonText != null) {
          id = R.id.mission_daily_desc;
          TextView missionDailyDesc = (TextView) b_2.n(rootView, R.id.mission_daily_desc);
          if (missionDailyDesc != null) {
            // This image is a required child. If it is absent, bind throws even though the other
            // seven views are present.
            id = R.id.mission_daily_desc_img;
            AppCompatImageView missionDailyDescImg = (AppCompatImageView) b_2.n(rootView, R.id.mission_daily_desc_img);
            if (missionDailyDescImg != null) {
              id = R.id.mission_daily_icon;
              AppCompatImageView missionDailyIcon = (AppCompatImageView) b_2.n(rootView, R.id.mission_daily_icon);
              if (missionDailyIcon != null) {
                id = R.id.mission_daily_name;
                TextView missionDailyName = (TextView) b_2.n(rootView, R.id.mission_daily_name);
                if (missionDailyName != null) {
                  id = R.id.mission_daily_progress;
                  ProgressBar missionDailyProgress = (ProgressBar) b_2.n(rootView, R.id.mission_daily_progress);
                  if (missionDailyProgress != null) {
                    id = R.id.mission_daily_progress_hint;
                    TextView missionDailyProgressHint = (TextView) b_2.n(rootView, R.id.mission_daily_progress_hint);
                    if (missionDailyProgressHint != null) {
                      // Runs only after all eight lookups have returned non-null values. The image
                      // from mission_daily_desc_img is left out of the arguments.
                      return new MissionDailyBinding((ConstraintLayout) rootView, missionDailyButton, missionDailyButtonText, missionDailyDesc, missionDailyIcon, missionDailyName, missionDailyProgress, missionDailyProgressHint);
                    }
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // id is reassigned before each lookup, so here it is the ID that came back null. Its full
    // resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
