/*
 * Binds a reward dialog rooted in a ConstraintLayout with a commit text, a RecyclerView of rewards
 * and a LinearLayoutCompat for the mission link. bind requires all three views and keeps each of
 * them.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class RewardDialogBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatTextView commitButton;

  public final RecyclerView rewardList;

  public final LinearLayoutCompat dialogRewardToMission;

  /**
   * toMissionLayout is stored in dialogRewardToMission; the other arguments keep their field
   * names.
   */
  public RewardDialogBinding(ConstraintLayout root,
      AppCompatTextView commitButton, RecyclerView rewardList,
      LinearLayoutCompat toMissionLayout) {
    this.root = root;
    this.commitButton = commitButton;
    this.rewardList = rewardList;
    this.dialogRewardToMission = toMissionLayout;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Checks run commit, rv, then to_mission, and the message names the id of the first null result.
   * For example, a missing RecyclerView gives dialog_reward_rv even if to_mission is also absent.
   */
  public static RewardDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_reward_commit;
      AppCompatTextView dialogRewardCommit = (AppCompatTextView) b_2.n(rootView, id);
      if (dialogRewardCommit == null) {
        break missingId;
      }

      id = R.id.dialog_reward_rv;
      RecyclerView dialogRewardRv = (RecyclerView) b_2.n(rootView, id);
      if (dialogRewardRv == null) {
        break missingId;
      }

      id = R.id.dialog_reward_to_mission;
      LinearLayoutCompat dialogRewardToMission = (LinearLayoutCompat) b_2.n(rootView, id);
      if (dialogRewardToMission == null) {
        break missingId;
      }

      return new RewardDialogBinding((ConstraintLayout) rootView, dialogRewardCommit, dialogRewardRv,
          dialogRewardToMission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
