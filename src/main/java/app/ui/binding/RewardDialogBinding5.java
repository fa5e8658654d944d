/*
 * Binds a reward dialog layout rooted in a ConstraintLayout. bind checks thirteen child IDs in a
 * fixed order, with the root cast before the second check. It keeps only the close image, the
 * pager and send_gift_info. The others must exist, but no field holds them. The first null lookup
 * raises a NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding for the reward dialog layout.
 */
public final class RewardDialogBinding5 implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  // R.id.dialog_reward_close
  public final AppCompatImageView dialogRewardClose;

  // The root view itself.
  public final ConstraintLayout rootLayout;

  // R.id.main_type_pager
  public final ViewPager2 mainTypePager;

  // R.id.send_gift_info
  public final ConstraintLayout sendGiftInfo;

  /**
   * The first and third parameters receive the same object from bind, so rootView and rootLayout
   * are the same view.
   */
  public RewardDialogBinding5(
      ConstraintLayout rootView,
      AppCompatImageView dialogRewardClose,
      ConstraintLayout rootLayout,
      ViewPager2 mainTypePager,
      ConstraintLayout sendGiftInfo) {
    this.rootView = rootView;
    this.dialogRewardClose = dialogRewardClose;
    this.rootLayout = rootLayout;
    this.mainTypePager = mainTypePager;
    this.sendGiftInfo = sendGiftInfo;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Apart from the early root cast, this is a chain of nested null checks in which each ID is
   * tried only after the previous one was found. The earliest missing ID in this order is the one
   * reported.
   */
  public static RewardDialogBinding5 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_reward_close;
      AppCompatImageView dialogRewardClose = (AppCompatImageView) b_2.n(rootView, R.id.dialog_reward_close);
      if (dialogRewardClose != null) {
        // The root is cast as soon as dialog_reward_close is found, before the remaining lookups.
        // A non-ConstraintLayout root therefore throws ClassCastException here, ahead of any
        // missing-ID error for a later view.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;

        id = R.id.main_type_pager;
        ViewPager2 mainTypePager = (ViewPager2) b_2.n(rootView, R.id.main_type_pager);
        if (mainTypePager != null) {
          // This and the IDs after it, except send_gift_info, are required but not stored. Any one
          // absent makes bind throw.
          id = R.id.main_type_tab;
          TextView mainTypeTab = (TextView) b_2.n(rootView, R.id.main_type_tab);
          if (mainTypeTab != null) {
            id = R.id.reward_view;
            ConstraintLayout rewardView = (ConstraintLayout) b_2.n(rootView, R.id.reward_view);
            if (rewardView != null) {
              id = R.id.send_gift_info;
              ConstraintLayout sendGiftInfo = (ConstraintLayout) b_2.n(rootView, R.id.send_gift_info);
              if (sendGiftInfo != null) {
                id = R.id.send_num;
                AppCompatTextView sendNum = (AppCompatTextView) b_2.n(rootView, R.id.send_num);
                if (sendNum != null) {
                  id = R.id.user_head1;
                  CircleImageView userHead1 = (CircleImageView) b_2.n(rootView, R.id.user_head1);
                  if (userHead1 != null) {
                    id = R.id.user_head2;
                    CircleImageView userHead2 = (CircleImageView) b_2.n(rootView, R.id.user_head2);
                    if (userHead2 != null) {
                      id = R.id.user_head3;
                      CircleImageView userHead3 = (CircleImageView) b_2.n(rootView, R.id.user_head3);
                      if (userHead3 != null) {
                        id = R.id.user_head_card1;
                        CardView userHeadCard1 = (CardView) b_2.n(rootView, R.id.user_head_card1);
                        if (userHeadCard1 != null) {
                          id = R.id.user_head_card2;
                          CardView userHeadCard2 = (CardView) b_2.n(rootView, R.id.user_head_card2);
                          if (userHeadCard2 != null) {
                            id = R.id.user_head_card3;
                            CardView userHeadCard3 = (CardView) b_2.n(rootView, R.id.user_head_card3);
                            if (userHeadCard3 != null) {
                              id = R.id.user_head_view;
                              ConstraintLayout userHeadView = (ConstraintLayout) b_2.n(rootView, R.id.user_head_view);
                              if (userHeadView != null) {
                                // rootLayout is passed twice, filling both rootView and the
                                // rootLayout field with the single root view.
                                return new RewardDialogBinding5(rootLayout, dialogRewardClose, rootLayout, mainTypePager, sendGiftInfo);
                              }
                            }
                          }
                        }
                      }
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
    // id holds the ID that returned null, because it is set before each lookup. Its full resource
    // name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
