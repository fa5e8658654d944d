/*
 * Binds a mission row held in a ConstraintLayout whose timer is a LimitChronometer. bind casts the
 * root first, then resolves five ids in order. Four of the views go into fields, while
 * mission_ad_desc_img must only be present. A null lookup breaks out with id set to the failed id,
 * and the method throws a NullPointerException carrying that id's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.widgets.LimitChronometer;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.CodelessViewLookup;

import com.novanovel.app.R;

public final class MissionAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView missionAdButtonCompleteView;

  @NonNull
  public final AppCompatTextView missionAdDescView;

  @NonNull
  public final ImageView missionAdFinishView;

  /**
   * missionAdTimingView is the LimitChronometer from R.id.mission_ad_timing.
   */
  @NonNull
  public final LimitChronometer missionAdTimingView;

  public MissionAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView missionAdButtonCompleteView,
      @NonNull AppCompatTextView missionAdDescView, @NonNull ImageView missionAdFinishView,
      @NonNull LimitChronometer missionAdTimingView) {
    this.rootView = rootView;
    this.missionAdButtonCompleteView = missionAdButtonCompleteView;
    this.missionAdDescView = missionAdDescView;
    this.missionAdFinishView = missionAdFinishView;
    this.missionAdTimingView = missionAdTimingView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the other bindings here, the root is cast before any lookup, so a root of the wrong
      // type throws ClassCastException even when an id is also missing.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.mission_ad_button_complete;
      AppCompatTextView missionAdButtonCompleteView =
          (AppCompatTextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (missionAdButtonCompleteView == null) {
        break missingId;
      }

      id = R.id.mission_ad_desc;
      AppCompatTextView missionAdDescView =
          (AppCompatTextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (missionAdDescView == null) {
        break missingId;
      }

      // mission_ad_desc_img must resolve, or bind throws; its view is not passed to the
      // constructor.
      id = R.id.mission_ad_desc_img;
      AppCompatImageView missionAdDescImg =
          (AppCompatImageView) CodelessViewLookup.findChildViewById(rootView, id);
      if (missionAdDescImg == null) {
        break missingId;
      }

      id = R.id.mission_ad_finish;
      ImageView missionAdFinishView = (ImageView) CodelessViewLookup.findChildViewById(rootView, id);
      if (missionAdFinishView == null) {
        break missingId;
      }

      id = R.id.mission_ad_timing;
      LimitChronometer missionAdTimingView =
          (LimitChronometer) CodelessViewLookup.findChildViewById(rootView, id);
      if (missionAdTimingView == null) {
        break missingId;
      }

      // rootView1 is the same object as rootView, already typed as ConstraintLayout by the cast at
      // the top of the block.
      return new MissionAdBinding(rootView1, missionAdButtonCompleteView, missionAdDescView,
          missionAdFinishView, missionAdTimingView);
    }
    // Example: a missing mission_ad_finish leaves id at R.id.mission_ad_finish, so the thrown
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
