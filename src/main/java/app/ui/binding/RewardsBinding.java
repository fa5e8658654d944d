/*
 * Holds the views of a rewards panel with a ConstraintLayout root. bind checks eleven ids in
 * order, passing each with the root to b_2.n, casting the result and breaking at the first null.
 * It then passes nine of them, with the root, to the constructor. The check-in and task icons are
 * required but not stored. The check-in and task entries each have a container, a description and
 * a dot, plus coin, gem and voucher text views.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class RewardsBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final AppCompatTextView rewardCheckInDesc;

    /**
     * Kept as a plain View with no cast in bind, so any widget type under R.id.reward_check_in_dot
     * is accepted.
     */
    public final View rewardCheckInDot;

    public final AppCompatTextView rewardTaskDesc;

    /**
     * Like the check-in dot, this is an uncast View, so the layout may use any view type for it.
     */
    public final View rewardTaskDot;

    /**
     * The check-in entry's ConstraintLayout container, distinct from the root, which is also a
     * ConstraintLayout.
     */
    public final ConstraintLayout rewardsCheckIn;

    public final AppCompatTextView rewardsCoin;

    public final AppCompatTextView rewardsGem;

    /**
     * The task entry's container from R.id.rewards_task.
     */
    public final ConstraintLayout rewardsTask;

    public final AppCompatTextView rewardsVoucher;

    /**
     * Many parameters share the AppCompatTextView or View types, so arguments in the wrong order
     * still compile but bind the wrong views; bind passes them in the order its checks run.
     */
    public RewardsBinding(ConstraintLayout root, AppCompatTextView rewardCheckInDesc,
            View rewardCheckInDot, AppCompatTextView rewardTaskDesc,
            View rewardTaskDot, ConstraintLayout rewardsCheckIn,
            AppCompatTextView rewardsCoin, AppCompatTextView rewardsGem,
            ConstraintLayout rewardsTask, AppCompatTextView rewardsVoucher) {
        this.root = root;
        this.rewardCheckInDesc = rewardCheckInDesc;
        this.rewardCheckInDot = rewardCheckInDot;
        this.rewardTaskDesc = rewardTaskDesc;
        this.rewardTaskDot = rewardTaskDot;
        this.rewardsCheckIn = rewardsCheckIn;
        this.rewardsCoin = rewardsCoin;
        this.rewardsGem = rewardsGem;
        this.rewardsTask = rewardsTask;
        this.rewardsVoucher = rewardsVoucher;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static RewardsBinding bind(View view) {
        int id;
        // Each failed check breaks out of this labeled block with id still holding the failing id,
        // so the return is skipped.
        missingId: {
            id = R.id.reward_check_in_desc;
            AppCompatTextView rewardCheckInDesc = (AppCompatTextView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.reward_check_in_desc);
            if (rewardCheckInDesc == null) {
                break missingId;
            }

            id = R.id.reward_check_in_dot;
            // No cast here, so this check fails only when the call returns null.
            View rewardCheckInDot = com.facebook.appevents.codeless.internal.b_2.n(view, R.id.reward_check_in_dot);
            if (rewardCheckInDot == null) {
                break missingId;
            }

            // The icon is checked but not stored; a layout without it still makes bind throw.
            id = R.id.reward_check_in_icon;
            AppCompatImageView rewardCheckInIcon = (AppCompatImageView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.reward_check_in_icon);
            if (rewardCheckInIcon == null) {
                break missingId;
            }

            id = R.id.reward_task_desc;
            AppCompatTextView rewardTaskDesc = (AppCompatTextView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.reward_task_desc);
            if (rewardTaskDesc == null) {
                break missingId;
            }

            id = R.id.reward_task_dot;
            View rewardTaskDot = com.facebook.appevents.codeless.internal.b_2.n(view, R.id.reward_task_dot);
            if (rewardTaskDot == null) {
                break missingId;
            }

            // Like the check-in icon, this is required for bind to succeed but not kept.
            id = R.id.reward_task_icon;
            AppCompatImageView rewardTaskIcon = (AppCompatImageView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.reward_task_icon);
            if (rewardTaskIcon == null) {
                break missingId;
            }

            id = R.id.rewards_check_in;
            ConstraintLayout rewardsCheckIn = (ConstraintLayout) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.rewards_check_in);
            if (rewardsCheckIn == null) {
                break missingId;
            }

            id = R.id.rewards_coin;
            AppCompatTextView rewardsCoin = (AppCompatTextView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.rewards_coin);
            if (rewardsCoin == null) {
                break missingId;
            }

            id = R.id.rewards_gem;
            AppCompatTextView rewardsGem = (AppCompatTextView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.rewards_gem);
            if (rewardsGem == null) {
                break missingId;
            }

            id = R.id.rewards_task;
            ConstraintLayout rewardsTask = (ConstraintLayout) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.rewards_task);
            if (rewardsTask == null) {
                break missingId;
            }

            id = R.id.rewards_voucher;
            AppCompatTextView rewardsVoucher = (AppCompatTextView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.rewards_voucher);
            if (rewardsVoucher == null) {
                break missingId;
            }

            // Reached only after all eleven checks pass; casting the root throws
            // ClassCastException if it is not a ConstraintLayout.
            return new RewardsBinding((ConstraintLayout) view, rewardCheckInDesc, rewardCheckInDot, rewardTaskDesc, rewardTaskDot, rewardsCheckIn, rewardsCoin, rewardsGem, rewardsTask, rewardsVoucher);
        }
        // For example, with rewards_gem absent, the first eight checks pass, id becomes
        // R.id.rewards_gem, and the exception message ends with that id's full resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
